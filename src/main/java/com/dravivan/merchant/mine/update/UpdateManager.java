/*
 * Downloads an APK from the URL given at construction and hands it to the system package
 * installer, showing progress in a dialog that the user cannot dismiss. Call showDownloadDialog
 * first: it builds the dialog views and then starts a background thread. That thread streams the
 * file to disk and writes the shared progress and mSavePath fields. It posts a DOWNLOAD message to
 * mHandler after each read and a DOWNLOAD_FINISH message at end of stream; mHandler updates the
 * views and calls installApk on its own thread.
 */
package com.dravivan.merchant.mine.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dravivan.merchant.R;
import com.dravivan.merchant.application.MerchantApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class UpdateManager {

    private Context mContext;

    /**
     * Checked at the end of each loop pass in the download thread; reading continues only while
     * this stays false.
     */
    private boolean cancelUpdate = false;

    /**
     * Message codes sent from the download thread to mHandler: DOWNLOAD refreshes the progress
     * views and DOWNLOAD_FINISH triggers installation.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    HashMap<String, String> mHashMap;
    /**
     * Directory the APK is written to. The download thread sets it and installApk reads it back,
     * so installApk can only find the file after a download has run.
     */
    private String mSavePath;
    /**
     * Percentage from 0 to 100, written by the download thread and read by mHandler. It keeps its
     * last value when the server reports no content length.
     */
    private int progress;

    // 下载对话框
    private Dialog mDialog1;
    private ProgressBar mProgressBar;
    private TextView mPercent;
    /**
     * Address of the APK to download; the constructor replaces it with its argument.
     */
    private String installUrl = "";

    public UpdateManager(Context context, String url) {
        this.mContext = context;
        this.installUrl = url;
    }

    /**
     * Built with the no-argument constructor, so it delivers messages on the thread that creates
     * this UpdateManager. That thread must have a Looper for the download thread's messages to
     * reach the views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    // 设置进度条位置
                    mPercent.setText(progress + "%");
                    // mProgressBar and mPercent are set because showDownloadDialog inflates them
                    // before it starts the download thread.
                    mProgressBar.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    // 安装文件
                    installApk();
                    break;
                default:
                    break;
            }
        }

        ;
    };


    /**
     * 显示软件下载对话框
     */
    public void showDownloadDialog() {
        // 构造软件下载对话框
        mDialog1 = new Dialog(mContext, R.style.Theme_AppCompat_Dialog_Alert);
        // 给下载对话框增加进度条
        View v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.progress_dialog, null);
        // mContext must be an Activity, because the layout is inflated through a cast to Activity;
        // any other Context throws ClassCastException.
        mProgressBar = (ProgressBar) v.findViewById(R.id.pb);
        mPercent = (TextView) v.findViewById(R.id.tv_percent);
        mDialog1.setContentView(v);

        mDialog1.setCanceledOnTouchOutside(false);
        // 取消对话框不能操作别的地方
        mDialog1.setCancelable(false);
        // Touch-outside and back are both disabled, so only the download thread dismisses the
        // dialog, when it finishes or fails.
        mDialog1.show();
        // 启动线程下载软件
        downloadApk();
    }


    /**
     * 下载apk文件
     */
    private void downloadApk() {
        // 启动新线程下载软件
        new downloadApkThread().start();
    }

    /**
     * 下载文件线程
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            // When external storage is not mounted, the download is skipped and the dialog is only
            // dismissed at the end. No DOWNLOAD_FINISH is sent and nothing is installed.
            try {
                // 判断SD卡是否存在
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = sdpath + "merchant";
                    // Up to Android 10 (Q) the folder goes under the external storage root; on
                    // later versions the app's internal files directory is used instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        mSavePath = MerchantApp.getInstance().getFilesDir() + "/merchant";
                    }
                    URL url = new URL(installUrl);
                    // 创建连接
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    is = conn.getInputStream();

                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        // mkdir creates only the last path element. If the folder still cannot be
                        // written, FileOutputStream throws an IOException, which dismisses the
                        // dialog.
                        file.mkdir();
                    }
                    File apkFile = new File(mSavePath, "merchant.apk");
                    // Replaces any earlier merchant.apk at the same path.
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        int numread = is.read(buf);
                        count += numread;
                        // 计算进度条位置
                        if (length > 0) {
                            // Example: 512000 of 1024000 bytes gives 0.5 * 100 = 50. The float
                            // cast keeps integer division from turning every partial value into 0.
                            // When getContentLength returns -1, this step is skipped.
                            progress = (int) (((float) count / length) * 100);
                        }
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        // A read of 0 or -1 bytes counts as the end of the download.
                        // DOWNLOAD_FINISH is posted, and installApk runs when mHandler processes
                        // it.
                        if (numread <= 0) {
                            // 下载完成
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate);// cancelUpdate 为 true 时停止下载
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // On a malformed URL or an I/O failure the dialog is dismissed and no
                // DOWNLOAD_FINISH is sent, so no install is attempted.
                mDialog1.dismiss();
            } catch (IOException e) {
                e.printStackTrace();
                mDialog1.dismiss();

            } finally {
                // The finally block closes the streams and the connection on every path, including
                // after the exceptions above; errors while closing are ignored.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // 取消下载对话框显示
            mDialog1.dismiss();

        }
    }

    ;


    /**
     * 安装APK文件
     */
    private void installApk() {
        // Rebuilds the path from mSavePath, so this must run after the download thread has set it.
        File apkfile = new File(mSavePath, "merchant.apk");

        if (!apkfile.exists()) {
            // Returns without any message when the file is absent, for example when the download
            // never wrote it.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 (API 24) the file is shared through a FileProvider content URI with a
        // temporary read grant. The authority string must match the app's registered FileProvider,
        // or getUriForFile throws. Older versions pass a file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //兼容版本问题
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.dravivan.merchant.fileprovider", apkfile);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //兼容版本处理
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

}
