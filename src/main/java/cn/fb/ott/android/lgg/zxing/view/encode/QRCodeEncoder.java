/*
 * Turns a string into a square QR code bitmap. ZXing builds a bit matrix at the requested size
 * with UTF-8 as the character set. Each set module becomes an opaque black pixel and every other
 * one an opaque white pixel.
 */
package cn.fb.ott.android.lgg.zxing.view.encode;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes a string (UTF-8) as a QR code bitmap, black on white, dimension by dimension pixels.
 */
public final class QRCodeEncoder {

	private static final int WHITE = 0xFFFFFFFF;
	private static final int BLACK = 0xFF000000;

	private final int mDimension;
	private final String mContents;

	public QRCodeEncoder(Activity activity, int dimension, String contents) {
		mDimension = dimension;
		mContents = contents;
	}

	public Bitmap encodeAsBitmap() throws WriterException {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix result = new MultiFormatWriter().encode(mContents, BarcodeFormat.QR_CODE, mDimension, mDimension, hints);
		int width = result.getWidth();
		int height = result.getHeight();
		// Sizes are read from the matrix, not from mDimension, so the pixel array always matches
		// what the writer returned.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			// The layout is row-major: pixel (x, y) sits at y * width + x, the same stride
			// setPixels receives below. At width 200, (3, 2) is index 403.
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
