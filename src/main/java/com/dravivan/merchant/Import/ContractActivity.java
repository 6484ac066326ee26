/*
 * Runs the contract-signing step of merchant onboarding as a chain of three requests: send an SMS
 * code, confirm the agreement with that code, then submit the merchant for automatic review. Each
 * request builds a TreeMap of the same base fields read from SPHelper, signs the sorted map with
 * AppUtils.encoderByMd5 and passes the fields to the presenter, which answers through the
 * onCommit4... callbacks. A status of "00" counts as success. On success, the send callback starts
 * a 60-second resend countdown, the confirm callback fires the auto-review request, and the
 * auto-review callback shows a dialog that leads to merchant management. Failures that carry a
 * message show a TipDialog that back and outside taps cannot close.
 */
package com.dravivan.merchant.Import;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dravivan.merchant.Import.mvp.ContractContract;
import com.dravivan.merchant.Import.mvp.ContractModel;
import com.dravivan.merchant.Import.mvp.ContractPresenter;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.TipDialog;
import com.dravivan.merchant.widget.UpdateDialog;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.TreeMap;

/**
 * 合同确认界面布局
 */
public class ContractActivity extends BaseActivity<ContractPresenter, ContractModel>
        implements View.OnClickListener, ContractContract.View {
    /**
     * Fixed user code, sent as a request field and also put in the signed map, so changing it
     * changes every signature.
     */
    private static final String USERCODE = "10000001";
    /**
     * Key passed to AppUtils.encoderByMd5 together with the sorted parameter text to produce each
     * request's sign value.
     */
    private static final String SIGNKEY = "YOUR_SIGN_KEY";

    private Button btn_ok;
    private Button btn_send;
    private EditText etCode;
    /**
     * Resend countdown, created anew on each successful send and cancelled in onDestroy.
     */
    private TimeCount timeCount;

    /**
     * From Android 6.0 (API 23) on, paints the status bar white and asks for dark status bar icons
     * so they stay visible on it; older versions are left unchanged.
     */
    private void initColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //android6.0以后可以对状态栏文字颜色和图标进行修改
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    public void initPresenter() {
        // Every commit4... method calls mPresenter, so the presenter must be wired to this view
        // and the model first.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initColor();
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_send = (Button) findViewById(R.id.btn_send);
        etCode = (EditText) findViewById(R.id.etCode);
        btn_ok.setOnClickListener(this);
        btn_send.setOnClickListener(this);
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls, which would otherwise keep changing
        // btn_send after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                commit4ConfirmContractMsg();
                break;
            case R.id.btn_send:
                commit4SendContractMsg();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to send the SMS verification code. A TreeMap sorts its String keys, so
     * getBeforeSignData sees Apititude, BodyID, MerchantID, Timespan, UserCode in that order,
     * whatever order they were put in.
     */
    private void commit4SendContractMsg() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("UserCode", USERCODE);
        // The same timeSpan is signed and sent; reading a second value would make the sent field
        // differ from the signed one.
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("MerchantID", SPHelper.getMerchantId());
        treeMap.put("Apititude", SPHelper.getApititude());
        String sign = AppUtils.encoderByMd5(SIGNKEY, AppUtils.getBeforeSignData(treeMap));
        mPresenter.commit4SendContractMsg(SPHelper.getBodyId(), USERCODE,
                timeSpan, SPHelper.getMerchantId(), SPHelper.getApititude(), sign);
    }

    /**
     * Submits the merchant for automatic review. It is called only from
     * onCommit4ConfirmContractMsg after the code is accepted, and it signs the same five fields as
     * the send request.
     */
    private void commit4MerchantAuto() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("UserCode", USERCODE);
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("MerchantID", SPHelper.getMerchantId());
        treeMap.put("Apititude", SPHelper.getApititude());
        String sign = AppUtils.encoderByMd5(SIGNKEY, AppUtils.getBeforeSignData(treeMap));
        mPresenter.commit4MerchantAuto(SPHelper.getBodyId(), USERCODE,
                timeSpan, SPHelper.getMerchantId(), SPHelper.getApititude(), sign);
    }

    private void commit4ConfirmContractMsg() {
        // Blank or whitespace-only input stops here with a toast, so no request goes out without a
        // code.
        final String verifyCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShortToast(this, "请填写验证码");
            return;
        }
        TreeMap treeMap = new TreeMap();
        treeMap.put("UserCode", USERCODE);
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("MerchantID", SPHelper.getMerchantId());
        treeMap.put("Apititude", SPHelper.getApititude());
        // VerifyCode sorts after UserCode, so it is the last entry in the signed text and the only
        // field the other two requests lack.
        treeMap.put("VerifyCode", verifyCode);
        String sign = AppUtils.encoderByMd5(SIGNKEY, AppUtils.getBeforeSignData(treeMap));
        mPresenter.commit4ConfirmContractMsg(SPHelper.getBodyId(), USERCODE,
                timeSpan, SPHelper.getMerchantId(), SPHelper.getApititude(), verifyCode, sign);
    }

    @Override
    public void onCommit4SendContractMsg(AddMerchantBean bean) {
        // Success locks the send button for 60 s. When bean is null or has no message, nothing is
        // shown at all.
        if (bean != null && bean.getStatus().equals("00")) {
            // 60000 ms in total with 1000 ms ticks gives roughly sixty onTick calls before
            // onFinish enables the button again.
            timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
            timeCount.start(); // 开始计时
            ToastUtils.showShortToast(this, bean.getMsg());
        } else {
            if (bean != null && bean.getMsg() != null) {
                final TipDialog dialog = new TipDialog(this, "获取短信失败", bean.getMsg(), R.style.CustomDialog);
                // setCancelable(false) blocks back-press and outside-tap dismissal, so the dialog
                // closes only through this cancel hook.
                dialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    @Override
    public void onCommit4ConfirmContractMsg(AddMerchantBean bean) {
        if (bean != null && bean.getStatus().equals("00")) {
            // A successful confirmation does not close the screen. It chains straight into the
            // auto-review request, whose callback decides what happens next.
            commit4MerchantAuto();
        } else {
            if (bean != null && bean.getMsg() != null) {
                final TipDialog dialog = new TipDialog(this, "协议签署失败", bean.getMsg(), R.style.CustomDialog);
                dialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    @Override
    public void onCommit4MerchantAuto(AddMerchantBean bean) {
        if (bean != null && bean.getStatus().equals("00")) {

            // While shown, this dialog ignores back and outside taps. Its cancel hook opens
            // MerchantManageActivity, and finish() drops this screen from the back stack.
            final UpdateDialog dialog = new UpdateDialog(this, R.style.CustomDialog);
            dialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                @Override
                public void cancel() {
                    Intent intent = new Intent(ContractActivity.this, MerchantManageActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            if (bean != null && bean.getMsg() != null) {
                final TipDialog dialog = new TipDialog(this, "提交自动审核失败", bean.getMsg(), R.style.CustomDialog);
                dialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * Updates the resend button's look and text during the countdown and restores them when time
     * runs out.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程中显示变化
            btn_send.setClickable(false);
            btn_send.setBackground(ContractActivity.this.getResources().getDrawable(R.drawable.button_all_round_bg_grey));
            btn_send.setTextColor(ContractActivity.this.getResources().getColor(R.color.red));
            // Integer division truncates, so 4999 ms left shows 重发(4).
            btn_send.setText("重发" + "(" + millisUntilFinished / 1000 + ")");// 达到提示
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Makes the button clickable again and switches back to the blue background so a new
            // code can be requested.
            btn_send.setClickable(true);
            btn_send.setBackground(ContractActivity.this.getResources().getDrawable(R.drawable.button_all_round_bg_blue));
            btn_send.setTextColor(ContractActivity.this.getResources().getColor(R.color.white));
            btn_send.setClickable(true);
            btn_send.setText("重新获取");
        }
    }

}
