package com.tallanex.partner.utils;

import android.content.Context;

import java.io.File;

/** The app's folders on the device. */
public class FileManager {

	/** The app's root folder (PathUtil.ROOT) on external storage. */
	public static String getRootPath(Context context) {
		return PathUtil.ROOT;
	}

	public static String getImageCacheDirPathInPhone(Context context) {
		return context.getCacheDir().getPath() + PathUtil.CACHE_IMG;
	}

	/** Deletes the cached files: the app's cache folder and the image cache under its root. */
	public static void clean(Context context) {
		delete(context.getCacheDir());
		delete(new File(PathUtil.ROOT + PathUtil.CACHE_IMG));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
