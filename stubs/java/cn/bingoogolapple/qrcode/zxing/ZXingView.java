/*
 * Stand-in for the BGAQRCode library (not served here): the scanner view decoding with ZXing
 * (MultiFormatReader, so QR codes and the other formats ZXing knows). The picture file is read
 * with BitmapFactory, or, where that gives no pixels (as on a plain JVM), with javax.imageio
 * looked up by reflection.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.lang.reflect.Method;
import java.util.EnumMap;
import java.util.Map;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context) {
        super(context);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String decode(File picture) {
        String text = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(picture.getAbsolutePath());
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                text = decodePixels(width, height, pixels);
            }
        } catch (RuntimeException e) {
            text = null;
        }
        return text != null ? text : decodeWithImageIo(picture);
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
