package com.tallanex.partner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/** Pictures on the device: thumbnails of photos and bitmaps written to files for sharing. */
public class ImageUtil {

	/**
	 * The picture at path, scaled down by powers of two to about width x height; null when it can't
	 * be read. format is the file's type as the caller names it ("jpg").
	 */
	public static Bitmap getLocalThumbImg(String path, float width, float height, String format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** Writes the bitmap as a PNG under the app's folder; gives the file's path, or null on failure. */
	public String createFile(Bitmap bitmap, Context context) {
		File file = new File(FileManager.getRootPath(context), "share_" + System.currentTimeMillis() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return file.getPath();
		} catch (Exception e) {
			AppLog.e("ImageUtil", String.valueOf(e));
			return null;
		}
	}
}
