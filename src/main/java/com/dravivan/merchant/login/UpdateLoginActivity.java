/*
 * Lets a user change their login password. initView binds the three password fields and wires the
 * confirm button to login. login validates the inputs in a fixed order and, once every check
 * passes, signs the request fields with MD5 and asks the presenter to run modifyPwd. The result
 * comes back through onUpDatePwd. On status "00" it stores the new password, opens LoginActivity
 * and closes this screen; any other status shows the server's message.
 */
package com.dravivan.merchant.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.LoginBean;
import com.dravivan.merchant.bean.ModeBean;
import com.dravivan.merchant.contract.LoginContract;
import com.dravivan.merchant.model.LoginModel;
import com.dravivan.merchant.persenter.LoginPersenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;

import java.util.TreeMap;

import org.wordpress.android.util.ToastUtils;

public class UpdateLoginActivity extends BaseActivity<LoginPersenter, LoginModel> implements LoginContract.View , View.OnClickListener{

    private EditText etSendNewPwd;
    private EditText etNewPwd;
    private EditText etOldPwd;
    private Button btnConfirm;
    /**
     * Accepts 8 to 16 ASCII letters or digits, but the two lookaheads reject a string made only of
     * digits or only of letters: "abc12345" passes, "12345678" and "abcdefgh" fail a lookahead,
     * and "abc1234" fails on length.
     */
    String regex ="^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * Acts only on API 23 and up, where it paints the status bar white and switches its icons to
     * the dark style so they stay visible; on 21 and 22 the outer check passes but nothing
     * changes.
     */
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
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_login;
    }

    @Override
    public void initPresenter() {
        // Connects this activity and the model to the presenter before any modifyPwd request is
        // made.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initStatusBar();
        etSendNewPwd = findViewById(R.id.etSendNewPwd);
        etNewPwd = findViewById(R.id.etNewPwd);
        etOldPwd = findViewById(R.id.etOldPwd);
        btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
    }
    public void back(View view){
        onBackPressed();
    }
    @Override
    public void showErrorTip(String msg) {

    }
    @Override
    public void onUpDatePwd(ModeBean bean) {
        // A null response is ignored without feedback. On "00" the new password is read again from
        // etNewPwd, so the field must still hold what was sent. finish removes this screen so Back
        // does not return to it.
        if(bean!=null){
            if(bean.getStatus().equals("00")){
                SPHelper.setPassword(etNewPwd.getText().toString().trim());
                startActivity(new Intent(UpdateLoginActivity.this,LoginActivity.class));
                finish();
            }else{
                ToastUtils.showToast(UpdateLoginActivity.this,bean.getMsg());
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnConfirm:
                login(view);
                break;
        }
    }

    @Override
    public void onLogin(LoginBean loginBean) {
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
    /**
     * Checks run in order and stop at the first failure, showing one toast: old password empty,
     * new password empty, new password failing regex, confirmation empty, confirmation different.
     * All three values are trimmed first, so leading and trailing spaces never count toward a
     * password.
     */
    public void login(View view){
        String oldPwd = etOldPwd.getText().toString().trim();
        String password = etNewPwd.getText().toString().trim();
        String sendPwd = etSendNewPwd.getText().toString().trim();

        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showToast(UpdateLoginActivity.this,"请输入旧密码");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(UpdateLoginActivity.this,"请输入新密码");
        }else if (!password.matches(regex)) {
            ToastUtils.showToast(UpdateLoginActivity.this,"密码必须包含数字和字母且不少于8位");
        }else if (TextUtils.isEmpty(sendPwd)) {
            ToastUtils.showToast(UpdateLoginActivity.this,"请再次输入登录密码");
        }else if (!password.equals(sendPwd)) {
            ToastUtils.showToast(UpdateLoginActivity.this,"两次密码输入不一致");
        }else{
            // The TreeMap sorts keys naturally, so the fields reach getBeforeSignData as BodyID,
            // NewPassword, OldPassword, Timespan, UserCode, whatever order they are put in.
            TreeMap<String, String> beforeMap = new TreeMap<>();
            beforeMap.put("UserCode", "10000001");
            beforeMap.put("BodyID", SPHelper.getBodyId());
            // One timespan value goes both into the signed fields and into modifyPwd, so the
            // signature and the request describe the same moment; reading it twice could give two
            // different values.
            String timeSpan = AppUtils.getTimeSpan();
            beforeMap.put("Timespan", timeSpan);
            beforeMap.put("OldPassword", oldPwd);
            beforeMap.put("NewPassword", password);
            String beforeSignData = AppUtils.getBeforeSignData(beforeMap);
            String key = "YOUR_SIGN_KEY";
            // The signature covers the user code "10000001" and the timespan, so the values passed
            // to modifyPwd must stay identical to the ones put in beforeMap.
            String signData = AppUtils.encoderByMd5(key, beforeSignData);
            mPresenter.modifyPwd(SPHelper.getBodyId(),oldPwd,password,"10000001",timeSpan,signData);
        }
    }
}
