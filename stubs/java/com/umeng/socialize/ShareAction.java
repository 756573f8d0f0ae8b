// Stand-in for umeng share's ShareAction: share() hands the text or web link to Android's share
// chooser and tells the UMShareListener (onStart, then onResult, or onError if nothing can share).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
	private final Activity activity;
	private SHARE_MEDIA platform;
	private String text;
	private UMWeb web;
	private UMShareListener callback;

	public ShareAction(Activity activity) { this.activity = activity; }

	// The share board is shown by open(), which no caller uses: its platforms and listener are not kept.
	public ShareAction setDisplayList(SHARE_MEDIA... list) { return this; }

	public ShareAction setShareboardclickCallback(ShareBoardlistener listener) { return this; }

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withMedia(UMWeb web) {
		this.web = web;
		return this;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public void share() {
		if (callback != null) callback.onStart(platform);
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, web != null ? web.toString() : text);
		try {
			activity.startActivity(Intent.createChooser(send, null));
			if (callback != null) callback.onResult(platform);
		} catch (ActivityNotFoundException e) {
			if (callback != null) callback.onError(platform, e);
		}
	}
}
