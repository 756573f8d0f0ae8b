package com.tallanex.partner.jsondto;

/** An item of the home page's dynamic list: type "2" items carry the picture shown in the banner. */
public class VideoListReponseDTO {
	private String type;
	private String videoUrl;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
