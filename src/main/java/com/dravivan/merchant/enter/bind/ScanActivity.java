/*
 * Scans a QR code with the camera and returns the decoded text to the caller as an activity
 * result. The ZXing scan view starts its camera and detection in onResume, stops the camera in
 * onStop and is released in onDestroy, which also releases the beep SoundPool. A successful decode
 * beeps, stops detection and finishes with RESULT_OK, putting the text under EXTRA_SCAN_RESULT.
 */
package com.dravivan.merchant.enter.bind;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dravivan.merchant.R;
import com.xusangbo.basemoudle.base.BaseActivity;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener {
    private ZXingView scanView;

    private SoundPool soundPool;
    private int soundId;

    /**
     * QRActivity's onActivityResult reads the text back under this key, so the two strings must
     * match.
     */
    String EXTRA_SCAN_RESULT = "EXTRA_SCAN_RESULT";

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initPresenter() {

    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                window.setStatusBarColor(getResources().getColor(R.color.white));
                //设置状态栏模式
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public void initView() {
        initStatusBar();
        scanView = findViewById(R.id.scanView);
        scanView.setDelegate(this);
        findViewById(R.id.rlBack).setOnClickListener(this);
        initRaw(this);
    }

    private void initRaw(Context context) {
        //第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        // load runs asynchronously and returns the ID that play uses after a successful scan.
        soundId = soundPool.load(context, R.raw.zxbeep, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting again on every resume brings the preview back after onStop has shut the camera.
        scanView.startCamera();
        scanView.startSpot();
    }

    @Override
    protected void onDestroy() {
        scanView.onDestroy();
        soundPool.release();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Plays the beep once (loop 0) at 0.8 volume on both channels, at normal rate.
        soundPool.play(soundId, 0.8f, 0.8f, 0, 0, 1);
        // Stops detection so no further decode callbacks arrive while the screen closes.
        scanView.stopSpot();
        // The launching intent is reused as the result intent that carries the decoded text.
        Intent intent = getIntent();
        intent.putExtra(EXTRA_SCAN_RESULT, result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                onBackPressed();
                break;
        }
    }
}
