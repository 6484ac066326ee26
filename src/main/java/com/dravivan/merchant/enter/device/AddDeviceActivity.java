/*
 * Screen for binding a new device to a QR code: the user picks a device type, a product model when
 * the type is cloud speaker, a charge mode with an amount, and enters the device SN (typed or
 * scanned) and SIM details. On startup it asks the presenter for the speaker models, which arrive
 * in onCloundSound and fill modelList and mList for the model picker. Each picker writes its
 * choice into a TextView, and next() reads those texts back, maps them to numeric codes, validates
 * them, signs the request and calls bindDevice. onBindDevice closes the screen on success. The
 * scan row first requests permissions, then opens ScanActivity and copies its result into the SN
 * field.
 */
package com.dravivan.merchant.enter.device;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.bind.ScanActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.CashierInputFilter;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import fule.com.mydatapicker.DataPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class AddDeviceActivity extends BaseActivity<DevicePresenter, DeviceModel> implements DeviceContract.View, View.OnClickListener {
    private LinearLayout llDeviceType;
    private LinearLayout llDeviceModel;
    private LinearLayout llSpeaker;
    private LinearLayout llTerminalChargeMode;
    private RelativeLayout llTerminalMoney;
    private TextView tvDeviceType;
    private TextView tvDeviceModel;
    private TextView tvTerminalChargeMode;
    private EditText etTerminalSN;
    private EditText etTerminalMoney;
    private EditText etSIMCardNumber;
    private EditText etSIMCardMoney;
    /**
     * Speaker model chosen in the model picker. It is reset to null whenever a device type is
     * picked, and next() refuses a cloud-speaker bind while it is null.
     */
    private KvPairs.DataBean.KvPairsBean kvPairsBean;
    /**
     * Model entries from the server. onCloundSound replaces the whole list, and getModelBean
     * searches it by key.
     */
    private List<KvPairs.DataBean.KvPairsBean> modelList = new ArrayList<>();
    /**
     * Display keys of modelList, in the same order, used as the options of the model picker.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Read from the launching extras under "QRCodeID" (the key DeviceListActivity uses). It is
     * sent with the bind request and covered by its signature.
     */
    private String QRCodeID;
    private RelativeLayout rl_scan;
    /**
     * Pairs the ScanActivity launch with the check in onActivityResult.
     */
    private final int REQUEST_SCAN = 0x200;
    /**
     * Request code 200 matches the one set in checkPermission, so only that grant opens the
     * scanner. A denial does nothing.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 200) {
                Intent intent = new Intent(AddDeviceActivity.this, ScanActivity.class);
                startActivityForResult(intent, REQUEST_SCAN);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        QRCodeID = extras.getString("QRCodeID");
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model so that request results come back
        // through the DeviceContract.View callbacks below.
        mPresenter.setVM(this, mModel);
    }

    /**
     * Only on API 23 and above does this set a white status bar with dark icons. The
     * light-status-bar flag exists from M, so older versions keep the default bar.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));//状态栏颜色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public void initView() {
        initStatusBar();
        llDeviceType = findViewById(R.id.llDeviceType);
        llDeviceModel = findViewById(R.id.llDeviceModel);
        llSpeaker = findViewById(R.id.llSpeaker);
        llTerminalChargeMode = findViewById(R.id.llTerminalChargeMode);
        llDeviceType.setOnClickListener(this);
        llDeviceModel.setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        llTerminalChargeMode.setOnClickListener(this);
        tvTerminalChargeMode = findViewById(R.id.tvTerminalChargeMode);
        llTerminalMoney = findViewById(R.id.llTerminalMoney);
        tvDeviceType = findViewById(R.id.tvDeviceType);
        tvDeviceModel = findViewById(R.id.tvDeviceModel);
        etTerminalMoney = findViewById(R.id.etTerminalMoney);
        etSIMCardNumber = findViewById(R.id.etSIMCardNumber);
        etSIMCardMoney = findViewById(R.id.etSIMCardMoney);
        //扩展输入函数
        InputFilter[] filters = {new CashierInputFilter()};
        // Both money fields share the same CashierInputFilter array.
        etTerminalMoney.setFilters(filters);
        etSIMCardMoney.setFilters(filters);
        etTerminalMoney = findViewById(R.id.etTerminalMoney);
        etSIMCardNumber = findViewById(R.id.etSIMCardNumber);
        etSIMCardMoney = findViewById(R.id.etSIMCardMoney);
        etTerminalSN = findViewById(R.id.etTerminalSN);
        //二维码扫描
        rl_scan = findViewById(R.id.rl_scan);
        rl_scan.setOnClickListener(this);
        // Request for the speaker model list. TreeMap keeps its keys sorted, so getBeforeSignData
        // sees the fields in key order. The signature must cover the same timestamp that is passed
        // to getCloudSound.
        TreeMap<String, String> treeMap1 = new TreeMap<>();
        treeMap1.put("UserCode", "10000001");
        String timeSpan1 = AppUtils.getTimeSpan();
        treeMap1.put("Timespan", timeSpan1);
        treeMap1.put("BodyID", SPHelper.getBodyId());
        treeMap1.put("BodyType", SPHelper.getBodyType());
        String beforeSignData1 = AppUtils.getBeforeSignData(treeMap1);
        String encoderByMd51 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData1);
        // The result arrives later in onCloundSound. Until then the model picker has no options.
        mPresenter.getCloudSound(SPHelper.getBodyId(), "10000001", timeSpan1, SPHelper.getBodyType(), encoderByMd51);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the ids whose click listeners were registered in initView.
        switch (view.getId()) {
            case R.id.llDeviceModel:
                showChooseModel();
                break;
            case R.id.llDeviceType:
                showChooseDeviceType();
                break;
            case R.id.btn_ok:
                next();
                break;
            case R.id.llTerminalChargeMode:
                showChooseTerminalChargeMode();
                break;
            case R.id.rl_scan:
                // The scanner only opens after the permission grant reaches listener.
                checkPermission();
                break;
            default:
                break;
        }
    }

    /**
     * 选择终端收费方式
     */
    private void showChooseTerminalChargeMode() {
        // The chosen label is copied into tvTerminalChargeMode and compared verbatim in next(), so
        // these strings must match the ones checked there.
        final List<String> mList = new ArrayList<>();
        mList.add("押金");
        mList.add("买断");
        mList.add("免费");

        new DataPickerDialog.Builder(this)
                .setData(mList)
                .setSelection(1)
                .setTitle("选择终端收费方式")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String content, int position) {
                        tvTerminalChargeMode.setText(content);
                        // The free mode hides the amount row, and next() skips the amount check
                        // for it.
                        if (content.equals("免费")) {
                            //免费不要收费金额
                            llTerminalMoney.setVisibility(View.GONE);
                        } else {
                            llTerminalMoney.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create().show();
    }

    /**
     * Device type comes from the label text, not from a stored index, so the picker strings in
     * showChooseDeviceType must equal these. For example, picking "智能POS" gives DeviceType "3",
     * and an unpicked label stops here with a toast.
     */
    private void next() {
        String DeviceType = "";
        //1-云音响 2-云打印 3-智能pos 4-一体机
        if (tvDeviceType.getText().toString().trim().equals("云音响")) {
            DeviceType = "1";
        } else if (tvDeviceType.getText().toString().trim().equals("云打印")) {
            DeviceType = "2";
        } else if (tvDeviceType.getText().toString().trim().equals("智能POS")) {
            DeviceType = "3";
        } else if (tvDeviceType.getText().toString().trim().equals("一体机")) {
            DeviceType = "4";
        } else {
            ToastUtils.showShortToast(this, "请选择设备类型");
            return;
        }
        // DeviceKey stays empty for every type except cloud speaker, which alone requires a model.
        String DeviceKey = "";
        if (DeviceType.equals("1")) {
            if (kvPairsBean == null) {
                ToastUtils.showShortToast(this, "请选择云音响产品型号");
                return;
            }
            DeviceKey = kvPairsBean.getValue();
        }
        String DeviceSN = etTerminalSN.getText().toString().trim();
        if (TextUtils.isEmpty(DeviceSN)) {
            ToastUtils.showShortToast(this, "云设备SN不能为空");
            return;
        }
        // Deposit maps to "1" and buyout to "2", and both need a non-empty amount. Free maps to
        // "3". Any other label text leaves ChargeType empty and runs no check.
        String terminalChargeMode = tvTerminalChargeMode.getText().toString().trim();
        String ChargeType = "";
        if (terminalChargeMode.equals("押金")) {
            ChargeType = "1";//1-押金 2-买断 3-免费
            if (TextUtils.isEmpty(etTerminalMoney.getText().toString().trim())) {
                ToastUtils.showShortToast(this, "请输入收费金额");
                return;
            }
        } else if (terminalChargeMode.equals("买断")) {
            ChargeType = "2";
            if (TextUtils.isEmpty(etTerminalMoney.getText().toString().trim())) {
                ToastUtils.showShortToast(this, "请输入收费金额");
                return;
            }
        } else if (terminalChargeMode.equals("免费")) {
            ChargeType = "3";
        }
        // The signature covers UserCode, Timespan, BodyID, QRCodeID, DeviceKey, DeviceSN and
        // DeviceType only. The charge and SIM values go to bindDevice outside the signed map.
        TreeMap<String, String> treeMap1 = new TreeMap<>();
        treeMap1.put("UserCode", "10000001");
        String timeSpan1 = AppUtils.getTimeSpan();
        treeMap1.put("Timespan", timeSpan1);
        treeMap1.put("BodyID", SPHelper.getBodyId());
        treeMap1.put("QRCodeID", QRCodeID);
        treeMap1.put("DeviceKey", DeviceKey);
        treeMap1.put("DeviceSN", DeviceSN);
        treeMap1.put("DeviceType", DeviceType);
        // The amount is read even when the free mode has hidden its row, so any text left in that
        // field is still sent.
        String TerminalMoney = etTerminalMoney.getText().toString().trim();
        String SIMCardNumber = etSIMCardNumber.getText().toString().trim();
        String SIMCardMoney = etSIMCardMoney.getText().toString().trim();
        String beforeSignData1 = AppUtils.getBeforeSignData(treeMap1);
        String encoderByMd51 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData1);
        // The outcome arrives in onBindDevice.
        mPresenter.bindDevice(SPHelper.getBodyId(), "10000001", timeSpan1, QRCodeID, DeviceKey, DeviceSN, DeviceType, ChargeType, TerminalMoney, SIMCardNumber, SIMCardMoney, encoderByMd51);
    }

    /**
     * The picker returns the displayed text, which getModelBean maps back to a model entry by its
     * key.
     */
    private void showChooseModel() {
        new DataPickerDialog.Builder(this)
                .setData(mList)
                .setSelection(1)
                .setTitle("选择产品型号")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String content, int position) {
                        // getModelBean returns null when no key matches. The model label then
                        // keeps its previous text while kvPairsBean is cleared.
                        kvPairsBean = getModelBean(content);
                        if (kvPairsBean != null) {
                            tvDeviceModel.setText(kvPairsBean.getKey());
                            tvDeviceModel.setTextColor(getResources().getColor(R.color.color_black_333333));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create().show();
    }

    /**
     * Linear search that returns the first entry whose key equals the given text. With duplicate
     * keys the earlier one wins. On no match or an empty list it returns null.
     */
    private KvPairs.DataBean.KvPairsBean getModelBean(String key) {
        KvPairs.DataBean.KvPairsBean bean = null;
        for (KvPairs.DataBean.KvPairsBean kvPairsBean : modelList) {
            if (kvPairsBean.getKey().equals(key)) {
                bean = kvPairsBean;
                break;
            }
        }
        return bean;
    }

    private void showChooseDeviceType() {
        final List<String> mList = new ArrayList<>();
        mList.add("云音响");
        mList.add("云打印");
        mList.add("智能POS");
        mList.add("一体机");

        new DataPickerDialog.Builder(this)
                .setData(mList)
                .setSelection(0)
                .setTitle("选择设备类型")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String content, int position) {
                        tvDeviceType.setText(content);
                        // Clearing the model means any type change, even back to cloud speaker,
                        // requires the model to be picked again.
                        kvPairsBean = null;
                        // Only cloud speaker shows the model and speaker rows. Other types hide
                        // them and show a placeholder label.
                        if (content.equals("云音响")) {
                            llDeviceModel.setVisibility(View.VISIBLE);
                            llSpeaker.setVisibility(View.VISIBLE);
                            tvDeviceModel.setText("点击选择产品型号");
                            tvDeviceModel.setTextColor(getResources().getColor(R.color.colorPrimary));
                        } else {
                            llSpeaker.setVisibility(View.GONE);
                            llDeviceModel.setVisibility(View.GONE);
                            tvDeviceModel.setText("--");
                            tvDeviceModel.setTextColor(getResources().getColor(R.color.light_white));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create().show();
    }

    /**
     * Requests camera, storage and phone-state permissions under code 200, which listener checks
     * before it opens the scanner.
     */
    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
                .callback(listener)
                .start();
    }

    @Override
    public void onDeviceList(DeviceBean deviceBean) {

    }

    @Override
    public void onCloundSound(KvPairs kvPairs) {
        // Only a non-empty list replaces modelList. Its keys are appended to mList without
        // clearing it first.
        if (kvPairs != null) {
            if (kvPairs.getData().getKvPairs().size() > 0) {
                modelList = kvPairs.getData().getKvPairs();
                for (KvPairs.DataBean.KvPairsBean kvPairsBean : modelList) {
                    mList.add(kvPairsBean.getKey());
                }
            }
        }
    }

    @Override
    public void onBindDevice(BindDeviceBean bindDeviceBean) {
        if (bindDeviceBean != null) {
            // Status "00" means success. Finishing returns to DeviceListActivity, whose onResume
            // fetches the list again, so the new device appears there.
            if (bindDeviceBean.getStatus().equals("00")) {
                AddDeviceActivity.this.finish();
            } else {
                ToastUtils.showShortToast(this, bindDeviceBean.getMsg());
            }
        } else {
            ToastUtils.showShortToast(this, "返回数据错误！");
        }
    }

    @Override
    public void onUnBindDevice(UnBindDeviceBean unBindDeviceBean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only with non-null extras, the scan request code and RESULT_OK. The scanned text
        // then overwrites the SN field.
        if (data != null && data.getExtras() != null) {
            if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
                String scanResult = data.getStringExtra(EXTRA_SCAN_RESULT);
                Log.e("TAG", scanResult);
                if (scanResult != null) etTerminalSN.setText(scanResult);
            }
        }
    }

    /**
     * Extra key under which the scanned text is read back from ScanActivity.
     */
    String EXTRA_SCAN_RESULT = "EXTRA_SCAN_RESULT";
}
