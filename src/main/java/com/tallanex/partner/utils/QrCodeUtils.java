/*
 * Encodes the text into a 600 by 600 QR matrix and paints each module black or white into a pixel
 * array. When the icon resource decodes, the icon is scaled to a sixth of the side and drawn at
 * the center of a mutable copy; otherwise the plain code is returned.
 */
package com.tallanex.partner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/** QR codes drawn with zxing, with the given icon in the middle. */
public class QrCodeUtils {
	private static final int SIZE = 600;

	public static Bitmap Create2DCode(String text, Context context, int iconId) throws WriterException {
		Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// The highest correction level keeps the code readable under the icon, which covers 100 by
		// 100 of the 600 by 600 pixels.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
		int[] pixels = new int[SIZE * SIZE];
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				// The array is row-major, so module (x, y) lands at index y * 600 + x.
				pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconId);
		if (icon != null) {
			int side = SIZE / 6;
			// A bitmap made from an int array is immutable, so a mutable copy is needed for the
			// Canvas to draw on.
			Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			// With side 100, the icon's top-left corner is at (250, 250), which centers it.
			new Canvas(result).drawBitmap(Bitmap.createScaledBitmap(icon, side, side, true),
					(SIZE - side) / 2f, (SIZE - side) / 2f, null);
			return result;
		}
		return bitmap;
	}
}
