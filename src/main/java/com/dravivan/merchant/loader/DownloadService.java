/*
 * A bound service that downloads a new APK on a background thread and then opens the system
 * installer on it. onBind starts the thread once per service instance. download streams the body
 * into download/merchant.apk and posts progress to the main thread through post; it then stores
 * the path with SPUtil and queues install. The listener is read on the main thread as each post
 * runs, so a listener set through the binder after binding still gets later updates.
 */
package com.dravivan.merchant.loader;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK at the extra "download_url" once bound, reports the progress (0..1, then 2
 * when done, or -1 when the download fails) to its listener on the main thread, keeps the file's
 * path in SPUtil "download.path" and opens the installer.
 */
public class DownloadService extends Service {
    private static final String APK_NAME = "merchant.apk";

    private final DownloadBinder binder = new DownloadBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;
    private Thread thread;

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public interface OnProgressListener {
        void onProgress(float progress);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        String url = intent.getStringExtra("download_url");
        LogUtil.i("update:", "下载地址 =" + url);
        // Only the first bind starts a download; a later bind returns the same binder, and its
        // download_url is not used.
        if (thread == null) {
            thread = new Thread(() -> download(url));
            thread.start();
        }
        return binder;
    }

    private void download(String downloadUrl) {
        // Falls back to internal storage when external files storage is unavailable, so dir is not
        // null below.
        File dir = getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(getFilesDir(), "download");
        }
        dir.mkdirs();
        File apk = new File(dir, APK_NAME);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.connect();
            // getContentLength returns -1 when the server sends no length; then no partial
            // progress is posted, and the listener sees only 1 and 2 at the end.
            long length = conn.getContentLength();
            try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                long count = 0;
                int read;
                while ((read = is.read(buf)) != -1) {
                    os.write(buf, 0, read);
                    count += read;
                    if (length > 0) {
                        // For example, 4,096 of 16,384 bytes posts 0.25; the float cast keeps the
                        // division from truncating to 0.
                        post((float) count / length);
                    }
                }
            }
            SPUtil.putString("download.path", apk.getAbsolutePath());
            LogUtil.i("update:", "下载完成，存储路径 =" + apk.getAbsolutePath());
            post(1f);
            // 1 and then 2 are posted in order on the same main-thread handler, so the listener
            // sees full progress before the done value, and install runs after both.
            post(2f);
            handler.post(() -> install(apk));
        } catch (IOException e) {
            LogUtil.i("update:", "下载失败：" + e);
            post(-1f);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void post(float progress) {
        handler.post(() -> {
            if (onProgressListener != null) {
                onProgressListener.onProgress(progress);
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.i("update:", "无法打开安装程序：" + e);
        }
    }
}
