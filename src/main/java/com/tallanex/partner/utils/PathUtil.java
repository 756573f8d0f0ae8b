/*
 * Builds fixed paths under external storage: an app root holding a log folder and log file, the
 * camera folder, and a relative image-cache path.
 */
package com.tallanex.partner.utils;

import android.os.Environment;

public class PathUtil {
	public static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/PARTNER/";
	public static final String CAMERA = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
	public static final String CACHE_IMG = "/cache/images/";
	public static String APP_LOG_PATH = ROOT + "log/";
    public static String LOGFILE = APP_LOG_PATH + "log.txt";
}
