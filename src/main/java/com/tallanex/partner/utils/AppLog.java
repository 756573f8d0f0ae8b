package com.tallanex.partner.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Log switches and helpers: i / d / e go to logcat only while debugging (they carry request bodies),
 * the point log is appended to a file under the app's log folder, which feedback zips and uploads.
 */
public class AppLog {
	public static boolean LOG_OPEN_DEBUG = BuildConfig.DEBUG;
	public static boolean LOG_OPEN_POINT = false;
	public static boolean LOG_OTHER_TMP = false;
	/** The combined log that point writes to. */
	public static final String PATH_LOG_All = PathUtil.APP_LOG_PATH + "all.txt";

	public static void i(String tag, String msg) {
		if (LOG_OPEN_DEBUG) Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		if (LOG_OPEN_DEBUG) Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		if (LOG_OPEN_DEBUG) Log.e(tag, String.valueOf(msg));
	}

	/** Reports a handled error to the analytics service. */
	public static void umeng(Context context, String msg) {
		MobclickAgent.reportError(context, String.valueOf(msg));
	}

	/** Appends a time-stamped line to the file at path while the point log is on. */
	public static synchronized void point(String path, String tag, String msg) {
		if (!LOG_OPEN_POINT) return;
		File f = createDipPath(path);
		try (FileWriter fw = new FileWriter(f, true)) {
			fw.write(StringUtil.currentTime("yyyy-MM-dd kk:mm:ss") + " " + tag + " " + msg + "\r\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Makes the file at path, with its folders, if it does not exist yet. */
	public static File createDipPath(String path) {
		File f = new File(path);
		try {
			if (f.getParentFile() != null) f.getParentFile().mkdirs();
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return f;
	}
}
