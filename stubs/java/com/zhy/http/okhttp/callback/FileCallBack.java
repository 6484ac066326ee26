/* Stand-in for the okhttputils library (not served here): saves the response body to destFileDir/destFileName,
 * reporting inProgress (fraction 0..1 and total bytes) on the main thread, and delivers the saved File. */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create dir " + dir);
        }
        File file = new File(dir, destFileName);
        final long total = body.contentLength();
        Handler main = new Handler(Looper.getMainLooper());
        long written = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                if (total > 0) {
                    int percent = (int) (written * 100 / total);
                    // This stub posts progress only when the whole percent changes, where
                    // okhttputils posts it after every buffer it reads.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final float progress = written * 1f / total;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                inProgress(progress, total, id);
                            }
                        });
                    }
                }
            }
            out.flush();
        }
        // With an unknown length the stub sends one final progress of 1 with the bytes written,
        // where okhttputils reports each chunk against the length as given.
        if (total <= 0) {
            final long size = written;
            main.post(new Runnable() {
                @Override
                public void run() {
                    inProgress(1f, size, id);
                }
            });
        }
        return file;
    }
}
