// Stand-in for umeng share's UMImage: a thumbnail; a plain-text share intent carries no image, so it keeps none.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
	public UMImage(Context context, Bitmap bitmap) {}
}
