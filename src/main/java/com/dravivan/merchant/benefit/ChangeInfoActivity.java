/*
 * Lets the user edit the settlement bank card number and mobile phone, while the name and ID
 * number stay read-only, and then submits a signed change request. The four current values arrive
 * as intent extras, fill the inputs in initView and serve as the baseline that commit compares
 * against. commit validates the inputs, signs the parameters and calls the presenter, which
 * answers through onChangeSettleInfo. When the status is "00", that callback writes the values
 * back into the intent and finishes with result code 300.
 */
package com.dravivan.merchant.benefit;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.dravivan.merchant.benefit.model.ChangeModel;
import com.dravivan.merchant.benefit.presenter.ChangePresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.TreeMap;

/**
 * 银联卡信息变更
 */

public class ChangeInfoActivity extends BaseActivity<ChangePresenter, ChangeModel> implements BnftContract.ChangeView {

    /**
     * These hold the values from the launching intent. commit overwrites Name and IdCardNum from
     * the read-only inputs, but BankCardNum and Mobile keep the original values for the unchanged
     * check.
     */
    private String Name = "";//	结算人姓名
    private String IdCardNum = "";//	证件号码  不允许修改
    private String BankCardNum = "";//	银行账户
    private String Mobile = "";//	手机号码

    /**
     * These hold the trimmed values the user entered. commit fills them, and they are returned to
     * the caller after a "00" response.
     */
    private String bankCardNum = "";
    private String mobile = "";

    private EditText et_settlement_name, et_settlement_code, et_card_number, et_settlement_contact;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString without a default returns null for a missing key. A null BankCardNum or Mobile
        // never equals the entered text, so the form then always counts as changed.
        Name = extras.getString("Name");
        IdCardNum = extras.getString("IdCardNum");
        BankCardNum = extras.getString("BankCardNum");
        Mobile = extras.getString("Mobile");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_info;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        et_settlement_name = findViewById(R.id.et_settlement_name);
        et_settlement_code = findViewById(R.id.et_settlement_code);
        et_card_number = findViewById(R.id.et_card_number);
        et_settlement_contact = findViewById(R.id.et_settlement_contact);

        et_card_number.setText(BankCardNum);
        et_settlement_name.setText(Name);
        et_settlement_code.setText(IdCardNum);
        et_settlement_contact.setText(Mobile);

        // Disabling these two inputs leaves the card number and phone as the only editable fields.
        et_settlement_name.setEnabled(false);
        et_settlement_code.setEnabled(false);

        et_card_number.requestFocus();
        et_card_number.setFocusable(true);

        initStatusBar();
    }

    public void back(View v) {
        onBackPressed();
    }

    public void commit(View v) {
        Name = et_settlement_name.getText().toString().trim();
        IdCardNum = et_settlement_code.getText().toString().trim();
        bankCardNum = et_card_number.getText().toString().trim();
        mobile = et_settlement_contact.getText().toString().trim();

        // The checks run in field order and stop at the first empty value, so each attempt shows
        // at most one toast.
        if (TextUtils.isEmpty(Name)) {
            ToastUtils.showShortToast(this, "请输入结算人姓名！");
            return;
        }

        if (TextUtils.isEmpty(IdCardNum)) {
            ToastUtils.showShortToast(this, "请输入证件号码！");
            return;
        }

        if (TextUtils.isEmpty(bankCardNum)) {
            ToastUtils.showShortToast(this, "请输入银行卡号！");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(this, "请输入手机号！");
            return;
        }

        // Example: if only the phone changed, bankCardNum equals BankCardNum but mobile differs,
        // so the request is sent. If neither field changed, commit stops here.
        if (bankCardNum.equals(BankCardNum) && mobile.equals(Mobile)) {
            ToastUtils.showShortToast(this, "结算信息未修改，无需提交！");
            return;
        }

        // TreeMap keeps its keys in ascending order, so the signing string follows BankCardNum,
        // BodyID, Mobile, Timespan, UserCode regardless of the order of the put calls.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        // The same timespan goes into the signed map and into the request, so the signature covers
        // the parameters actually sent.
        String timespan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timespan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("BankCardNum", bankCardNum);
        treeMap.put("Mobile", mobile);

        String beforeSignData = AppUtils.getBeforeSignData(treeMap);
        // The signature comes from the key-ordered string and is passed to the presenter along
        // with the plain parameters.
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

        mPresenter.changeSettleInfo(SPHelper.getBodyId(), "10000001", timespan, bankCardNum, mobile, sign);
    }

    /**
     * Only API 23 and above get a white status bar with dark icons. On older versions the outer
     * check can pass, but nothing changes.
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
    public void showLoading(String msg) {

    }

    @Override
    public void onChangeSettleInfo(UpLoadTaxBean upLoadTaxBean) {
        if (upLoadTaxBean != null) {
            // Status "00" returns the edited values through setResult and closes the screen. Any
            // other status only shows the returned message and keeps the form open.
            if (upLoadTaxBean.getStatus().equals("00")) {
                ToastUtils.showShortToast(this, upLoadTaxBean.getMsg());

                // The launching intent is reused as the result, so its original extras are
                // overwritten under the same four keys.
                Intent data = getIntent();
                data.putExtra("Name", Name);
                data.putExtra("IdCardNum", IdCardNum);
                data.putExtra("BankCardNum", bankCardNum);
                data.putExtra("Mobile", mobile);
                setResult(300, data);
                finish();
            } else {
                ToastUtils.showShortToast(this, upLoadTaxBean.getMsg());
            }
        } else {
            ToastUtils.showShortToast(this, "提交失败！");
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
