/*
 * Resolves images to local files. getSaveFile returns the one fixed output file for camera shots.
 * getFile turns a file or content uri into a File and copies the content into app storage when no
 * readable path is found. Both work under the merchant folder in the app's internal files
 * directory.
 */
package com.dravivan.merchant.enter.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * 百度相机拍照的输出文件（在 FileProvider 的 merchant 目录下，压缩后上传时要取它的 uri）
     */
    public static File getSaveFile(Context context) {
        File dir = new File(context.getFilesDir(), "merchant");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        // The name is fixed, so every call returns the same file and each new shot replaces the
        // previous one.
        return new File(dir, "pic.jpg");
    }

    /**
     * uri 对应的文件：file 直接取路径；content 能查到本地路径就用它，否则复制到 merchant 目录。
     * 取不到时返回 null。
     */
    public static File getFile(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri without a scheme is handled like a file uri, as a plain path; a path that does not
        // exist gives null.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            File file = new File(path);
            return file.exists() ? file : null;
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // A readable path in the DATA column is returned as it is, with no copy made; the
                // finally block still closes the cursor on that early return.
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (dataIndex >= 0) {
                    String path = cursor.getString(dataIndex);
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return new File(path);
                    }
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            // A failed query is only logged; the method goes on to copy the stream under a
            // fallback name.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "image.jpg";
        }
        // getName drops any folder part, so a name such as a/b/c.jpg is written as c.jpg inside
        // uri_files; files with the same name overwrite each other.
        name = new File(name).getName();
        File dir = new File(context.getFilesDir(), "merchant/uri_files");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
