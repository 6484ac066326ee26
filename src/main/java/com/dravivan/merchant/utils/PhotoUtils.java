/*
 * Wraps the two ways of getting a picture, camera capture into a caller-given Uri and a gallery
 * pick, and reading the result back. Decoding reads the source twice through open, once for bounds
 * and once for a sampled decode, and open treats a scheme-less Uri as a file path. getPath turns
 * document, file and content Uris into a file path and falls back to copying the stream into app
 * storage, while imgToBase64 and fileToBase64 produce single-line Base64. No state is kept between
 * calls.
 */
package com.dravivan.merchant.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera and gallery intents, and reading the picture they give back: a Bitmap scaled to at most
 * MAX_SIDE pixels a side, its path, and Base64 for the upload.
 */
public class PhotoUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * Opens the camera, which writes its picture to imageUri.
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Grants the receiving camera app access to imageUri so it can write the picture there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the gallery to pick one picture.
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picture at uri (content:, file:, or a bare path), scaled down to at most MAX_SIDE
     * pixels a side.
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri) throws IOException {
        return decodeScaled(activity, uri);
    }

    /**
     * Same as getBitmapFormUri with the arguments swapped and any Context accepted.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) throws IOException {
        return decodeScaled(context, uri);
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no picture");
        }
        // A Uri with no scheme, such as one parsed from a bare path, is opened as a file; file:
        // and content: Uris go through the ContentResolver.
        if (TextUtils.isEmpty(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream may return null; it becomes an IOException so callers see one failure
        // type.
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    private static Bitmap decodeScaled(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; it consumes
        // the stream, so the real decode below opens the source again.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        // If the bounds pass could not read the picture, both sizes are -1, no sampling happens
        // and the second decode returns null, which is reported below.
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        // Doubling matches the decoder, which rounds inSampleSize down to a power of two: a
        // 4000x3000 picture goes 4000, 2000, 1000, giving sample 4 and about 1000x750.
        while (longest / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // Four bytes a pixel, so a 1280x960 result takes about 4.9 MB.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap;
        try (InputStream in = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        return bitmap;
    }

    /**
     * The bitmap as JPEG at the given quality (0-100), in Base64.
     */
    public static String imgToBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // JPEG drops any alpha; NO_WRAP keeps the Base64 on one line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The file's bytes in Base64.
     */
    public static String fileToBase64(File file) throws IOException {
        // The whole file is held in memory and Base64 adds a third, so a 3 MB file gives a 4 MB
        // string.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }

    /**
     * The file path behind a picked picture's uri. A picture the media store holds no path for is
     * copied into files/merchant/ (a FileProvider path) and that copy's path returned.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // Scheme-less and file: Uris return their path as is, without the existence check the
        // other branches get.
        if (TextUtils.isEmpty(scheme) || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Only three document provider authorities are mapped; any other document Uri leaves path
        // null and falls through to the copy.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                // A docId such as "primary:DCIM/a.jpg" maps under external storage; ids on other
                // volumes are not mapped.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // A non-numeric downloads id makes parseLong throw, leaving path null so the
                    // copy is used.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(docId));
                    path = queryData(context, contentUri, null, null);
                } catch (NumberFormatException ignored) {
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                if (split.length > 1) {
                    // A docId such as "image:42" is looked up by _ID 42 in the images collection.
                    path = queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(scheme)) {
            path = queryData(context, uri, null, null);
        }
        // A DATA path is used only if a file is there; otherwise the stream is copied.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        File dir = new File(context.getFilesDir(), "merchant");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The timestamp gives each copy a new name, ending in .jpg whatever the picture's format;
        // copies are not removed here.
        File out = new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = open(context, uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            // Failure to read or write returns null, which getPath passes on.
            return null;
        }
    }
}
