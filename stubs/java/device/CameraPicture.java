/*
 * Part of the camera and scanner stand-ins (the devices are not rebuilt): the picture a run
 * names in the Java system property "merchant.camera.picture" (one setting for every camera and
 * scanner stand-in), and the code in a picture decoded with ZXing (MultiFormatReader over an
 * RGBLuminanceSource with a HybridBinarizer). A file is read with BitmapFactory or, where that
 * gives no pixels (as on a plain JVM), with javax.imageio looked up by reflection.
 */
package device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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

public final class CameraPicture {

    /** System property naming the picture the stand-in cameras see. */
    public static final String PROPERTY = "merchant.camera.picture";

    private CameraPicture() {
    }

    /** The picture the run names, or null when it is unset or no file. */
    public static File file() {
        String path = System.getProperty(PROPERTY);
        File picture = path == null || path.isEmpty() ? null : new File(path);
        return picture != null && picture.isFile() ? picture : null;
    }

    /** The code in the picture file, or null. */
    public static String decode(File picture) {
        String text;
        try {
            text = decode(BitmapFactory.decodeFile(picture.getAbsolutePath()));
        } catch (RuntimeException e) {
            text = null;
        }
        return text != null ? text : decodeWithImageIo(picture);
    }

    /** The code in the bitmap, or null. */
    public static String decode(Bitmap bitmap) {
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
