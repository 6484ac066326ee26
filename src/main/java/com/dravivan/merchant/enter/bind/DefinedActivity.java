/*
 * Runs a camera barcode scan screen with the HMS scan kit's RemoteView and returns the first
 * decoded HmsScan to the caller as the SCAN_RESULT extra, with RESULT_OK. afterOnCreate styles the
 * overlay, computes the decoding rectangle from the screen size, builds the RemoteView and
 * registers its result and light callbacks. It then wires the back, album and flash buttons, and
 * the lifecycle overrides forward each Activity event to the RemoteView. An image picked from the
 * album is decoded in onActivityResult and returned the same way. If nothing decodes, the screen
 * stays open, and leaving it sets no result.
 */
package com.dravivan.merchant.enter.bind;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dravivan.merchant.R;
import com.dravivan.merchant.application.MerchantApp;
import com.dravivan.merchant.widget.scanplus.SurfaceOverlayView2;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The caller has to start this screen with startActivityForResult to receive the SCAN_RESULT
 * extra.
 */
public class DefinedActivity extends AppCompatActivity {

    private static final String TAG = "DefinedActivity";

    // Declare a TAG for the returned data result that identifies the callback after the user scans the barcode.
    public static final String SCAN_RESULT = "scanResult";
    // 读取本地图片相册文件的请求码
    public static final int REQUEST_CODE_PHOTO = 0X1113;
    /**
     * RemoteView，Declare a RemoteView within the scope of the Activity to facilitate the control of the RemoteView in the lifecycle of the Activity.
     */
    private RemoteView remoteView;

    /**
     * Container looked up by the rim id; the RemoteView is added to it at full size.
     */
    private FrameLayout frameLayout;

    private ImageView backBtn;

    /**
     * Flash toggle, made visible only when the light callback reports true.
     */
    private ImageView flushBtn;

    private ImageView imgBtn;

    // Size of the viewfinder.
    final int SCAN_FRAME_SIZE = 240;

    /**
     * Index 0 is the flashlight_on icon and index 1 is flashlight_off; setFlashOperation picks one
     * according to the light state it just switched away from.
     */
    private int[] img = {R.drawable.flashlight_on, R.drawable.flashlight_off};

    /**
     * Spacer view that is given the status bar's height once the bars are made transparent.
     */
    private View status;
    /**
     * Set in afterOnCreate from display metrics; the height adds both system bar heights.
     */
    int mScreenWidth;
    int mScreenHeight;


    /**
     * 取景框是否显示激光线。
     */
    private boolean mIsLaserEnabled = true;

    /**
     * 取景框对应的边角是否是圆弧
     * true表示是弧形。
     */
    private boolean mRoundedCorner = true;

    /**
     * 边角圆弧半径
     */
    private int mCornerRadius = 0;
    /**
     * 取景框区域是否是正方形
     * true表示是正方形。
     */
    private boolean mSquaredFinder = false;
    /**
     * 取景框的透明度。
     */
    private float mBorderAlpha = 1.0f;

    /**
     * 取景框的偏移，从中心向四周扩散。
     */
    private int mViewFinderOffset = 0;

    /**
     * 长宽比最大允许的差异
     */
    private float mAspectTolerance = 0.1f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defined);
        // All setup runs here after setContentView, because it looks views up by id. The
        // remoteView field is also assigned here, and onStart and the later lifecycle methods call
        // it without a null check.
        afterOnCreate(savedInstanceState);
    }


    /**
     * When defining the scanning frame style, you need to use it in conjunction with the OnCreate(Bundle) lifecycle.
     */
    protected void afterOnCreate(Bundle savedInstanceState) {

        // Set the custom scanning box style in onCreate.
        SurfaceOverlayView2 surfaceOverlayView = (SurfaceOverlayView2) findViewById(R.id.surfaceOverlayView);
        // Overlay colors and border sizes come from resources, while the boolean and offset
        // settings come from the fields above.
        int laserColor = getResources().getColor(R.color.viewfinder_laser);
        int frameColor = getResources().getColor(R.color.viewfinder_border);
        int maskColor = getResources().getColor(R.color.viewfinder_mask);
        int borderStrokeWidth =
                getResources().getInteger(R.integer.viewfinder_border_width);
        int borderLineLength =
                getResources().getInteger(R.integer.viewfinder_border_length);

        // These calls style only the drawn overlay. rect is never given to the overlay, so the
        // drawn frame and the decoding area are sized independently.
        surfaceOverlayView.setBorderColor(frameColor);
        surfaceOverlayView.setLaserColor(laserColor);
        surfaceOverlayView.setLaserEnabled(mIsLaserEnabled);
        surfaceOverlayView.setBorderStrokeWidth(borderStrokeWidth);
        surfaceOverlayView.setBorderLineLength(borderLineLength);
        surfaceOverlayView.setMaskColor(maskColor);
        surfaceOverlayView.setBorderCornerRounded(mRoundedCorner);
        surfaceOverlayView.setBorderCornerRadius(mCornerRadius);
        surfaceOverlayView.setSquareViewFinder(mSquaredFinder);
        /**
         * Scanning area offset, which diffuses from the center to the surroundings.
         */
        surfaceOverlayView.setViewFinderOffset(mViewFinderOffset);

        frameLayout = findViewById(R.id.rim);
        status = findViewById(R.id.status);

        // Makes the status and navigation bars transparent; the spacer resized next is given the
        // status bar's height.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .init();
        status.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(this)));



        //密度
        float density = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // Adds the status and navigation bar heights to heightPixels, so the rectangle below is
        // computed against this enlarged height.
        mScreenHeight = getResources().getDisplayMetrics().heightPixels + ImmersionBar.getStatusBarHeight(this) + ImmersionBar.getNavigationBarHeight(this);

        /**
         * 1. 定制化解析区域大小
         * 				Customize parsing area size.
         * <p>
         * 宽度为屏幕宽度的8/9，高度为宽度的2/3.
         */


        Rect rect = new Rect();
        // For a 1080-pixel width, screenWidthPix is 960 and Height is (int)(960 / 1.5) = 640. left
        // is then 60 and right is 1020, so the box is centred horizontally.
        int screenWidthPix = mScreenWidth * 8 / 9;
        int Height = (int) (screenWidthPix / 1.5);
        rect.left = (mScreenWidth - screenWidthPix) / 2;
        rect.right = (mScreenWidth + screenWidthPix) / 2;
        // The box is not centred vertically. With mScreenHeight 2340 and Height 640, top is 1700 /
        // 3 = 566 and bottom is (int)(2980 / 2.5) = 1192, giving a box 626 pixels tall in the
        // upper half.
        rect.top = (mScreenHeight - Height) / 3;
        rect.bottom = (int) ((mScreenHeight + Height) / 2.5);


        /**
         * 2.初始化RemoteView，使用参数类RemoteView.Builder构造RemoteView。
         * .setBoundingBox(rect)方法设置扫描区域。
         * <p>
         * Use RemoteView.Builder called by a parameter to create a RemoteView object.
         * The setBoundingBox(Rect rect) method adjusts the decoding area of the scan view.
         */
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();

        // Looked up before the light callback is registered, because that callback shows this
        // button.
        flushBtn = findViewById(R.id.flush_btn);

        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean b) {
                // Only the true case is handled, so once shown, the flash button stays visible
                // even if a later call reports false.
                if (b) {
                    flushBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        /**
         * 3.为构造出来的RemoteView设置扫码结果回调。
         * Set the callback for scanning results of the instantiated RemoteView.
         */
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {

                // Accepts a scan only when the array has a non-null first element with a non-empty
                // original value. Any other callback is ignored, and the screen stays open.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {

                    Log.e("TAG", result[0].getOriginalValue());

                    phoneVibrates();

                    Intent intent = new Intent();
                    // Only result[0] is returned; any further codes in the same callback are
                    // dropped.
                    intent.putExtra(SCAN_RESULT, result[0]);


                    setResult(RESULT_OK, intent);
                    // DefinedActivity.this is needed because plain this here refers to the
                    // callback object.
                    DefinedActivity.this.finish();
                }
            }
        });
        /**
         * 4.绑定生命周期。
         * 				Bind the lifecycle.
         */
        remoteView.onCreate(savedInstanceState);

        // 将RemoteView添加在布局中。
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The RemoteView fills the rim container; the overlay is a separate view from the layout.
        frameLayout.addView(remoteView, params);

        // These run after flushBtn is assigned, because setFlashOperation uses that field without
        // looking it up again.
        setBackOperation();
        setPictureScanOperation();
        setFlashOperation();
    }


    /**
     * 手机震动
     */
    private static void phoneVibrates() {
        // Takes the vibrator from the application instance rather than the activity, which lets
        // this method be static.
        Vibrator vib = (Vibrator) MerchantApp.getInstance().getSystemService(Service.VIBRATOR_SERVICE);

        // Starts a 200 ms buzz and then immediately calls the pattern version, whose values
        // alternate between wait and buzz: wait 150, buzz 250, wait 150, buzz 250.
        vib.vibrate(200);
        long[] pattern = {150, 250, 150, 250}; // 自定义震动节奏，-1表示不重复
        vib.vibrate(pattern, -1);
    }

    private void setPictureScanOperation() {
        imgBtn = findViewById(R.id.img_btn);

        imgBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Asks for any image type from external media; the pick comes back in
                // onActivityResult under REQUEST_CODE_PHOTO.
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(pickIntent, REQUEST_CODE_PHOTO);
            }
        });


    }

    private void setFlashOperation() {
        flushBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getLightStatus is read before switching. So img[1], the off icon, is set after
                // an on light is switched, and img[0] after an off light is switched.
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[1]);


                } else {
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[0]);


                }
            }
        });
    }

    private void setBackOperation() {
        backBtn = findViewById(R.id.back_img);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller receives the default cancelled
                // result.
                DefinedActivity.this.finish();
            }
        });
    }

    //生命周期onstart()方法中开始扫码。
    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override calls super first and then the RemoteView method of the same
        // name.
        remoteView.onStart();
    }

    //生命周期onResume()方法中开始扫描光。
    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    //生命周期onPause()方法中停止扫描光。
    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    //生命周期onDestroy()方法中结束扫描。
    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    //生命周期onStop()方法中结束扫描
    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();

    }


    //相册解码
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an album pick that returned OK is decoded; other request codes and cancelled picks
        // go no further than the super call.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            Bitmap bitmap = null;
            ContentResolver resolver = DefinedActivity.this.getContentResolver();

            try {
                Uri originalUri = data.getData();
                // Loads the whole picked image into a Bitmap through the content resolver before
                // decoding.
                bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                //定制化参数进行解码。
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true)
                        .create();
                // Decodes on the calling thread and returns the results directly, with no callback
                // involved.
                HmsScan[] result = ScanUtil.decodeWithBitmap(DefinedActivity.this, bitmap, options);
                // Uses the same acceptance test as the camera callback, but without the vibration.
                // A photo without a readable code leaves the screen open with no message.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    intent.putExtra(SCAN_RESULT, result[0]);

                    setResult(RESULT_OK, intent);
                    DefinedActivity.this.finish();
                }

            } catch (FileNotFoundException e) {
                // Read failures are only printed to the log; the user sees nothing, and the
                // activity stays open.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
