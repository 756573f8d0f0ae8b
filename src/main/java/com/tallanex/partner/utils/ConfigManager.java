/*
 * Reads the app's own PackageInfo from the package manager. A failed lookup gives version code 0
 * or an empty name rather than throwing. getVersionCode uses the context passed to the
 * constructor, while the static getVersionName always uses the InitApplication instance.
 */
package com.tallanex.partner.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tallanex.partner.app.InitApplication;

/** The installed version of the app, as the manifest gives it. */
public class ConfigManager {
	private Context mContext;

	public ConfigManager(Context context) {
		mContext = context;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public int getVersionCode() {
		PackageInfo info = packageInfo(mContext);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName() {
		PackageInfo info = packageInfo(InitApplication.getInstance());
		return info == null ? "" : info.versionName;
	}
}
