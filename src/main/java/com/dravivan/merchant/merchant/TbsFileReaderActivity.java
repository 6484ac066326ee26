/*
 * Opens a document named by an intent extra in a FileReaderView. A string containing "http" is
 * treated as remote: a path cached earlier under that URL is shown if the file still exists.
 * Otherwise the file is downloaded with OkHttpUtils into the view's cache directory, recorded in
 * XDiskCache, and then shown. Any other string is shown as a local path, and an empty one closes
 * the screen with a toast. onDestroy cancels downloads tagged with this activity and stops the
 * viewer.
 */
package com.dravivan.merchant.merchant;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dravivan.merchant.R;
import com.dravivan.merchant.base.x5.FileReaderView;
import com.xuexiang.xaop.cache.XDiskCache;
import com.xuexiang.xutil.file.FileUtils;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public class TbsFileReaderActivity extends BaseActivity {

    /**
     * Intent extra that callers must set to the file's URL or local path.
     */
    public static final String KEY_FILE_URI = "key_file_uri";

    String fileUri;
    private FileReaderView fileReaderView;

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tbs_file_reader;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * From API 23, gives a white status bar with dark icons.
     */
    private void initColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initView() {
        initColor();
        fileReaderView = (FileReaderView) findViewById(R.id.file_reader_view);
        fileUri = getIntent().getStringExtra(KEY_FILE_URI);
        openFile(fileUri);
    }

    /**
     * Closes the screen the same way as the back button.
     */
    public void back(View view) {
        onBackPressed();
    }

    private void openFile(String fileUri) {
        if (!TextUtils.isEmpty(fileUri)) {
            // Any string that contains "http" anywhere counts as remote.
            if (fileUri.contains("http") || fileUri.contains("https")) {
                String cachePath = XDiskCache.getInstance().load(fileUri);
                // The cached path is used only if it is not empty and the file is still on disk;
                // otherwise the file is downloaded again.
                if (!TextUtils.isEmpty(cachePath) && FileUtils.isFileExists(cachePath)) {
                    //有缓存，则使用缓存
                    fileReaderView.show(cachePath);
                } else {
                    //无缓存，则下载缓存后使用本地路径打开
                    startDownload(fileReaderView, fileUri);
                }
            } else {
                fileReaderView.show(fileUri);
            }
        } else {
            ToastUtils.showShortToast(this,"文件路径无效！");
            finish();
        }
    }

    private void startDownload(final FileReaderView fileReaderView, final String fileUri) {
        // The request is tagged with this activity so that onDestroy can cancel it by tag.
        OkHttpUtils.get()
                .url(fileUri)
                .tag(this)
                .build()
                .execute(new FileCallBack(fileReaderView.getCacheFileDir(), fileReaderView.getFileNameByUrl(fileUri)) {

                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadingDialog();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingDialog();
                        // A cancelled call, such as one cancelled by onDestroy, ends without the
                        // failure toast.
                        if (!call.isCanceled()) {
                            ToastUtils.showShortToast(TbsFileReaderActivity.this, "文件下载失败！");
                        }
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        cancelLoadingDialog();
                        String filePath = file.getPath();
                        // Maps the URL to the local path, so the next open of the same URL skips
                        // the download.
                        XDiskCache.getInstance().save(fileUri, filePath);
                        fileReaderView.show(filePath);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels any download still running before the viewer is stopped.
        OkHttpUtils.getInstance().cancelTag(this);
        if (fileReaderView != null) {
            fileReaderView.stop();
        }
        super.onDestroy();
    }
}
