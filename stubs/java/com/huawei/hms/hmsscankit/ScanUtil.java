/*
 * Stand-in for the HMS Scan Kit (not served here): decoding of still pictures with ZXing
 * (MultiFormatReader over an RGBLuminanceSource with a HybridBinarizer). Also decodes the
 * stand-in camera picture for RemoteView: the file named by the Java system property
 * "merchant.camera.picture", read with BitmapFactory or, where that gives no pixels (as on a
 * plain JVM), with javax.imageio looked up by reflection.
 */
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.io.File;
import java.lang.reflect.Method;
import java.util.EnumMap;
import java.util.Map;

public class ScanUtil {

    /** System property naming the picture the stand-in camera "sees". */
    static final String PICTURE_PROPERTY = "merchant.camera.picture";

    private ScanUtil() {
    }

    /** Codes found in {@code bitmap}: one element, or an empty array when there is none. */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return toScans(decodeBitmap(bitmap));
    }

    /** Decodes the stand-in camera picture; an empty array when it is unset, unreadable or has no code. */
    static HmsScan[] decodeCameraPicture() {
        String path = System.getProperty(PICTURE_PROPERTY);
        if (path == null || path.isEmpty() || !new File(path).isFile()) {
            return new HmsScan[0];
        }
        File picture = new File(path);
        String text = null;
        try {
            text = decodeBitmap(BitmapFactory.decodeFile(picture.getAbsolutePath()));
        } catch (RuntimeException e) {
            text = null;
        }
        return toScans(text != null ? text : decodeWithImageIo(picture));
    }

    private static HmsScan[] toScans(String text) {
        return text == null ? new HmsScan[0] : new HmsScan[] {new HmsScan(text)};
    }

    private static String decodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return decodePixels(width, height, pixels);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String decodeWithImageIo(File picture) {
        try {
            Class<?> imageIo = Class.forName("javax.imageio.ImageIO");
            Object image = imageIo.getMethod("read", File.class).invoke(null, picture);
            if (image == null) {
                return null;
            }
            Class<?> type = image.getClass();
            int width = (Integer) type.getMethod("getWidth").invoke(image);
            int height = (Integer) type.getMethod("getHeight").invoke(image);
            Method getRgb = type.getMethod("getRGB", int.class, int.class, int.class, int.class,
                    int[].class, int.class, int.class);
            int[] pixels = (int[]) getRgb.invoke(image, 0, 0, width, height, null, 0, width);
            return decodePixels(width, height, pixels);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    private static String decodePixels(int width, int height, int[] pixels) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)));
            Result result = new MultiFormatReader().decode(image, hints);
            return result.getText();
        } catch (ReaderException | RuntimeException e) {
            return null;
        }
    }
}
