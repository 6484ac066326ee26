/*
 * Runs a wallet withdrawal screen: wallet limits, balance and account holder details arrive as
 * intent extras and are shown, and the entered amount then goes through a two-step server flow via
 * the presenter. Pressing confirm sends a signed preview request; an accepted preview shows its
 * text in a dialog whose OK opens a pay password dialog, and the entered password triggers a
 * signed confirm request. Each request builds a TreeMap of its parameters, signs the joined string
 * with MD5 through AppUtils, and passes the same values plus that signature to the presenter. The
 * response callbacks branch on the returned status to close the screen, open another screen, or
 * show the message as a toast.
 */
package com.dravivan.merchant.act.withdraw;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.ActConfirmWithdrawBean;
import com.dravivan.merchant.bean.ActWithdrawPageBean;
import com.dravivan.merchant.bean.ActWithdrawPreviewBean;
import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.BenefitActivity;
import com.dravivan.merchant.benefit.ChangeInfoActivity;
import com.dravivan.merchant.benefit.PreviewInfo;
import com.dravivan.merchant.contract.ActContract;
import com.dravivan.merchant.mine.SetPayPwdActivity;
import com.dravivan.merchant.model.ActWithdrawModel;
import com.dravivan.merchant.persenter.ActWithdrawPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.view.PayPassWordDailog;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.alertdialog.AlertDialog;

import java.util.TreeMap;

public class WithDrawActivity extends BaseActivity<ActWithdrawPresenter, ActWithdrawModel> implements ActContract.ActWithdrawView, View.OnClickListener {
    private TextView tvBankName;
    private TextView tvBankAccount;
    private TextView tvBanlance;
    private TextView tvBalanceRange;
    private TextView tvTiXianAll;
    private EditText etBalance;
    private Button btnConfirmWithdraw;
    private PayPassWordDailog passWordDialog;

    /**
     * Wallet id read from the extras; it is sent under the key WalletID in preview and confirm
     * requests and under WalletBodyID in the page and confirm-page requests.
     */
    private String walletBodyID = "";
    /**
     * Last amount read from the input, trimmed; each request method rewrites it before signing.
     */
    private String money = "";
    /**
     * Limits, balance, fee and tax point stay as text and are only displayed, never parsed, so the
     * client makes no range check against them.
     */
    private String TxSingleMinMoney = "";
    private String TxSingleMaxMoney = "";
    private String Balance = "";
    private String AvailableBalance = "";
    private String TxSingleServiceFee = "";
    private String TxTaxPoint = "";

    /**
     * Account holder details from the extras; they are passed to ChangeInfoActivity for editing
     * and replaced by the values it returns.
     */
    private String BankCardNum = "";
    private String IdCardNum = "";
    private String Name = "";
    private String Mobile = "";

    /**
     * The status bar is painted white only from API 23, together with the light-status-bar flag
     * that makes its icons dark and needs API 23; on API 21 and 22 the inner check fails and the
     * bar is left as it is.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Any missing key yields null, which replaces the empty-string default; initView guards the
     * name, ID and card labels against that, but formats the range text with the values as given.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        walletBodyID = extras.getString("walletBodyID");
        TxTaxPoint = extras.getString("TxTaxPoint");
        TxSingleMinMoney = extras.getString("TxSingleMinMoney");
        TxSingleMaxMoney = extras.getString("TxSingleMaxMoney");
        Balance = extras.getString("Balance");
        AvailableBalance = extras.getString("AvailableBalance");
        TxSingleServiceFee = extras.getString("TxSingleServiceFee");

        BankCardNum = extras.getString("BankCardNum");
        Mobile = extras.getString("Mobile");
        Name = extras.getString("Name");
        IdCardNum = extras.getString("IdCardNum");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    public void initView() {
        initStatusBar();

        tvBankName = (TextView) findViewById(R.id.tvBankName);
        tvBankAccount = (TextView) findViewById(R.id.tvBankAccount);
        tvBanlance = (TextView) findViewById(R.id.tvBanlance);
        tvBalanceRange = (TextView) findViewById(R.id.tvBalanceRange);
        tvTiXianAll = (TextView) findViewById(R.id.tvTiXianAll);
        etBalance = (EditText) findViewById(R.id.etBalance);
        btnConfirmWithdraw = (Button) findViewById(R.id.btnConfirmWithdraw);
        btnConfirmWithdraw.setOnClickListener(this);
        tvTiXianAll.setOnClickListener(this);
        findViewById(R.id.changeInfo).setOnClickListener(this);

        // The holder label is set only when both name and ID number are present; otherwise the
        // layout's own text stays.
        if (Name != null && IdCardNum != null) {
            tvBankName.setText(String.format("账  户  名: %s\n证件号码: %s", Name, IdCardNum));
        }

        // Mobile is shown together with the card number, so this label depends only on the card
        // number being non-empty.
        if (!TextUtils.isEmpty(BankCardNum)) {
            tvBankAccount.setText(String.format("手  机  号: %s\n银行卡号: %s", Mobile, BankCardNum));
        }

        if (!TextUtils.isEmpty(Balance)) {
            tvBanlance.setText(Balance);
        }
        // %% prints a literal percent sign after the tax point, so a TxTaxPoint of 0.6 shows as
        // 单笔税点0.6%.
        tvBalanceRange.setText(String.format("单笔提现金额最低为%s元，最高%s元\n单笔提现手续费%s元，单笔税点%s%%", TxSingleMinMoney, TxSingleMaxMoney, TxSingleServiceFee, TxTaxPoint));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirmWithdraw:
                getWithdrawPreview();
                break;
            case R.id.tvTiXianAll:
                // Fills the input with the balance as displayed and moves the cursor to its end so
                // typing continues after it; an empty balance leaves the cursor alone.
                String s = tvBanlance.getText().toString();
                etBalance.setText(s);
                if (s.length() != 0) {
                    etBalance.setSelection(s.length());
                }
                break;
            case R.id.changeInfo:
                // Opens the edit screen with the current details under request code 300; the
                // edited values come back in onActivityResult.
                Intent intent = new Intent(this, ChangeInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("BankCardNum", BankCardNum);
                bundle.putString("Mobile", Mobile);
                bundle.putString("Name", Name);
                bundle.putString("IdCardNum", IdCardNum);
                intent.putExtras(bundle);
                startActivityForResult(intent, 300);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is applied only when its result code is 300 and it carries data; returned
        // extras may be null and overwrite the stored fields, and the labels are refreshed under
        // the same guards as in initView.
        if (resultCode == 300 && data != null) {
            Name = data.getStringExtra("Name");
            IdCardNum = data.getStringExtra("IdCardNum");
            BankCardNum = data.getStringExtra("BankCardNum");
            Mobile = data.getStringExtra("Mobile");

            if (Name != null && IdCardNum != null) {
                tvBankName.setText(String.format("账  户  名: %s\n证件号码: %s", Name, IdCardNum));
            }

            if (!TextUtils.isEmpty(BankCardNum)) {
                tvBankAccount.setText(String.format("手  机  号: %s\n银行卡号: %s", Mobile, BankCardNum));
            }
        }
    }

    /**
     * Shows the server's preview text; only the positive button continues to the password step,
     * and cancelling ends the flow without any request.
     */
    private void showPreviewDialog(String msg) {
        AlertDialog.newBuilder(this)
                .setTitle("提现预览")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPassWordDialog();
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private void showPassWordDialog() {
        // The password dialog is created once and reused, while its listener is set again on every
        // showing.
        if (passWordDialog == null) {
            passWordDialog = new PayPassWordDailog(WithDrawActivity.this);
        }
        passWordDialog.setListener(new PayPassWordDailog.Listener() {
            @Override
            public void onConfirm(String password) {
                super.onConfirm(password);
                // The input is cleared before the request so the reused dialog opens empty next
                // time; the dialog itself stays open until a success response dismisses it.
                passWordDialog.clearPsw();
                confirmWithdraw(password);
            }
        });
        passWordDialog.show();
        passWordDialog.setPayMoneyViewGone();
    }

    /**
     * Loading and error callbacks from the presenter leave the screen unchanged.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * 获取提现确认页
     */
    private void getWithdrawPage() {
        // TreeMap iterates in natural key order, so the string to sign is built in a fixed order
        // whatever the insertion order, here BodyID, Timespan, UserCode, WalletBodyID.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("WalletBodyID", walletBodyID);

        String beforeSignData = AppUtils.getBeforeSignData(map);
        // The map is used only to build the signature; the presenter receives the same values as
        // separate arguments, so a change to any key or value has to be made in both places.
        String paraSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

        mPresenter.getWithdrawPage(SPHelper.getBodyId(), "10000001", timeSpan, walletBodyID, paraSign);
    }

    /**
     * 提现预览
     */
    private void getWithdrawPreview() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        // The preview signs the wallet id under the key WalletID, while the page and confirm-page
        // requests use WalletBodyID.
        map.put("WalletID", walletBodyID);

        // The amount is read before signing, and the method stops with a toast when it is empty;
        // other values, such as zero or an amount over the limit, are left for the server to
        // judge.
        money = etBalance.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showShortToast(this, "请输入提现金额！");
            return;
        }
        map.put("Money", money);

        String beforeSignData = AppUtils.getBeforeSignData(map);
        String paraSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

        mPresenter.withdrawPreview(SPHelper.getBodyId(), "10000001", timeSpan, walletBodyID, money, paraSign);
    }

    /**
     * 确认提现
     */
    private void confirmWithdraw(String payPassword) {
        // Sorted, the signed keys here are BodyID, Money, PayPassword, Timespan, UserCode,
        // WalletID, so the password is part of the signed data.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("WalletID", walletBodyID);
        // The amount is read again from the input rather than reused from the preview, so an edit
        // made after the preview is the amount that gets confirmed.
        money = etBalance.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showShortToast(this, "请输入提现金额！");
            return;
        }
        map.put("Money", money);
        map.put("PayPassword", payPassword);

        String beforeSignData = AppUtils.getBeforeSignData(map);
        String paraSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

        mPresenter.confirmWithdraw(SPHelper.getBodyId(), "10000001", timeSpan, walletBodyID, money, payPassword, paraSign);
    }

    /**
     * 提现确认
     */
    private void getConfirmWithdraw() {
        // Builds the same signed amount request as the preview, but keyed with WalletBodyID, and
        // sends it through the presenter's getConfirmWithdraw.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("WalletBodyID", walletBodyID);

        money = etBalance.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showShortToast(this, "请输入提现金额！");
            return;
        }
        map.put("Money", money);

        String beforeSignData = AppUtils.getBeforeSignData(map);
        String paraSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

        mPresenter.getConfirmWithdraw(SPHelper.getBodyId(), "10000001", timeSpan, walletBodyID, money, paraSign);
    }

    @Override
    public void onGetWithdrawPage(ActWithdrawPageBean actWithdrawPageBean) {
        // Replaces the labels with server values; the range text here carries only the minimum and
        // maximum, without the fee and tax line.
        if (actWithdrawPageBean != null && actWithdrawPageBean.getData() != null) {
            tvBankName.setText(actWithdrawPageBean.getData().getBankName());
            tvBankAccount.setText(actWithdrawPageBean.getData().getBankCardNumber());
            tvBanlance.setText(actWithdrawPageBean.getData().getBalance());
            tvBalanceRange.setText(String.format("单笔提现金额最低为%s元，最高%s元", actWithdrawPageBean.getData().getMinMoney(), actWithdrawPageBean.getData().getMaxMoney()));
        } else {
            ToastUtils.showShortToast(this, "获取信息失败!");
        }
    }

    @Override
    public void onGetWithdrawPreview(ActWithdrawPreviewBean actWithdrawPreviewBean) {
        if (actWithdrawPreviewBean != null && actWithdrawPreviewBean.getData() != null) {
            // Status 00 shows the returned preview text; any other status, or a response without
            // data, shows the server message, and a null response shows a generic error toast.
            if (actWithdrawPreviewBean.getStatus().equals("00")) {
                showPreviewDialog(actWithdrawPreviewBean.getData().getPopString());
            } else {
                ToastUtils.showShortToast(this, actWithdrawPreviewBean.getMsg());
            }
        } else if (actWithdrawPreviewBean != null) {
            ToastUtils.showShortToast(this, actWithdrawPreviewBean.getMsg());
        } else {
            ToastUtils.showShortToast(this, "请求错误！");
        }
    }

    @Override
    public void onGetConfirmWithdraw(ActConfirmWithdrawBean actConfirmWithdrawBean) {
        // A null response shows nothing; status 00 shows the message and closes the screen on OK,
        // and any other status shows the message as a toast.
        if (actConfirmWithdrawBean != null) {
            if ("00".equals(actConfirmWithdrawBean.getStatus())) {
                AlertDialog.newBuilder(this)
                        .setTitle("提示")
                        .setMessage(actConfirmWithdrawBean.getMsg())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onBackPressed();
                            }
                        })
                        .create()
                        .show();
            } else {
                ToastUtils.showShortToast(this, actConfirmWithdrawBean.getMsg());
            }
        }
    }

    @Override
    public void onWithdrawPreview(PreviewInfo previewInfo) {
        if (previewInfo != null) {
            // Status 00 continues to the preview dialog; 03 shows the message with an OK that
            // opens SetPayPwdActivity while this screen stays; any other status shows the message
            // as a toast.
            if (previewInfo.getStatus().equals("00")) {
                showPreviewDialog(previewInfo.getData().getPopstring());
            } else if (previewInfo.getStatus().equals("03")) {
                AlertDialog.newBuilder(this)
                        .setTitle("提示")
                        .setMessage(previewInfo.getMsg())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(WithDrawActivity.this, SetPayPwdActivity.class);
                                startActivity(intent);
                            }
                        })
                        .create()
                        .show();
            } else {
                ToastUtils.showShortToast(this, previewInfo.getMsg());
            }
        } else {
            ToastUtils.showShortToast(this, "请求错误！");
        }
    }

    @Override
    public void onConfirmWithdraw(UpLoadTaxBean uploadTaxBean) {
        if (uploadTaxBean != null) {
            // Status 00 shows the message, closes this screen on OK and dismisses the password
            // dialog at once; 02 offers to open BenefitActivity; other statuses toast the message,
            // and a null response shows nothing.
            if ("00".equals(uploadTaxBean.getStatus())) {
                AlertDialog.newBuilder(this)
                        .setTitle("提示")
                        .setMessage(uploadTaxBean.getMsg())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onBackPressed();
                            }
                        })
                        .create()
                        .show();
                // passWordDialog is set by this point, because in this file confirmWithdraw runs
                // only from that dialog's listener.
                passWordDialog.dismiss();
            } else if ("02".equals(uploadTaxBean.getStatus())) {
                AlertDialog.newBuilder(this)
                        .setTitle("上传资质提示")
                        .setMessage(uploadTaxBean.getMsg())
                        .setPositiveButton("去签约", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closes the prompt before opening BenefitActivity; the withdrawal
                                // screen is not finished and stays in the back stack.
                                dialog.dismiss();
                                //账户上传，去签约
                                Intent intent = new Intent(WithDrawActivity.this,
                                        BenefitActivity.class);
                                startActivity(intent);
                            }
                        })
                        .create()
                        .show();
            } else {
                ToastUtils.showShortToast(this, uploadTaxBean.getMsg());
            }
        }
    }
}
