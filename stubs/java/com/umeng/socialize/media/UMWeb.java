// Stand-in for umeng share's UMWeb: a web link with title and description, shared as text.
package com.umeng.socialize.media;

public class UMWeb {
	private final String url;
	private String title, description;

	public UMWeb(String url) { this.url = url; }

	public void setTitle(String title) { this.title = title; }

	public void setDescription(String description) { this.description = description; }

	public void setThumb(UMImage thumb) {}

	/** The text handed to the share intent. */
	@Override public String toString() {
		return (title == null ? "" : title + "\n") + (description == null ? "" : description + "\n") + url;
	}
}
