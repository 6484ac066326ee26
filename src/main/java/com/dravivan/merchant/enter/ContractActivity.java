/*
 * Runs a contract-signing screen. The user asks for an SMS verification code, types it in, and the
 * screen then submits the confirmation and, after that, an automatic-review request. Each request
 * builds a TreeMap from a timestamp and the body, merchant and aptitude values held in SPHelper,
 * signs it with the MD5 helper, and passes the same values to the presenter. Results come back
 * through the three on-callbacks. A "00" status on the send result starts a 60-second countdown
 * that locks the send button. A "00" on the confirm result chains the auto-review request. A "00"
 * on the auto-review result shows a dialog that leads to merchant management. The countdown is
 * cancelled in onDestroy.
 */
package com.dravivan.merchant.enter;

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

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.enter.mvp.ContractContract;
import com.dravivan.merchant.enter.mvp.ContractModel;
import com.dravivan.merchant.enter.mvp.ContractPresenter;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.TipDialog;
import com.dravivan.merchant.widget.UpdateDialog;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.TreeMap;

public class ContractActivity extends BaseActivity<ContractPresenter, ContractModel>
        implements ContractContract.View, View.OnClickListener {

    private Button btn_ok;
    private Button btn_send;
    private EditText etCode;
    /**
     * Holds the resend countdown that is currently running. It is replaced after each "00" send
     * result and cancelled in onDestroy.
     */
    private TimeCount timeCount;

    /**
     * On API 23 (M) and above, paints the status bar white and switches it to dark icons. Older
     * versions keep the window's default status bar.
     */
    private void initColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.white));
            //状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, which every commit4 method then calls
        // into.
        mPresenter.setVM(this, mModel);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_contract;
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

    public void back(View v) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Click ids other than the two buttons do nothing.
        switch (v.getId()) {
            case R.id.btn_ok:
                commit4ConfirmContractMsg();
                break;
            case R.id.btn_send:
                commit4SendContractMsg();
                break;

        }
    }

    /**
     * A TreeMap iterates its keys in sorted order whatever order they are put in, so the signed
     * data follows Apititude, BodyID, MerchantID, Timespan, UserCode.
     */
    private void commit4SendContractMsg() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        // The timestamp is read once and reused in both the map and the presenter call, so the
        // signature covers the exact value that is sent.
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("MerchantID", SPHelper.getMerchantId());
        treeMap.put("Apititude", SPHelper.getApititude());
        String beforeSignData = AppUtils.getBeforeSignData(treeMap);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        // The presenter takes its arguments in a different order from the map's keys, and each
        // value is read again from SPHelper, so each one must equal the value signed above.
        mPresenter.commit4SendContractMsg(SPHelper.getBodyId(), "10000001", timeSpan, SPHelper.getMerchantId(), SPHelper.getApititude(), sign);
    }

    /**
     * Uses the same parameters and signing as the SMS request. Its only caller is
     * onCommit4ConfirmContractMsg, after a "00" status.
     */
    private void commit4MerchantAuto() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("MerchantID", SPHelper.getMerchantId());
        treeMap.put("Apititude", SPHelper.getApititude());
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));
        mPresenter.commit4MerchantAuto(SPHelper.getBodyId(), "10000001", timeSpan, SPHelper.getMerchantId(), SPHelper.getApititude(), sign);
    }

    private void commit4ConfirmContractMsg() {
        String verifyCode = etCode.getText().toString().trim();
        // The code is trimmed first, so blank or whitespace-only input only shows a toast and
        // sends nothing.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShortToast(this, "请填写验证码");
            return;
        }

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("MerchantID", SPHelper.getMerchantId());
        treeMap.put("Apititude", SPHelper.getApititude());
        // VerifyCode sorts after UserCode, so it becomes the last key in the signed data.
        treeMap.put("VerifyCode", verifyCode);
        String beforeSignData = AppUtils.getBeforeSignData(treeMap);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.commit4ConfirmContractMsg(SPHelper.getBodyId(), "10000001", timeSpan, SPHelper.getMerchantId(), SPHelper.getApititude(), verifyCode, sign);

    }

    // 发送短信的回调
    @Override
    public void onCommit4SendContractMsg(AddMerchantBean addMerchantBean) {
        // A null bean, or a status other than "00" with a null message, matches neither branch,
        // and nothing is shown.
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            // Cancelling any earlier timer first keeps two countdowns from writing to the button
            // at the same time.
            if (timeCount != null) {
                timeCount.cancel();
            }
            // 60,000 ms in total with 1,000 ms ticks, so the label counts down about one whole
            // second per tick.
            timeCount = new TimeCount(60 * 1000, 1000);
            timeCount.start();
            ToastUtils.showShortToast(this, addMerchantBean.getMsg());
        } else if (addMerchantBean != null && addMerchantBean.getMsg() != null) {
            TipDialog tipDialog = new TipDialog(this, "获取短信失败", addMerchantBean.getMsg(), R.style.CustomDialog);
            tipDialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                @Override
                public void cancel() {
                    tipDialog.dismiss();
                }
            });
            // Being non-cancelable, the dialog ignores back and outside taps and closes only
            // through its cancel listener.
            tipDialog.setCancelable(false);
            tipDialog.show();

        }
    }

    // 协议签署
    @Override
    public void onCommit4ConfirmContractMsg(AddMerchantBean addMerchantBean) {
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            // The review request is sent only after the contract confirmation returns "00".
            commit4MerchantAuto();
        } else if (addMerchantBean != null && addMerchantBean.getMsg() != null) {
            TipDialog tipDialog = new TipDialog(this, "协议签署失败", addMerchantBean.getMsg(), R.style.CustomDialog);
            tipDialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                @Override
                public void cancel() {
                    tipDialog.dismiss();
                }
            });
            tipDialog.setCancelable(false);
            tipDialog.show();

        }
    }

    // 自动审核
    @Override
    public void onCommit4MerchantAuto(AddMerchantBean addMerchantBean) {
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            // The dialog cannot be cancelled. Its cancel listener opens merchant management and
            // finishes this activity, so back does not return to the signing screen.
            UpdateDialog updateDialog = new UpdateDialog(ContractActivity.this, R.style.CustomDialog);
            updateDialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                @Override
                public void cancel() {
                    Intent intent = new Intent(ContractActivity.this, MerchantManageActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            updateDialog.setCancelable(false);
            updateDialog.show();
        } else if (addMerchantBean != null && addMerchantBean.getMsg() != null) {
            TipDialog tipDialog = new TipDialog(this, "提交自动审核失败", addMerchantBean.getMsg(), R.style.CustomDialog);
            tipDialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                @Override
                public void cancel() {
                    tipDialog.dismiss();
                }
            });
            tipDialog.setCancelable(false);
            tipDialog.show();

        }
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

    @Override
    protected void onDestroy() {
        // Stops and drops the timer before the activity is torn down, so no later tick or finish
        // callback updates its views.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }


    /**
     * Declared non-static so its callbacks can reach btn_send and the activity's resources.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick re-applies the locked grey style. The label shows whole seconds by
            // integer division, so 45,300 ms shows 45.
            btn_send.setClickable(false);
            btn_send.setBackground(getResources().getDrawable(R.drawable.button_all_round_bg_grey));
            btn_send.setTextColor(getResources().getColor(R.color.red));
            btn_send.setText("重发(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes clickable again with the blue style and
            // a re-fetch label.
            btn_send.setClickable(true);
            btn_send.setBackground(getResources().getDrawable(R.drawable.button_all_round_bg_blue));
            btn_send.setTextColor(getResources().getColor(R.color.white));
            btn_send.setClickable(true);
            btn_send.setText("重新获取");

        }


    }
}
