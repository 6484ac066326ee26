/*
 * Lets a user bind a scanned device to one of a merchant's stores. On start it asks the presenter
 * for the merchant's stores and for the last install address; onStoreListBean builds the store
 * picker and onInstallAddress prefills the address field. The confirm button checks the form,
 * requests camera, storage and phone-state permissions, then opens the scanner screen.
 * onActivityResult decodes the scanned URL, reads deviceId and supplyid from its query, and bind
 * sends them with the form values and an MD5 sign; onBindAlipayTouchTerminal closes the screen on
 * status "00" or shows the server message in a dialog.
 */
package com.dravivan.merchant.enter.bind.alilite;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.huawei.hms.ml.scan.HmsScan;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.GetTerminalListBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.DefinedActivity;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.view.StorePicker;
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
 * 绑定lite版
 */
public class BindLiteActivity extends BaseActivity<LiteDevicePresenter, LiteDeviceModel> implements LiteDeviceContract.View, View.OnClickListener {

    /**
     * Set from the "merchantID" extra; it is put into the signed params of both the store list
     * request and the install address request.
     */
    private String MerchantID;
    /**
     * Null until a store is picked in the store picker; the confirm check blocks scanning until it
     * is set, and bind sends it.
     */
    private String StoreID;

    @Override
    protected void getBundleExtras(Bundle extras) {
        MerchantID = extras.getString("merchantID");
    }

    private TextView tvStore;
    private LinearLayout llStore;
    /**
     * Stays null until a store list response with data arrives, so showStoreList ignores taps
     * before then.
     */
    private StorePicker storePicker;
    private List<StoreListBean.DataBean> dataBeans;
    private LinearLayout llTerminalOwner;
    private LinearLayout llTerminalChargeMode;
    /**
     * Hidden when the charge mode "免费" is picked and shown for the other modes, in step with the
     * amount check on confirm.
     */
    private RelativeLayout llTerminalMoney;
    private TextView tvTerminalOwner;
    private TextView tvTerminalChargeMode;
    private EditText etLocationAddress;
    private EditText etTerminalMoney;


    /**
     * Only the inner API 23 check changes anything: it sets a white status bar with dark icons,
     * since the light status bar flag needs API 23, so on API 21 and 22 the bar stays as the theme
     * sets it.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }


    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter so its requests can deliver answers to
        // the on... callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initStatusBar();

        llStore = findViewById(R.id.llStore);
        llStore.setOnClickListener(this);
        tvStore = findViewById(R.id.tvStore);

        //确定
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

        //门店列表获取
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", MerchantID);
        params.put("StartPage", "1");
        params.put("PageSize", "100");

        String beforeSignData = AppUtils.getBeforeSignData(params);

        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

        // The same timespan goes into the signed params and the request, so both carry one value;
        // StartPage 1 and PageSize 100 ask for the first page of up to 100 stores.
        mPresenter.getStoreList(SPHelper.getBodyId(), "10000001", timespan, MerchantID, "", "1", "100", sign);

        //请求上次的安装地址
        initAddress();
    }

    //返回
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Signs four keys and asks for the merchant's last install address; onInstallAddress puts a
     * non-null answer into etLocationAddress, replacing any text typed before the answer arrived.
     */
    private void initAddress() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", MerchantID);


        String beforeSignData = AppUtils.getBeforeSignData(params);

        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

        mPresenter.getInstallAddress(SPHelper.getBodyId(), "10000001", timespan, MerchantID, sign);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llStore://选择门店
                showStoreList();
                break;
            case R.id.btn_ok://绑定
                // Checks run in order store, owner, charge mode, amount, address; the first
                // failure shows a toast and returns, so permissions and the scanner start only
                // when all pass.
                if (TextUtils.isEmpty(StoreID)) {
                    ToastUtils.showShortToast(this, "请选择门店");
                    return;
                }
                //判断terminalOwner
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
                // An amount is required only for "押金" and "买断"; for "免费" the field is hidden and
                // unchecked, though bind still sends whatever text it holds.
                if (!TerminalChargeMode.equals("免费")) {
                    //价格不为空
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

            case R.id.llTerminalOwner://选择终端产权
                showChooseTerminalOwner();
                break;
            case R.id.llTerminalChargeMode://终端收费方式
                showChooseTerminalChargeMode();
                break;
        }
    }

    private String TerminalOwner;
    private String TerminalChargeMode;

    /**
     * 终端产权
     */
    private void showChooseTerminalOwner() {
        // The chosen text is what bind turns into a code: "公司" becomes "1" and any other text "2".
        List<String> list = new ArrayList<>();
        list.add("公司");
        list.add("商户");
        new DataPickerDialog.Builder(this)
                .setData(list)
                .setSelection(1)
                .setTitle("选择终端产权")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String result, int index) {
                        tvTerminalOwner.setText(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .create()
                .show();
    }

    /**
     * 终端收费模式
     */
    private void showChooseTerminalChargeMode() {
        // bind maps these three choices, in list order, to the codes "1", "2" and "3".
        List<String> list = new ArrayList<>();
        list.add("押金");
        list.add("买断");
        list.add("免费");
        new DataPickerDialog.Builder(this)
                .setData(list)
                .setSelection(1)
                .setTitle("选择终端收费方式")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String result, int index) {
                        tvTerminalChargeMode.setText(result);

                        if (result.equals("免费")) {
                            llTerminalMoney.setVisibility(View.GONE);
                        } else {
                            llTerminalMoney.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .create()
                .show();

    }

    private void showStoreList() {
        Log.e("TAG", "showStoreList");
        // Null until onStoreListBean has built the picker, so a tap before the list arrives, or
        // after a null response, does nothing.
        if (storePicker == null) {
            return;
        }
        storePicker.show();
    }


    //检查权限
    private void checkPermission() {
        // Request code 200 is the one the listener checks before it opens the scanner.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .callback(listener)
                .start();
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            if (requestCode == 200) {
                Intent intent = new Intent(BindLiteActivity.this, DefinedActivity.class);
                // The scanner's answer is handled in onActivityResult under REQUEST_SCAN.
                startActivityForResult(intent, REQUEST_SCAN);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
        }
    };


    private final int REQUEST_SCAN = 2;
    String EXTRA_SCAN_RESULT = "EXTRA_SCAN_RESULT";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result returns here before the request code is checked.
        if (data == null || data.getExtras() == null) {
            return;
        }
        if (requestCode == REQUEST_SCAN) {
            HmsScan obj = data.getParcelableExtra("scanResult");
            if (obj != null && !TextUtils.isEmpty(obj.getOriginalValue())) {
                String originalValue = obj.getOriginalValue();
                Log.e("TAG", originalValue);
                try {
                    // Decoding twice turns a twice-encoded value back to plain text, e.g. "%253D"
                    // becomes "%3D" and then "=".
                    final String decode = URLDecoder.decode(URLDecoder.decode(originalValue, "UTF-8"), "utf-8");
                    Log.e("TAG", decode);
                    try {
                        URL url = new URL(decode);
                        URL urlReal = url.openConnection().getURL();
                        // A query like "deviceId=D1&supplyid=S9" gives deviceId to D1 and supplyid
                        // to S9; a pair such as "k=a=b" keeps only "a" as the value, and a URL
                        // with no query or a pair with no "=" throws and ends in the catch's error
                        // toast.
                        String[] paramArray = urlReal.getQuery().split("&");
                        Map<String, String> outMap = new HashMap<String, String>();
                        for (String param : paramArray) {
                            String[] s = param.split("=");
                            String key = s[0];
                            String value = s[1];
                            System.out.println(key + " = " + value);
                            outMap.put(key, value);
                        }

                        // Keys are matched case-sensitively, so only "deviceId" and "supplyid" are
                        // found.
                        String deviceID = outMap.get("deviceId");
                        String supplierId = outMap.get("supplyid");

                        //绑定设备
                        if (!TextUtils.isEmpty(deviceID) && !TextUtils.isEmpty(supplierId)) {
                            bind(deviceID, supplierId);
                        } else {
                            ToastUtils.showShortToast(this, "二维码信息有误!");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(this, "二维码信息有误!");
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(this, "解码失败!");
                }

            }

        }
    }

    //绑定设备
    private void bind(String TerminalSN, String SupplierID) {
        // Signs ten keys whose values must match the arguments passed to the presenter below,
        // since the sign is computed over them.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");

        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);

        params.put("BodyID", SPHelper.getBodyId());
        params.put("StoreID", StoreID);
        params.put("TerminalSN", TerminalSN);

        //厂商id
        params.put("SupplierID", SupplierID);

        // E.g. "商户" gives "2"; only "公司" gives "1".
        params.put("TerminalOwner", TerminalOwner.equals("公司") ? "1" : "2");

        // Stays empty if the mode text matches none of the three picker values.
        String termial = "";
        if (TerminalChargeMode.equals("押金")) {
            termial = "1";
        } else if (TerminalChargeMode.equals("买断")) {
            termial = "2";
        } else if (TerminalChargeMode.equals("免费")) {
            termial = "3";
        }
        params.put("TerminalChargeMode", termial);
        // Sent for every mode, including "免费" where the field is hidden.
        params.put("TerminalMoney", etTerminalMoney.getText().toString().trim());

        //终端地址
        params.put("InstallAddress", etLocationAddress.getText().toString().trim());

        String signData = AppUtils.getBeforeSignData(params);

        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", signData);

        // The owner code is computed again the same way as for the signed params, so both carry
        // the same value.
        mPresenter.bindAlipayTouchTerminal(SPHelper.getBodyId(), "10000001", timespan, StoreID, TerminalSN,
                SupplierID, TerminalOwner.equals("公司") ? "1" : "2", termial, etTerminalMoney.getText().toString().trim(), etLocationAddress.getText().toString().trim(), sign);

    }


    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_lite;
    }


    @Override
    public void onGetAlipayTouchTerminalList(GetTerminalListBean responese) {

    }

    @Override
    public void onBindAlipayTouchTerminal(ResComBean responese) {
        if (responese != null) {
            // Status "00" shows the message as a toast and closes the screen; any other status
            // keeps the screen open and shows the message in a dialog.
            if (responese.getStatus().equals("00")) {
                ToastUtils.showShortToast(this, responese.getMsg());
                finish();
            } else {
                showTip(responese.getMsg());
            }

        }

    }

    private void showTip(String msg) {
        // A dialog with a single confirm button that only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onUnbindAlipayTouchTerminal(ResComBean responese) {

    }

    @Override
    public void onStoreListBean(StoreListBean response) {
        // A null response or null data leaves storePicker unset, so the store row stays inactive.
        if (response == null || response.getData() == null) {
            return;
        }
        dataBeans = response.getData();
        //门店选择框
        storePicker = new StorePicker(this, R.style.MyTypeDialog, dataBeans);
        storePicker.setStoreClickListener(new StorePicker.OnStoreClickListener() {
            @Override
            public void onStoreClick(StoreListBean.DataBean item) {
                storePicker.dismiss();
                tvStore.setText(item.getStoreName());
                // Setting StoreID here is what lets the confirm check pass its first step.
                StoreID = item.getStoreID();
            }
        });
        // If the window is null the picker still works, since the listener is already set, but
        // keeps its default layout.
        Window window = storePicker.getWindow();
        if (window == null) {
            return;
        }
        // Places the picker at the bottom, full width and as tall as its content.
        window.setGravity(Gravity.BOTTOM);//底部
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度填充屏幕
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onInstallAddress(InstallAddressBean response) {
        if (response == null || response.getData() == null) {
            return;
        }
        String installAddress = response.getData().getInstallAddress();
        // A null address leaves the field as it was; an empty string clears it.
        if (installAddress != null) {
            etLocationAddress.setText(installAddress);
        }
    }
}
