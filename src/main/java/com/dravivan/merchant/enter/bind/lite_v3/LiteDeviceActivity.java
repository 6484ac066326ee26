/*
 * Shows the details of one terminal bind application and lets the user save the on-screen card as
 * a JPEG in the shared image store. The details come from the serialized list item in the
 * "dataBean" extra, shown at once. If that extra is absent, a signed getTerminalBindApplyDetail
 * request is sent using the "TerminalBindApplyID" extra, and its answer arrives in
 * onGetTerminalBindApplyDetail. A non-empty activity link is drawn as a QR code into ivQR. The
 * save button calls checkPermission, which below API 29 may first ask for storage permission.
 * saveImage then renders ll_content to a bitmap and writes it on a worker thread, reporting
 * through toasts posted back to the UI thread.
 */
package com.dravivan.merchant.enter.bind.lite_v3;

import android.Manifest;
import android.content.ContentValues;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.QRUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.io.OutputStream;
import java.util.TreeMap;

public class LiteDeviceActivity extends BaseActivity<LitePresenter, LiteModel> implements LiteContract.View {

    private ImageView ivQR;
    private LinearLayout ll_content;
    private TextView tvApplyTime,
            tvTerminalSN,
            tvManufacturerName,
            tvModelName,
            tvMerchantName,
            tvStoreName,
            tvBindStatus,
            tvBindTime,
            tvTip, tvSignStatus;

    /**
     * Read from the intent, but used only when no dataBean extra is present.
     */
    private String TerminalBindApplyID;
    /**
     * A whole list item handed over by the caller. When it is present, no network request is made.
     */
    private LiteApplyListBean.DataBean.TerminalBindApplyListBean dataBean;

    /**
     * Shown or hidden together with tvTip, and only by the detail callback, depending on whether
     * the fetched record has an activity link.
     */
    private RelativeLayout rlSave;

    /**
     * Nothing is read here; initView reads both extras straight from getIntent().
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lite_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * The white status bar with dark icons is applied only on API 23 and above. On API 21 and 22
     * both checks run, but nothing changes.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= 23) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public void initView() {
        initStatusBar();
        ivQR = findViewById(R.id.ivQR);
        ll_content = findViewById(R.id.ll_content);
        tvApplyTime = findViewById(R.id.tvApplyTime);
        tvTerminalSN = findViewById(R.id.tvTerminalSN);
        tvManufacturerName = findViewById(R.id.tvManufacturerName);
        tvModelName = findViewById(R.id.tvModelName);
        tvMerchantName = findViewById(R.id.tvMerchantName);
        tvStoreName = findViewById(R.id.tvStoreName);
        tvBindStatus = findViewById(R.id.tvBindStatus);
        tvBindTime = findViewById(R.id.tvBindTime);
        tvSignStatus =findViewById(R.id.tvSignStatus);
        tvTip = findViewById(R.id.tvTip);
        rlSave = findViewById(R.id.rlSave);

        // The cast works only if the sender put an object of this exact type as a Serializable
        // extra under the key "dataBean".
        dataBean = (LiteApplyListBean.DataBean.TerminalBindApplyListBean) getIntent().getSerializableExtra("dataBean");
        TerminalBindApplyID = getIntent().getStringExtra("TerminalBindApplyID");

        // dataBean takes precedence over TerminalBindApplyID. With neither extra, every field
        // keeps its layout default and no request is made.
        if (dataBean != null) {
            if (dataBean.getBindStatus() != null)
                tvBindStatus.setText(dataBean.getBindStatus());

            if (dataBean.getApplyTime() != null)
                tvApplyTime.setText(dataBean.getApplyTime());

            if (dataBean.getTerminalSN() != null)
                tvTerminalSN.setText(dataBean.getTerminalSN());

            if (dataBean.getManufacturerName() != null)
                tvManufacturerName.setText(dataBean.getManufacturerName());

            if (dataBean.getModelName() != null)
                tvModelName.setText(dataBean.getModelName());

            if (dataBean.getMerchantName() != null)
                tvMerchantName.setText(dataBean.getMerchantName());

            if (dataBean.getStoreName() != null)
                tvStoreName.setText(dataBean.getStoreName());

            if (dataBean.getSignStatus() != null)
                tvSignStatus.setText(dataBean.getSignStatus());

            if (dataBean.getBindTime() != null)
                tvBindTime.setText(dataBean.getBindTime());

            // Only null is skipped here, while the detail callback also skips an empty link. This
            // branch never changes the visibility of tvTip or rlSave.
            if (dataBean.getActivityLink() != null) {
                Bitmap bitmap = QRUtils.generateQRCodeFromString(dataBean.getActivityLink());
                ivQR.setImageBitmap(bitmap);
            }
        } else if (TerminalBindApplyID != null) {
            // TreeMap iterates its keys in sorted order, so getBeforeSignData receives the fields
            // ordered by key rather than by the order of these puts.
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("UserCode", "10000001");
            // One timestamp is taken and used both in the signed map and in the request, so the
            // signed value and the sent value are the same.
            String TimeSpan = AppUtils.getTimeSpan();
            treeMap.put("Timespan", TimeSpan);
            treeMap.put("BodyID", SPHelper.getBodyId());
            treeMap.put("TerminalBindApplyID", TerminalBindApplyID);
            // The signature covers exactly the four values passed to getTerminalBindApplyDetail
            // below. Changing one argument without changing the map makes the two disagree.
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));
            mPresenter.getTerminalBindApplyDetail(SPHelper.getBodyId(), "10000001", TimeSpan, TerminalBindApplyID, sign);
        }


        findViewById(R.id.rlSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermission();
            }
        });

    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void onInstallAddress(InstallAddressBean bean) {
    }

    @Override
    public void onStoreListBean(StoreListBean bean) {

    }

    /**
     * Status "00" counts as success and fills the fields from getData(). Any other status only
     * toasts the server message and leaves the screen as it was.
     */
    @Override
    public void onGetTerminalBindApplyDetail(LiteApplyDetail liteApplyDetail) {
        if (liteApplyDetail.getStatus().equals("00")) {
            LiteApplyDetail.DataBean dataBean = liteApplyDetail.getData();
            if (dataBean.getBindStatus() != null)
                tvBindStatus.setText(dataBean.getBindStatus());

            if (dataBean.getApplyTime() != null)
                tvApplyTime.setText(dataBean.getApplyTime());

            if (dataBean.getTerminalSN() != null)
                tvTerminalSN.setText(dataBean.getTerminalSN());

            if (dataBean.getManufacturerName() != null)
                tvManufacturerName.setText(dataBean.getManufacturerName());

            if (dataBean.getModelName() != null)
                tvModelName.setText(dataBean.getModelName());

            if (dataBean.getMerchantName() != null)
                tvMerchantName.setText(dataBean.getMerchantName());

            if (dataBean.getStoreName() != null)
                tvStoreName.setText(dataBean.getStoreName());

            if (dataBean.getSignStatus() != null)
                tvSignStatus.setText(dataBean.getSignStatus());

            if (dataBean.getBindTime() != null)
                tvBindTime.setText(dataBean.getBindTime());

            // A null link and an empty link both hide the tip and the save button, so on this path
            // saving is offered only after a QR code has been drawn.
            if (dataBean.getActivityLink() != null && !TextUtils.isEmpty(dataBean.getActivityLink())) {
                Bitmap bitmap = QRUtils.generateQRCodeFromString(dataBean.getActivityLink());
                ivQR.setImageBitmap(bitmap);
                tvTip.setVisibility(View.VISIBLE);
                rlSave.setVisibility(View.VISIBLE);
            } else {
                tvTip.setVisibility(View.GONE);
                rlSave.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShortToast(this, liteApplyDetail.getMsg());
        }
    }

    @Override
    public void bindAlipayTouchTerminalv3(LiteBean bean) {

    }

    @Override
    public void getTerminalBindApplyList(LiteApplyListBean bean) {

    }

    @Override
    public void newUnbindAlipayTouchTerminal(ResComBean bean) {

    }

    /**
     * Below API 29, if permission is not yet granted the method only requests it and returns. The
     * save then resumes in onRequestPermissionsResult under request code 0.
     */
    private void checkPermission() {
        //Android 10 以下需要动态申请存储权限
        if (Build.VERSION.SDK_INT < 29) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请WRITE_EXTERNAL_STORAGE权限
                ActivityCompat.requestPermissions(LiteDeviceActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
            } else {
                saveImage();
            }
        } else {
            saveImage();
        }
    }

    private void saveImage() {
        // ll_content is measured with no size limit in either direction, and then its drawing
        // cache is built. This happens on the UI thread, so the bitmap exists before the worker
        // thread starts.
        ll_content.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ll_content.buildDrawingCache();
        final Bitmap bitmap = ll_content.getDrawingCache();
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Inserting empty ContentValues creates a new row in the external image
                    // collection. Its Uri is where the JPEG bytes are written.
                    Uri u = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    if (TextUtils.isEmpty(u.toString())) {
                        showToast("保存失败！");
                        return;
                    }

                    OutputStream outputStream = getContentResolver().openOutputStream(u);
                    // The quality is 90 on the 0 to 100 JPEG scale. compress reports whether it
                    // wrote the image, and that result picks the success or failure toast.
                    boolean complete = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    outputStream.close();
                    if (complete) {
                        showToast("保存成功！");
                    } else {
                        showToast("保存失败！");
                    }
                } catch (Exception e) {
                    // An exception is only printed, so the user sees no toast in that case.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Called from the worker thread, so the Toast is posted to the UI thread instead of being
     * shown directly.
     */
    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LiteDeviceActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // An empty result array is treated the same as a denial, and shows the refusal
                // message instead of saving.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                } else {
                    Toast.makeText(this, "你拒绝了该权限，无法保存图片！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
