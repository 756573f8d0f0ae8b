/*
 * Shows long or short toasts from text or a string resource, and does nothing when the context is
 * null. makeToast is just a short toast. quitApp ignores its context and hands the work to
 * InitApplication.finishActivity.
 */
package com.tallanex.partner.utils;

import android.content.Context;
import android.widget.Toast;

import com.tallanex.partner.app.InitApplication;

public class AppToast {

	public static void showLongText(Context context, String text) {
		if (context != null) Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showLongText(Context context, int resId) {
		if (context != null) Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	public static void showShortText(Context context, String text) {
		if (context != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void makeToast(Context context, String text) {
		showShortText(context, text);
	}

	/** Closes every open screen of the app. */
	public static void quitApp(Context context) {
		InitApplication.getInstance().finishActivity();
	}
}
