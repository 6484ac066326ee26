/*
 * Shows an activation code and a QR image passed in through intent extras, and lets the user copy
 * the code or save the content area as a photo. initView reads the "code" and "address" extras and
 * wires the clicks. Tapping the code text or the copy button copies the text as shown. The save
 * button goes through checkPermission, which below API 29 may first request WRITE_EXTERNAL_STORAGE
 * and then resume in onRequestPermissionsResult. saveImage renders ll_content to a bitmap on the
 * UI thread, writes it as a JPEG through MediaStore on a worker thread, and reports back through
 * showToast.
 */
package com.dravivan.merchant.enter.device;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dravivan.merchant.R;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.io.OutputStream;

public class ActivationActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTerminalSn, tv_code_content, tvSave;
    private LinearLayout ll_content;
    private ImageView iv_qr;

    private String name;
    private String code;
    private String address;

    @Override
    public int getLayoutId() {
        return R.layout.activity_active;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code_content:
            case R.id.tv_copy: {
                // Copies the text as displayed, so if the code extra was missing, whatever text
                // the layout holds is copied instead.
                String content = tv_code_content.getText().toString();
                copyContentToClipboard(content, this);
            }

            break;
            case R.id.tvSave: {
                // Saving starts here: checkPermission either saves at once or asks for the
                // permission first.
                checkPermission();
            }

            default:
                break;
        }
    }

    @Override
    public void initPresenter() {
    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Only API 23 and up get any change, so on API 21 and 22 the outer check passes but
            // nothing is done. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor
            // to take effect, and the light status bar flag draws dark icons so they stay visible
            // on the white bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }


    /**
     * 复制文本内容到剪切板
     *
     * @param content 需要复制到剪切板的内容
     * @param context 上下文对象
     */
    public void copyContentToClipboard(String content, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip replaces whatever is on the clipboard, and the toast is shown even when the
        // content is empty.
        ClipData clip = ClipData.newPlainText("Label", content);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showShortToast(this, "激活码已复制");
    }


    @Override
    public void initView() {
        initStatusBar();
        ll_content = findViewById(R.id.ll_content);
        tv_code_content = findViewById(R.id.tv_code_content);
        tvSave = findViewById(R.id.tvSave);
        iv_qr = findViewById(R.id.iv_qr);
        tvTerminalSn = findViewById(R.id.tvTerminalSn);
        tvSave.setOnClickListener(this);
        tv_code_content.setOnClickListener(this);
        findViewById(R.id.tv_copy).setOnClickListener(this);
        name = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("code");
        address = getIntent().getStringExtra("address");

        // A missing extra leaves the layout's default text or image in place instead of failing.
        if (code != null) {
            tv_code_content.setText(code);
        }
        if (address != null) {
            Glide.with(this).load(address).into(iv_qr);
        }
    }

    public void back(View view) {
        onBackPressed();
    }


    /**
     * 检查存储权限
     */
    private void checkPermission() {
        // On API 29 and up, the permission is never requested and the image goes straight to
        // MediaStore. Below 29, request code 0 must match the check in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

        } else { //API 29及以上或者已有权限
            saveImage();
        }
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        //View 转 Bitmap
        ll_content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The bitmap is taken here on the UI thread, before the worker starts, because views must
        // not be touched from another thread.
        ll_content.buildDrawingCache();
        final Bitmap bitmap = ll_content.getDrawingCache();
        //耗时的IO操作放在子线程中
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //保存到相册
                    Uri insert = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

                    OutputStream outputStream = null;
                    // The row is inserted with empty ContentValues. A null or empty URI means no
                    // row was made, so the save ends with a failure toast.
                    if (insert != null && !TextUtils.isEmpty(insert.toString())) {
                        outputStream = getContentResolver().openOutputStream(insert);
                    } else {
                        showToast("保存失败！");
                        return;
                    }
                    //写入图片
                    boolean b = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream); //最终真正写入文件
                    outputStream.close();
                    if (b) {
                        showToast("保存成功！");
                    } else {
                        showToast("保存失败！");
                    }
                } catch (Exception e) {
                    // The exception is only printed, so the user sees no toast when the stream
                    // cannot be opened or written.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posts to the UI thread because saveImage calls this from its worker thread.
     */
    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ActivationActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 上面的方法权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // An empty grantResults, as when the request is cancelled, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {  //不同意（选择拒绝）
                Toast.makeText(this, "你拒绝了该权限，无法保存图片！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
