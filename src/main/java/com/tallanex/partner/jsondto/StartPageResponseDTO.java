package com.tallanex.partner.jsondto;

/** The start page's ad: the address of its picture. */
public class StartPageResponseDTO extends BaseResponseDTO {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
