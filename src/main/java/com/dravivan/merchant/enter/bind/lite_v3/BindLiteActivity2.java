/*
 * Binds a scanned terminal to one of a merchant's stores. On startup initView requests the
 * merchant's store list and install address, each with a signed parameter map. The presenter
 * answers through onStoreListBean, which builds the store picker, and through onInstallAddress,
 * which prefills the address field. Picked store, owner and charge mode fill fields that the
 * confirm button checks before it asks for permissions and opens the scanner. onActivityResult
 * pulls deviceId and supplyid from the scanned URL, and bind sends them with the stored choices;
 * bindAlipayTouchTerminalv3 then opens LiteDeviceActivity on status "00" or shows the message in a
 * dialog.
 */
package com.dravivan.merchant.enter.bind.lite_v3;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.huawei.hms.ml.scan.HmsScan;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.DefinedActivity;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.view.StorePicker;
import com.dravivan.merchant.widget.QRDialog;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import fule.com.mydatapicker.DataPickerDialog;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements both LiteContract.View and LiteContract, so the presenter callbacks below land here;
 * several have empty bodies because this screen does not use them.
 */
public class BindLiteActivity2 extends BaseActivity<LitePresenter, LiteModel> implements LiteContract.View, LiteContract, android.view.View.OnClickListener {
    /**
     * The merchant whose stores and install address are fetched, read from the "merchantID" extra;
     * a missing extra leaves it null.
     */
    private String MerchantID;
    /**
     * Set only when a store is picked in the picker; confirm will not continue while it is empty,
     * and bind sends it as StoreID.
     */
    private String StoreID;
    /**
     * Copied from the owner label once confirm passes its checks; bind sends "1" for "公司" and "2"
     * for any other text.
     */
    private String TerminalOwner;
    /**
     * Copied from the charge-mode label on confirm; bind maps its three picker labels to the codes
     * "1" to "3".
     */
    private String TerminalChargeMode;

    private LinearLayout llStore;
    /**
     * Row holding the amount field, hidden when the "免费" charge mode is chosen.
     */
    private RelativeLayout llTerminalMoney;
    private LinearLayout llTerminalOwner, llTerminalChargeMode;
    private TextView tvTerminalOwner, tvTerminalChargeMode;
    private TextView tvStore;
    private EditText etLocationAddress;
    private EditText etTerminalMoney;

    /**
     * Null until onStoreListBean receives data, so tapping the store row before then does nothing.
     */
    private StorePicker storePicker;
    private List<StoreListBean.DataBean> dataBeans;

    /**
     * Request code that ties the scanner launch to its result in onActivityResult.
     */
    private final int REQUEST_SCAN = 2;

    private QRDialog qrDialog;

    /**
     * Required by the view contract; this screen ignores the apply list.
     */
    @Override
    public void getTerminalBindApplyList(LiteApplyListBean apply) {

    }

    @Override
    public void onStoreListBean(StoreListBean bean) {
        // A null bean or null data leaves storePicker as it was, so before the first good answer
        // the store row stays inert.
        if (bean != null && bean.getData() != null) {
            dataBeans = bean.getData();
            // Each call builds a new picker, which replaces any earlier one with the latest list.
            storePicker = new StorePicker(this, R.style.MyTypeDialog, dataBeans);
            storePicker.setStoreClickListener(new StorePicker.OnStoreClickListener() {
                @Override
                public void onStoreClick(StoreListBean.DataBean dataBean) {
                    // Dismisses the picker and records the choice: the label shows the store name,
                    // while StoreID holds the id that bind sends.
                    storePicker.dismiss();
                    tvStore.setText(dataBean.getStoreName());
                    StoreID = dataBean.getStoreID();
                }
            });

            Window window = storePicker.getWindow();
            // If the dialog has no window yet, the picker is still usable but keeps its default
            // placement.
            if (window == null) {
                return;
            }
            // Pins the picker to the bottom edge at full width and content height, with the decor
            // padding removed so it reaches both screen edges.
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // initView and initAddress put MerchantID into their requests, so it has to be set before
        // they run.
        this.MerchantID = extras.getString("merchantID");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Changes the bar only on API 23 and above, giving a white status bar with dark icons; on 21
     * and 22 the inner check skips everything, because the light status bar flag needs API 23.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= 23) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public int getLayoutId() {
        return R.layout.activity_bind_lite_two;
    }

    @Override
    public void initView() {
        initStatusBar();
        llStore = findViewById(R.id.llStore);
        llStore.setOnClickListener(this);
        tvStore = findViewById(R.id.tvStore);

        findViewById(R.id.btn_ok).setOnClickListener(this);

        llTerminalOwner = findViewById(R.id.llTerminalOwner);
        llTerminalChargeMode = findViewById(R.id.llTerminalChargeMode);
        llTerminalMoney = findViewById(R.id.llTerminalMoney);
        etLocationAddress = findViewById(R.id.etLocationAddress);
        etTerminalMoney = findViewById(R.id.etTerminalMoney);
        tvTerminalOwner = findViewById(R.id.tvTerminalOwner);
        tvTerminalChargeMode = findViewById(R.id.tvTerminalChargeMode);

        llTerminalOwner.setOnClickListener(this);
        llTerminalChargeMode.setOnClickListener(this);

        // TreeMap keeps keys in ascending order, so getBeforeSignData iterates them in that order
        // whatever the insertion order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        // The same timeSpan string goes into the signed map and into the request, so the signature
        // covers the value actually sent.
        String timeSpan = AppUtils.getTimeSpan();
        params.put("Timespan", timeSpan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", MerchantID);
        params.put("StartPage", "1");
        params.put("PageSize", "100");
        // 获取签名
        String signBefore = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", signBefore);
        mPresenter.getStoreList(SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, "", "1", "100", sign);
        // Sends the install-address request right after the store list request; each answer comes
        // back through its own callback.
        initAddress();
    }

    /**
     * Signs and sends the install-address request with fewer parameters than the store list: only
     * user code, timestamp, body and merchant.
     */
    private void initAddress() {
        // 1、封装参数
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        params.put("Timespan", timeSpan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", MerchantID);

        // 获取签名
        String signBefore = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", signBefore);
        mPresenter.getInstallAddress(SPHelper.getBodyId(), "10000001", timeSpan, MerchantID, sign);
    }

    @Override
    public void bindAlipayTouchTerminalv3(LiteBean liteBean) {
        // A null bean is dropped without notice. On status "00" the new apply id goes to
        // LiteDeviceActivity and this screen finishes, so back does not return to the form; any
        // other status shows the server message in a dialog.
        if (liteBean != null) {
            if (liteBean.getStatus().equals("00")) {
                ToastUtils.showShortToast(this, liteBean.getMsg());
                Intent intent = new Intent(mContext, LiteDeviceActivity.class);
                intent.putExtra("TerminalBindApplyID", liteBean.getData().getTerminalBindApplyID());
                startActivity(intent);
                finish();
            } else {
                showTip(liteBean.getMsg());
            }
        }
    }

    /**
     * A modal notice whose one button only dismisses it; the form stays as it was, so the user can
     * correct it and retry.
     */
    private void showTip(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2
        );
        dialog.setTitle("提示");
        dialog.setMessage(msg);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    public void back(android.view.View v) {
        onBackPressed();
    }

    @Override
    public void showLoading(String startLoading) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void newUnbindAlipayTouchTerminal(ResComBean resComBean) {

    }

    @Override
    public void onGetTerminalBindApplyDetail(LiteApplyDetail detail) {

    }

    @Override
    public void onInstallAddress(InstallAddressBean installAddressBean) {
        // Fills the address only when the server returns one; otherwise the field keeps its text,
        // and the user must type an address because confirm requires it.
        if (installAddressBean != null && installAddressBean.getData() != null) {
            String installAddress = installAddressBean.getData().getInstallAddress();

            if (installAddress != null) {
                etLocationAddress.setText(installAddress);
            }
        }
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.llStore:
                showStoreList();
                break;
            case R.id.llTerminalOwner:
                showChooseTerminalOwner();
                break;
            case R.id.llTerminalChargeMode:
                showChooseTerminalChargeMode();
                break;
            case R.id.btn_ok:
                // Checks run in form order and stop at the first gap, so each tap shows at most
                // one toast; passing all of them leads to the permission request and then the
                // scanner.
                if (TextUtils.isEmpty(StoreID)) {
                    ToastUtils.showShortToast(this, "请选择门店");
                    return;
                }

                // Owner and charge mode are read from the labels the pickers fill. They are saved
                // to fields because bind reads them later, after the scan returns.
                TerminalOwner = tvTerminalOwner.getText().toString().trim();

                if (TextUtils.isEmpty(TerminalOwner)) {
                    ToastUtils.showShortToast(this, "请选择终端产权");
                    return;
                }

                TerminalChargeMode = tvTerminalChargeMode.getText().toString().trim();

                if (TextUtils.isEmpty(TerminalChargeMode)) {
                    ToastUtils.showShortToast(this, "请选择终端收费方式");
                    return;
                }

                // An amount is required for every mode except "免费"; with "免费" nothing checks it,
                // and bind still sends whatever the hidden field holds, which may be empty.
                if (!TerminalChargeMode.equals("免费")) {
                    if (TextUtils.isEmpty(etTerminalMoney.getText().toString().trim())) {
                        ToastUtils.showShortToast(this, "请输入终端金额");
                        return;
                    }
                }

                if (TextUtils.isEmpty(etLocationAddress.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入装机地址");
                    return;
                }

                checkPermission();

                break;
            default:
                break;
        }
    }

    private void showStoreList() {
        Log.e("TAG", "showStoreList");

        // Does nothing until the store list has arrived and built the picker.
        if (storePicker == null) {
            return;
        }
        storePicker.show();
    }

    /**
     * Receives the result of checkPermission; only request code 200 opens the scanner, and a
     * denial does nothing, so the user stays on the form.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 200) {
                // 扫码
                startActivityForResult(new Intent(BindLiteActivity2.this, DefinedActivity.class), REQUEST_SCAN);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

        }
    };

    /**
     * Asks for camera, storage and phone-state permissions under request code 200, the code the
     * listener checks before it opens DefinedActivity for the scan.
     */
    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                ).callback(listener)
                .start();
    }

    /**
     * Offers the two owner labels; the chosen text goes into tvTerminalOwner, where confirm reads
     * it and bind turns "公司" into "1" and "商户" into "2".
     */
    private void showChooseTerminalOwner() {
        List<String> data = new ArrayList<>();
        data.add("公司");
        data.add("商户");

        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        builder.setData(data)
                .setSelection(1)
                .setTitle("选择终端产权")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {

                    @Override
                    public void onDataSelected(String data, int pos) {
                        tvTerminalOwner.setText(data);
                    }

                    @Override
                    public void onCancel() {

                    }

                });
        builder.create().show();

    }

    /**
     * Offers the three charge-mode labels; a choice also shows or hides the amount row, so the
     * field is visible only for modes where confirm requires an amount.
     */
    private void showChooseTerminalChargeMode() {
        List<String> data = new ArrayList<>();
        data.add("押金");
        data.add("买断");
        data.add("免费");

        final DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        builder.setData(data)
                .setSelection(1)
                .setTitle("选择终端收费方式")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {

                    @Override
                    public void onDataSelected(String data, int pos) {
                        tvTerminalChargeMode.setText(data);
                        if (data.equals("免费")) {
                            llTerminalMoney.setVisibility(android.view.View.GONE);
                        } else {
                            llTerminalMoney.setVisibility(android.view.View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data or extras are ignored.
        if (data != null) {
            if (data.getExtras() == null) {
                return;
            }

            if (requestCode == REQUEST_SCAN) {
                HmsScan obj = data.getParcelableExtra("scanResult");
                // Continues only for a scan result with non-empty text; any other result is
                // dropped without a message.
                if (obj != null && !TextUtils.isEmpty(obj.getOriginalValue())) {
                    String originalValue = obj.getOriginalValue();

                    Log.e("TAG", originalValue);

                    String qr = "";
                    try {
                        // Decodes twice, so text encoded twice comes out plain: "%253D" becomes
                        // "%3D" after the first pass and "=" after the second; "+" also turns into
                        // a space.
                        originalValue = URLDecoder.decode(originalValue, "UTF-8");
                        qr = URLDecoder.decode(originalValue, "UTF-8");
                        Log.e("TAG", qr);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(this, "解码失败!");
                        return;
                    }
                    try {
                        // Text that is not a URL throws MalformedURLException; a URL with no query
                        // makes getQuery return null, and the split then throws. Both land in the
                        // catch below as a bad-code toast.
                        URL url = new URL(qr);
                        String queryString = url.openConnection().getURL().getQuery();
                        String[] split = queryString.split("&");

                        Map<String, String> resultMap = new HashMap<>();
                        // Splits each item at "=": "deviceId=A1&supplyid=S9" gives deviceId A1 and
                        // supplyid S9. An item without "=" makes split1[1] throw and rejects the
                        // whole scan, "a=b=c" keeps only "b", and a repeated key keeps its last
                        // value.
                        for (String item : split) {
                            String[] split1 = item.split("=");
                            String key = split1[0];
                            String value = split1[1];
                            System.out.println(key + " = " + value);
                            resultMap.put(key, value);
                        }
                        // Keys are matched case-sensitively, so the code must carry exactly
                        // "deviceId" and "supplyid", and both must be non-empty before bind runs.
                        String deviceId = resultMap.get("deviceId");
                        String supplyId = resultMap.get("supplyid");

                        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(supplyId)) {
                            bind(deviceId, supplyId);
                        } else {
                            ToastUtils.showShortToast(this, "二维码信息有误!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(this, "二维码信息有误!");
                    }

                }
            }
        }
    }

    /**
     * Relies on StoreID, TerminalOwner and TerminalChargeMode having been set by the confirm
     * checks before the scan; the scanned device id is sent as TerminalSN and the supply id as
     * SupplierID.
     */
    private void bind(String terminalSN, String SupplierID) {
        // 1、封装参数
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        params.put("Timespan", timeSpan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("StoreID", StoreID);

        params.put("TerminalSN", terminalSN);
        params.put("SupplierID", SupplierID);
        params.put("TerminalOwner", TerminalOwner.equals("公司") ? "1" : "2");

        // Maps the three picker labels to the codes "1", "2" and "3"; any other text leaves the
        // code empty.
        String TerminalChargeModeCode = "";
        if (TerminalChargeMode.equals("押金")) {
            TerminalChargeModeCode = "1";
        } else if (TerminalChargeMode.equals("买断")) {
            TerminalChargeModeCode = "2";
        } else if (TerminalChargeMode.equals("免费")) {
            TerminalChargeModeCode = "3";
        }

        params.put("TerminalChargeMode", TerminalChargeModeCode);
        params.put("TerminalMoney", etTerminalMoney.getText().toString().trim());
        params.put("InstallAddress", etLocationAddress.getText().toString().trim());

        // 获取签名
        String signBefore = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", signBefore);
        mPresenter.bindAlipayTouchTerminalv3(SPHelper.getBodyId(), "10000001", timeSpan, StoreID,
                terminalSN, SupplierID, TerminalOwner.equals("公司") ? "1" : "2",
                TerminalChargeModeCode, etTerminalMoney.getText().toString().trim(),
                etLocationAddress.getText().toString().trim(), sign);
    }
}
