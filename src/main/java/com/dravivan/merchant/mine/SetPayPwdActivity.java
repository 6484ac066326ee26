/*
 * Drives a form for setting a payment password through a presenter, using three signed server
 * calls. On start it requests an image code, draws it and keeps the expected answer in
 * randomCheckcode. The user must type that answer before asking for an SMS code, and again before
 * submitting. Each request puts its fields in a TreeMap, builds a sign over them with SIGN_KEY,
 * and hands the same values to the presenter, whose results come back through the onGet/onChange
 * callbacks. A successful SMS request starts a 60-second countdown on the request button, and a
 * successful submit closes the screen.
 */
package com.dravivan.merchant.mine;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.SelfInfoBean;
import com.dravivan.merchant.contract.PersonContract;
import com.dravivan.merchant.model.PersonModel;
import com.dravivan.merchant.persenter.PersonPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.CountDownTimerUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.CodeUtils;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.TreeMap;

public class SetPayPwdActivity extends BaseActivity<PersonPresenter, PersonModel> implements PersonContract.View, View.OnClickListener {

    // Key used to sign request parameters
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    private Button tvBtnGetIdentifyCode;

    String mobilenumber = "";
    String verifycode = "";
    String password = "";
    String passwordConfirm = "";

    /**
     * Created lazily by deal() on the first successful SMS request and reused after that;
     * cancelled in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Expected image-code answer, set in onGetVerCode. It stays empty until the first response
     * arrives, so until then any non-empty typed code fails the comparison.
     */
    String randomCheckcode = "";
    String checkcode = "";

    private EditText etPhone;
    private EditText etCheckCode;
    private ImageView ivCheckcode;
    private EditText etIdentifyCode;
    private EditText etPassword;
    private EditText etPasswordConfirm;

    private CodeUtils codeUtils;
    String rPhone;
    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initStatusBar();
        codeUtils = CodeUtils.getInstance();
        etPhone = (EditText) findViewById(R.id.etPhone);
        // Prefills the phone field when the launching intent carries a "Mobile" extra;
        // SettingsActivity starts this screen without one, so from there the field starts empty.
        String mobile = getIntent().getStringExtra("Mobile");
        if(!TextUtils.isEmpty(mobile)){
            etPhone.setText(mobile);
        }
        etPassword = (EditText) findViewById(R.id.etPassword);
        etPasswordConfirm = (EditText) findViewById(R.id.etPasswordConfirm);
        etCheckCode = (EditText) findViewById(R.id.etCheckCode);
        ivCheckcode = (ImageView) findViewById(R.id.ivCheckcode);
        etIdentifyCode = (EditText) findViewById(R.id.etIdentifyCode);
        tvBtnGetIdentifyCode = (Button) findViewById(R.id.tvBtnGetIdentifyCode);

        findViewById(R.id.btnConfirm).setOnClickListener(this);
        tvBtnGetIdentifyCode.setOnClickListener(this);
        ivCheckcode.setOnClickListener(this);
        // The first image code is fetched here, so randomCheckcode gets set without the user
        // tapping the image.
        getCheckCode();
    }

    public void back(View v) {
        onBackPressed();
    }

    /**
     * Only API 23 and up get a change, a white status bar with dark icons, because the
     * light-status-bar flag exists only from that level; on 21 and 22 the outer check passes but
     * nothing is set.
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
    public void onGetVerCode(VerCodeBean verCodeBean) {
        if (verCodeBean != null) {
            // Status "00" is the only branch treated as success; any other status just shows the
            // server's message.
            if (verCodeBean.getStatus().equals("00")) {
                // Draws the server-supplied code into a bitmap, then takes codeUtils.getCode() as
                // the answer that later input is compared against.
                ivCheckcode.setImageBitmap(codeUtils.createBitmap(verCodeBean.getData().getVerCode()));
                randomCheckcode = codeUtils.getCode();
            } else {
                ToastUtils.showShortToast(this, verCodeBean.getMsg());
            }
        } else {
            ToastUtils.showShortToast(this, "请求失败!");
        }
    }

    /**
     * Requests a new image code. The TreeMap keeps keys sorted, so getBeforeSignData sees them in
     * the fixed order BodyID, Timespan, UserCode. The same timespan goes into both the sign and
     * the request so the two agree.
     */
    private void getCheckCode() {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        param.put("Timespan", timespan);
        param.put("BodyID", SPHelper.getBodyId());
        String beforeSignData = AppUtils.getBeforeSignData(param);
        String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSignData);
        mPresenter.getRandomCode(SPHelper.getBodyId(), "10000001", timespan,sign);
    }

    @Override
    public void onGetMessageCode(ResComBean response) {
        if (response != null) {
            if (response.getStatus().equals("00")) {
                ToastUtils.showShortToast(this, response.getMsg());
                // Only a successful SMS request starts the countdown; a failed one shows the
                // message and leaves the timer untouched.
                deal();
            } else {
                ToastUtils.showShortToast(this, response.getMsg());
            }
        } else {
            ToastUtils.showShortToast(this, "请求失败!");
        }
    }

    @Override
    public void onChangePayPassword(ResComBean response) {
        if (response != null) {
            if (response.getStatus().equals("00")) {
                ToastUtils.showShortToast(this, response.getMsg());
               // A successful change closes this screen; a failure keeps the form open with its
               // entered values.
               finish();
            } else {
                ToastUtils.showShortToast(this, response.getMsg());
            }
        } else {
            ToastUtils.showShortToast(this, "请求失败!");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                commit();
                break;
            case R.id.tvBtnGetIdentifyCode:
                getIdentifyCode();
                break;
            case R.id.ivCheckcode:
                // The image can only be refreshed once a phone number is entered, even though
                // getCheckCode does not send the number.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入手机号!");
                    return ;
                }
                getCheckCode();
                break;
        }
    }

    /**
     * Asks the server to send an SMS code. The typed image code is first checked locally, ignoring
     * case, so "aB3x" matches "AB3X". A mismatch also requests a fresh image before returning.
     */
    private void getIdentifyCode() {
        mobilenumber = etPhone.getText().toString().trim();
        checkcode = etCheckCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobilenumber)) {
            ToastUtils.showShortToast(this, "请输入手机号!");
            return;
        }
        if (TextUtils.isEmpty(checkcode)) {
            ToastUtils.showShortToast(this, "请输入图形验证码!");
            return ;
        }
        if(!checkcode.equalsIgnoreCase(randomCheckcode)){
            ToastUtils.showShortToast(this, "图形验证码输入错误!");
            getCheckCode();
            return;
        }
        // The signed fields are UserCode, Timespan, BodyID, VerCode and Mobile, and the same
        // values are passed to getMessageCode.
        TreeMap<String, String> param = new TreeMap<>();
        param.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        param.put("Timespan", timespan);
        param.put("BodyID", SPHelper.getBodyId());
        param.put("VerCode", checkcode);
        param.put("Mobile", mobilenumber);
        String beforeSignData = AppUtils.getBeforeSignData(param);
        String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSignData);
        mPresenter.getMessageCode(SPHelper.getBodyId(), "10000001", timespan, checkcode, mobilenumber,sign);
    }

    /**
     * Validates the fields in order, stopping at the first failure with a toast, then sends the
     * signed change request. The image code is rechecked here, so it must still match the image
     * currently held in randomCheckcode.
     */
    private void commit() {
        verifycode = etIdentifyCode.getText().toString().trim();
        mobilenumber = etPhone.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        passwordConfirm = etPasswordConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(mobilenumber)) {
            ToastUtils.showShortToast(this, "请输入手机号!");
            return;
        }
        checkcode = etCheckCode.getText().toString().trim();
        if (TextUtils.isEmpty(checkcode)) {
            ToastUtils.showShortToast(this, "请输入图形验证码!");
            return ;
        }
        if(!checkcode.equalsIgnoreCase(randomCheckcode)){
            ToastUtils.showShortToast(this, "图形验证码输入错误!");
            getCheckCode();
            return;
        }
        if (TextUtils.isEmpty(verifycode)) {
            ToastUtils.showShortToast(this, "请输入手机短信验证码!");
            return;
        }
        // Only length is checked, not content: "123456" and "abc123" both pass, while "12345"
        // fails.
        if (TextUtils.isEmpty(password) || password.length() != 6) {
            ToastUtils.showShortToast(this, "请输入6位数字密码!");
            return;
        }
        if (TextUtils.isEmpty(passwordConfirm) || passwordConfirm.length() != 6) {
            ToastUtils.showShortToast(this, "请再次输入密码，两次输入需保持一致！");
            return;
        }
        // This runs only after both length checks, so reaching it means two six-character values
        // that are compared exactly.
        if (!password.equals(passwordConfirm)) {
            ToastUtils.showShortToast(this, "两次密码输入不一致！");
            return;
        }
        // The sign covers MessageCode, Mobile and PayPassword along with the common UserCode,
        // Timespan and BodyID; the password is sent as typed, after trimming.
        TreeMap<String, String> param = new TreeMap<>();
        param.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        param.put("Timespan", timespan);
        param.put("BodyID", SPHelper.getBodyId());
        param.put("MessageCode", verifycode);
        param.put("Mobile", mobilenumber);
        param.put("PayPassword", password);
        String beforeSignData = AppUtils.getBeforeSignData(param);
        String sign = AppUtils.encoderByMd5(SIGN_KEY, beforeSignData);
        mPresenter.changePayPassword(SPHelper.getBodyId(), "10000001", timespan, verifycode, mobilenumber, password,sign);
    }

    /**
     * Runs the countdown on the SMS button, 60000 ms in total in 1000 ms steps, which makes 60
     * ticks. A later success calls start() on the same instance instead of building a new one.
     */
    private void deal() {
        if (mCountDownTimerUtils == null) {
            mCountDownTimerUtils = new CountDownTimerUtils(tvBtnGetIdentifyCode, 60000L, 1000L);
        }
        mCountDownTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        // Null when no SMS request ever succeeded; otherwise any running countdown is cancelled
        // before the activity is torn down.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    /**
     * No self-info request is made from this screen, so this contract callback does nothing.
     */
    @Override
    public void onGetSelfIno(SelfInfoBean selfInfoBean) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
