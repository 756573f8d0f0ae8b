/*
 * Callback that receives a Bitmap once an image result is ready.
 */
package com.tallanex.partner.net;

import android.graphics.Bitmap;

public interface OnGetImageResultListener {
	public abstract void onGetImageResult(Bitmap bmp);
}
