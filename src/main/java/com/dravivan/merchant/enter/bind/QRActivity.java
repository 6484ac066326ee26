/*
 * Binds a QR code ID to the merchant from the "merchantID" extra, either at merchant level or to a
 * chosen store; the ID is typed in or scanned. On start it signs and sends a store-list request,
 * and the presenter answers through onStoreListBean, which builds the bottom store picker that the
 * account field opens. Scanning first requests runtime permissions, then opens ScanActivity for a
 * result; the decoded text is split as a URL and its "ID" parameter goes into the code field. Both
 * bind buttons sign their parameters the same way and call bindQRCode, and onBind closes the
 * screen once the reply status is "00".
 */
package com.dravivan.merchant.enter.bind;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.BindBean;
import com.dravivan.merchant.bean.QrCodeBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.UnBindBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.utils.UrlUtils;
import com.dravivan.merchant.view.StorePicker;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class QRActivity extends BaseActivity<BindPresenter, BindModel> implements BindContract.View, View.OnClickListener {

    /**
     * Request code for the ScanActivity launch; onActivityResult ignores results that carry any
     * other code.
     */
    private final int REQUEST_SCAN = 512;

    /**
     * Null until the store list arrives, so taps on the account field before then do nothing.
     */
    private StorePicker storePicker;

    private RelativeLayout rl_scan;
    private TextView etAccount;
    private EditText etCode;
    /**
     * Read from the "merchantID" extra and sent with every request made on this screen.
     */
    private String MerchantID;
    /**
     * Stays null until a store is picked in the picker; next() refuses to bind while it is empty.
     */
    private String StoreID;
    private List<StoreListBean.DataBean> dataBeans;

    /**
     * Receives the outcome of checkPermission; only a grant for request code 200 opens the
     * scanner, and a denial does nothing.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 200) {
                Intent intent = new Intent(QRActivity.this, ScanActivity.class);
                startActivityForResult(intent, REQUEST_SCAN);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        MerchantID = extras.getString("merchantID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initStatusBar();
        findViewById(R.id.btnMerchant).setOnClickListener(this);
        findViewById(R.id.btnStore).setOnClickListener(this);
        findViewById(R.id.rl_scan).setOnClickListener(this);
        etAccount = findViewById(R.id.etAccount);
        etAccount.setOnClickListener(this);
        etCode = findViewById(R.id.etCode);

        // The TreeMap keeps its keys sorted, so the data to sign always lists them as BodyID,
        // MerchantID, PageSize, StartPage, Timespan, UserCode, whatever order they are put in.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        // Timespan is read once, and the same value goes into both the signed map and the request,
        // so the two always match.
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        map.put("StartPage", "1");
        map.put("PageSize", "100");
        String dataBeforeSign = AppUtils.getBeforeSignData(map);
        // The MD5 result over the key and the joined data becomes the access token sent with the
        // request.
        String accessToken = AppUtils.encoderByMd5("YOUR_SIGN_KEY", dataBeforeSign);
        // Asks for page 1 with up to 100 stores; the reply comes back through onStoreListBean.
        mPresenter.getStoreList(SPHelper.getBodyId(), "10000001", timespan, MerchantID,
                "", "1", "100", accessToken);
    }

    /**
     * The status bar turns white with dark icons only from API 23 on; older versions keep the
     * default bar.
     */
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

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onStoreListBean(StoreListBean bean) {
        // A missing reply or data list leaves storePicker null, so the account field stays inert.
        if (bean == null || bean.getData() == null)
            return;
        dataBeans = bean.getData();
        storePicker = new StorePicker(QRActivity.this, R.style.MyTypeDialog, dataBeans);
        // Picking a store closes the picker, shows the store name in the account field and keeps
        // its ID for next().
        storePicker.setStoreClickListener(new StorePicker.OnStoreClickListener() {
            @Override
            public void onStoreClick(StoreListBean.DataBean bean) {
                storePicker.dismiss();
                etAccount.setText(bean.getStoreName());
                StoreID = bean.getStoreID();
            }
        });

        // Without a window the picker keeps the default dialog layout; the click listener above is
        // already attached either way.
        Window window = storePicker.getWindow();
        if (window == null) {
            return;
        }
        // Anchors the picker to the bottom edge of the screen; the width and height set below make
        // it span the full width at its content height.
        window.setGravity(Gravity.BOTTOM);
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置宽满屏
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onBind(BindBean bean) {
        if (bean != null) {
            // "00" is the success status and closes this screen; any other status shows the
            // server's message and leaves the screen open.
            if (bean.getStatus().equals("00")) {
                finish();
            } else {
                ToastUtils.showShortToast(this, bean.getMsg());
            }
        } else {
            ToastUtils.showShortToast(this, "返回数据错误！");
        }
    }

    @Override
    public void onUnBind(UnBindBean bean) {

    }


    @Override
    public void onQRList(QrCodeBean bean) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etAccount:
                showStoreList();
                break;
            case R.id.btnMerchant:
                bindMerchant();
                break;
            case R.id.btnStore:
                next();
                break;
            case R.id.rl_scan:
                checkPermission();
                break;
        }
    }

    /**
     * Binds the code to the selected store. A store must be chosen first, but the trimmed code
     * field is sent as it is, even when empty.
     */
    private void next() {
        if (TextUtils.isEmpty(StoreID)) {
            ToastUtils.showShortToast(this, "请选择门店");
            return;
        }
        // For signing, the keys sort as BodyID, MerchantID, QrCodeID, StoreID, Timespan, UserCode.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        map.put("QrCodeID", etCode.getText().toString().trim());
        map.put("StoreID", StoreID);
        String dataBeforeSign = AppUtils.getBeforeSignData(map);
        String accessToken = AppUtils.encoderByMd5("YOUR_SIGN_KEY", dataBeforeSign);
        mPresenter.bindQRCode(SPHelper.getBodyId(), "10000001", timespan, MerchantID, etCode.getText().toString().trim(),
                StoreID, accessToken);
    }

    /**
     * Binds the code to the merchant without a store: StoreID is signed and sent as an empty
     * string, so no store choice is needed. The reply arrives in onBind.
     */
    private void bindMerchant() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        map.put("QrCodeID", etCode.getText().toString().trim());
        map.put("StoreID", "");
        String dataBeforeSign = AppUtils.getBeforeSignData(map);
        String accessToken = AppUtils.encoderByMd5("YOUR_SIGN_KEY", dataBeforeSign);
        mPresenter.bindQRCode(SPHelper.getBodyId(), "10000001", timespan, MerchantID, etCode.getText().toString().trim(),
                "", accessToken);
    }

    /**
     * Shows the picker only after onStoreListBean has created it.
     */
    private void showStoreList() {
        Log.e("TAG", "showStoreList");
        if (storePicker == null)
            return;
        storePicker.show();
    }


    /**
     * Asks for camera, storage and phone-state permissions under request code 200, the code that
     * the listener checks before it starts ScanActivity.
     */
    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE")
                .callback(listener)
                .start();
    }

    /**
     * Must equal the key ScanActivity uses when it puts the decoded text into its result intent.
     */
    String EXTRA_SCAN_RESULT = "EXTRA_SCAN_RESULT";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no data came back or when the result belongs to another request.
        if (data == null || data.getExtras() == null || requestCode != REQUEST_SCAN)
            return;
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            String result = data.getStringExtra(EXTRA_SCAN_RESULT);
            Log.e("TAG", result);
            if (result != null) {
                // The decoded text is read as a URL, and its "ID" parameter becomes the code
                // field's text; for example, a URL whose ID parameter is 123 fills in 123.
                Map split = UrlUtils.urlSplit(result);
                String s = (String) split.get("ID");
                etCode.setText(s);
            }
        }
    }

}
