/*
 * Turns text into a QR code bitmap with ZXing. The one-argument overload passes DEFAULT_SIZE to
 * the two-argument one, which encodes to a BitMatrix and copies each module into an ARGB pixel
 * array that becomes the bitmap. Empty text, a size of zero or less, or an encoding failure gives
 * null instead of an exception.
 */
package com.dravivan.merchant.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes with ZXing core.
 */
public class QRUtils {

    /**
     * Side length in pixels of the bitmaps made by {@link #generateQRCodeFromString(String)}.
     */
    public static final int DEFAULT_SIZE = 500;

    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private QRUtils() {
    }

    /**
     * A black-on-white QR code of the given text, or null when the text is empty or can't be encoded.
     */
    public static Bitmap generateQRCodeFromString(String content) {
        return generateQRCodeFromString(content, DEFAULT_SIZE);
    }

    /**
     * Works like the one-argument form but takes a square side length from the caller, and rejects
     * empty text or a size of zero or less before encoding.
     */
    public static Bitmap generateQRCodeFromString(String content, int size) {
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text encode. Level M can restore about 15% of damaged modules. A
        // margin of 1 keeps a one-module quiet zone, narrower than ZXing's default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // The matrix size is read back rather than assumed, because the writer returns a
            // larger matrix when the requested size is smaller than the code needs.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Uses row-major layout, so pixel (x, y) sits at y*width + x, which matches
                // setPixels with a stride of width. For example, width 500 puts (3, 2) at 1003.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
