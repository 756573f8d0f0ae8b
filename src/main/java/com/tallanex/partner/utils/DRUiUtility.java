package com.tallanex.partner.utils;

import android.content.Context;

/** Keeps the screen that set it up, for size lookups against its display. */
public class DRUiUtility {
	private static DRUiUtility sInstance;
	private Context mContext;

	public static synchronized DRUiUtility getUiUtilityInstance() {
		if (sInstance == null) sInstance = new DRUiUtility();
		return sInstance;
	}

	public void setContext(Context context) {
		mContext = context;
	}
}
