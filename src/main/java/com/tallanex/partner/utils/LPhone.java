/*
 * Gives screen metrics from the context's display and the external storage state. dp2px rounds to
 * the nearest pixel: for example, 10 dp at density 2.75 gives 27.5, plus 0.5, truncated to 28.
 */
package com.tallanex.partner.utils;

import android.content.Context;
import android.os.Environment;

public class LPhone {

	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Whether external storage can be read and written. */
	public static boolean sdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
