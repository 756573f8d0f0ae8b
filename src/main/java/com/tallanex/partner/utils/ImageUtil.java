package com.tallanex.partner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures to and from files: a bitmap saved for sharing, a photo read back scaled down. */
public class ImageUtil {

	/** Saves the bitmap as a PNG in the app's external cache; gives its path, or null if it can't be written. */
	public String createFile(Bitmap bitmap, Context context) {
		File file = new File(context.getExternalCacheDir(), "share_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The picture at path, sampled down to fit width x height; format names the file type (e.g. "jpg"). */
	public static Bitmap getLocalThumbImg(String path, float width, float height, String format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height) sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
