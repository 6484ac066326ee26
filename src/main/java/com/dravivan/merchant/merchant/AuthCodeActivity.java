/*
 * Shows a merchant verification screen built from intent extras: a QR image loaded from a URL, the
 * merchant number, name and an HTML tip, with title and button style chosen by the "type" extra.
 * Tapping the number copies it to the clipboard. Tapping the refresh line reloads the QR image
 * from a second URL. Tapping save renders the content layout to a bitmap and writes it to the
 * shared image collection as a JPEG. On Android 10 and up the save runs at once; below that,
 * write-storage permission is requested with code 0 and the save resumes in
 * onRequestPermissionsResult.
 */
package com.dravivan.merchant.merchant;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

public class AuthCodeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private LinearLayout ll_content;
    private TextView tv_code_content;
    private TextView tvSave;
    private ImageView iv_qr;
    private TextView tv_code;
    private TextView tv_name_content;
    private TextView tv_tip_content;
    private String tip;
    private String name;
    private String address;
    private String code;
    /**
     * Second QR URL, used only by the refresh tap; when the extra is absent, refresh does nothing.
     */
    private String ChannelQrCodeAddress;
    private String type;
    private TextView tvReset;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_code;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initStatusBar();
        tv_title = findViewById(R.id.tv_title);
        ll_content = findViewById(R.id.ll_content);
        tv_code_content = findViewById(R.id.tv_code_content);
        tvSave = findViewById(R.id.tvSave);
        iv_qr = findViewById(R.id.iv_qr);
        tv_code = findViewById(R.id.tv_code);
        tv_name_content = findViewById(R.id.tv_name_content);
        tv_tip_content = findViewById(R.id.tv_tip_content);
        tvSave.setOnClickListener(this);
        type = getIntent().getStringExtra("type");
        tv_code_content.setOnClickListener(this);

        tvReset = findViewById(R.id.tvReset);
        tvReset.setOnClickListener(this);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("如以上二维码未显示或提示已过期、认证遇到问题等,请点击这里刷新二维码重试");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED); // 创建红色ForegroundColorSpan
        // Offsets 25 to 29, end exclusive, color the four characters 点击这里 red, the "click here"
        // phrase; changing the text means recounting both offsets.
        spanBuilder.setSpan(redSpan, 25, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 将红色ForegroundColorSpan应用于指定区域
        tvReset.setText(spanBuilder);
        // Only "wx" and "zfb" change the title, label and button background; any other or missing
        // type keeps the layout's defaults.
        if (type != null) {
            if (type.equals("wx")) {
                tv_title.setText("微信商家认证");
                tv_code.setText("微信商户号:");
                tvSave.setBackgroundResource(R.drawable.wx_button_bg);
            } else if (type.equals("zfb")) {
                tv_title.setText("支付宝商家认证");
                tv_code.setText("支付宝商户号:");
                tvSave.setBackgroundResource(R.drawable.zfb_button_bg);
            }
        }
        tip = getIntent().getStringExtra("tip");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        code = getIntent().getStringExtra("code");
        ChannelQrCodeAddress = getIntent().getStringExtra("ChannelQrCodeAddress");
        // Each extra is optional; a missing one leaves its view as the layout set it.
        if (code != null) {
            tv_code_content.setText(code);
        }
        if (name != null) {
            tv_name_content.setText(name);
        }
        if (address != null) {
            Glide.with(this).load(address).into(iv_qr);
        }
        if (tip != null) {
            // The tip is rendered as HTML, so markup in the extra becomes formatting rather than
            // visible text.
            tv_tip_content.setText(Html.fromHtml(tip));
        }
    }

    public void back(View view) {
        onBackPressed();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                checkPermission();
                break;
            case R.id.tv_code_content:
                // Copies whatever the view currently shows: the code extra, or the layout's
                // default text when that extra was missing.
                copyContentToClipboard(tv_code_content.getText().toString(), this);
                break;
            case R.id.tvReset:
                if (ChannelQrCodeAddress != null) {
                    Glide.with(this).load(ChannelQrCodeAddress).into(iv_qr);
                }
                break;
        }
    }

    private void initStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }


    public void copyContentToClipboard(String mString, Context paramContext) {
        ClipboardManager cm = (ClipboardManager) paramContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", mString));
        ToastUtils.showShortToast(this, "子商户号已复制");
    }

    /**
     * From Android 10, adding an image through MediaStore needs no storage permission, so
     * saveImage runs directly. Earlier versions need WRITE_EXTERNAL_STORAGE. When it is not yet
     * granted, the answer to the request arrives in onRequestPermissionsResult rather than here.
     */
    private void checkPermission() {


        // 判断当前系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //在Android 10的设备上
            saveImage();
        } else {
            //在10.0以下的设备上
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 0 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            } else {
                saveImage();
            }
        }


    }

    private void saveImage() {

        // Measuring with UNSPECIFIED on both axes lets the layout take its natural size before its
        // drawing cache is built. The bitmap is taken here on the UI thread; only the MediaStore
        // insert and the compression run on the worker thread.
        ll_content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ll_content.buildDrawingCache();
        final Bitmap bitmap = ll_content.getDrawingCache();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // An empty ContentValues asks MediaStore for a new image entry with default
                    // metadata; a null or empty URI means no entry was made, and the save stops
                    // with a failure toast.
                    Uri insertUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new ContentValues());
                    boolean isSuccess;
                    if (insertUri == null || TextUtils.isEmpty(insertUri.toString())) {
                        showToast("保存失败！");
                        return;
                    }
                    OutputStream outputStream = getContentResolver().openOutputStream(insertUri);
                    // Writes JPEG at quality 90 of 100. compress returns false when the bitmap
                    // could not be written, which is reported as a failed save.
                    isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    outputStream.close();
                    if (isSuccess) {
                        showToast("保存成功！");
                    } else {
                        showToast("保存失败！");
                    }

                } catch (Exception e) {
                    // Exceptions from the insert, the stream or the compression are only printed,
                    // so such failures show no toast.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posts to the UI thread because saveImage reports from its worker thread, and toasts must be
     * shown from the main thread.
     */
    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AuthCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // An empty grantResults, as when the request is interrupted, is treated like a
            // refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                Toast.makeText(AuthCodeActivity.this, "你拒绝了该权限，无法保存图片！", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
