/*
 * Turns a string into a barcode Bitmap with ZXing. encodeAsBitmap asks guessAppropriateEncoding
 * for a character-set hint and has MultiFormatWriter build a BitMatrix. It then copies each set
 * module as opaque black and each clear one as opaque white into an ARGB_8888 bitmap.
 */
package com.teltatro.qbonsdk.codeutil;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class BarCodeEncoder {
	
	private static final int WHITE = 0xFFFFFFFF;
	private static final int BLACK = 0xFF000000;
	
	/**
	 * Returns null for null contents or when the writer throws for any reason. Otherwise the
	 * bitmap takes the matrix's own size, which need not equal the requested width and height.
	 */
	public static Bitmap encodeAsBitmap(String contents,
			BarcodeFormat format, int desiredWidth, int desiredHeight) {
		Bitmap bitmap = null;
		if(contents != null) {
			String contentsToEncode = contents;
			Map<EncodeHintType, String> hints = null;
			String encoding = guessAppropriateEncoding(contentsToEncode);
			if (encoding != null) {
				hints = new EnumMap<EncodeHintType, String>(EncodeHintType.class);
				hints.put(EncodeHintType.CHARACTER_SET, encoding);
			}
			MultiFormatWriter writer = new MultiFormatWriter();
			BitMatrix result;
			try {
				result = writer.encode(contentsToEncode, format, desiredWidth,
						desiredHeight, hints);
			} catch (Exception iae) {
				// encoding failed, no bitmap
				return bitmap;
			}
			
			int width = result.getWidth();
			int height = result.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				// Row-major fill: module (x, y) lands at y * width + x, matching the stride width
				// later passed to setPixels.
				int offset = y * width;
				for (int x = 0; x < width; x++) {
					pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
				}
			}
			
			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		}
		return bitmap;
	}
	
	private static String guessAppropriateEncoding(CharSequence contents) {
		// UTF-8 as soon as any character lies outside Latin-1
		for (int i = 0; i < contents.length(); i++) {
			if (contents.charAt(i) > 0xFF) {
				return "UTF-8";
			}
		}
		// Null leaves hints unset, so the writer falls back to its default character set.
		return null;
	}
}
