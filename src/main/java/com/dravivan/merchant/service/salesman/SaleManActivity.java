/*
 * Shows one salesman's details and lets the user reset that salesman's password. initView reads
 * OperationerID from the launching Intent, binds the views and calls loadDetail, which signs a
 * request and fills the fields from the response. A confirmed reset calls resetOperPassword, and
 * after its result dialog appears loadDetail runs again so the new password appears. Both requests
 * build their signature the same way from a TreeMap of the sent values. The detail fields stay
 * empty until the first response arrives.
 */
package com.dravivan.merchant.service.salesman;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.service.agent.ResetPwdBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.TreeMap;

/**
 * 业务员详情: name, login account, phone, ID card, creation time and password of one salesman
 * (GetOperDetailInfo), with a password reset (ResetOperPassword).
 */
public class SaleManActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in initView from the "OperationerID" extra and sent by both requests; it stays
     * null if the launcher omitted the extra.
     */
    private String OperationerID;
    private TextView tvName;
    private TextView tvCode;
    private TextView tvPhone;
    private TextView tvIdCard;
    private TextView tvCreateTime;
    private EditText etPwd;
    private ImageView ivShowPassword;
    /**
     * Starts false, so the first tap switches the field to plain text.
     */
    private boolean isPwdShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_man;
    }

    /**
     * Left empty because both requests go directly through Api.getDefault() here.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        initColor();
        OperationerID = getIntent().getStringExtra("OperationerID");
        tvName = findViewById(R.id.tv_name);
        tvCode = findViewById(R.id.tv_code);
        tvPhone = findViewById(R.id.tv_phone);
        tvIdCard = findViewById(R.id.tv_id_card);
        tvCreateTime = findViewById(R.id.tv_create_time);
        etPwd = findViewById(R.id.etPwd);
        ivShowPassword = findViewById(R.id.ivShowPassword);
        findViewById(R.id.rlPasswordShow).setOnClickListener(this);
        findViewById(R.id.rlPasswordRest).setOnClickListener(this);
        loadDetail();
    }

    private void initColor() {
        Window window = getWindow();
        // The light status bar flag needs API 23, so older devices keep the default bar. The flag
        // makes the icons dark so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= 23) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    private void loadDetail() {
        // TreeMap keeps its keys sorted, so getBeforeSignData always sees BodyID, OperationerID,
        // Timespan, UserCode in that order, whatever order they are put in.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        // Taken once and used both in the signed map and in the request, so the signed value
        // equals the one sent.
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("OperationerID", OperationerID);
        // The signature is computed from exactly these four map entries, and the call below sends
        // the same four values plus that signature.
        String mSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        Api.getDefault().getOperDetailInfo(SPHelper.getBodyId(), "10000001", timeSpan, OperationerID, mSign)
                .compose(RxSchedulers.<OperDetailBean>io_main())
                .subscribe(new RxSubscriber<OperDetailBean>(this, true) {
                    @Override
                    protected void _onNext(OperDetailBean bean) {
                        onGetOperDetail(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(SaleManActivity.this, message);
                    }
                });
    }

    private void onGetOperDetail(OperDetailBean bean) {
        // A null response is dropped without any message.
        if (bean == null) {
            return;
        }
        // Only status "00" with non-null data counts as success; anything else shows the server's
        // msg and leaves the fields as they were.
        if (!"00".equals(bean.getStatus()) || bean.getData() == null) {
            ToastUtils.showShortToast(this, bean.getMsg());
            return;
        }
        OperDetailBean.DataBean data = bean.getData();
        tvName.setText(data.getOperationerName());
        tvCode.setText(data.getOperationerCode());
        tvPhone.setText(data.getMobileNumber());
        tvIdCard.setText(data.getIDCardNumber());
        tvCreateTime.setText(data.getCreateTime());
        // The password goes into the EditText, whose masking pwdSwitch controls.
        etPwd.setText(data.getPassword());
    }

    private void resetOperPassword() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("OperationerID", OperationerID);
        // Signed exactly like loadDetail, over the same four keys.
        String mSign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        Api.getDefault().resetOperPassword(SPHelper.getBodyId(), "10000001", timeSpan, OperationerID, mSign)
                .compose(RxSchedulers.<ResetPwdBean>io_main())
                .subscribe(new RxSubscriber<ResetPwdBean>(this, true) {
                    @Override
                    protected void _onNext(ResetPwdBean bean) {
                        onResetOperPassword(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(SaleManActivity.this, message);
                    }
                });
    }

    private void onResetOperPassword(ResetPwdBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setTitle("密码重置结果");
        // Shows the server message whatever the status, so a failed reset is reported through the
        // same dialog.
        builder.setMessage(bean.getMsg());
        builder.setNegativeButton("知晓", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int whichButton) {
                di.dismiss();
            }
        });
        builder.create().show();
        // Reloads right away without waiting for the dialog, so the password field picks up
        // whatever the server now returns.
        loadDetail();
    }

    public void pwdSwitch(View v) {
        // HideReturnsTransformationMethod shows the text plainly and PasswordTransformationMethod
        // masks it, and the eye icon switches to match.
        if (!isPwdShown) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivShowPassword.setBackgroundResource(R.mipmap.login_eye_icon2);
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivShowPassword.setBackgroundResource(R.mipmap.login_eye_icon1);
        }
        isPwdShown = !isPwdShown;
        // Puts the cursor after the last character once the transformation has changed.
        CharSequence charSequence = etPwd.getText();
        if (charSequence instanceof Spannable) {
            Selection.setSelection((Spannable) charSequence, charSequence.length());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rlPasswordShow) {
            pwdSwitch(view);
        } else if (id == R.id.rlPasswordRest) {
            // The reset runs only from the positive button of this confirmation dialog; the cancel
            // button just dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
            builder.setTitle("密码重置提示");
            builder.setMessage("重置后原密码将不可使用，请告知业务员新密码");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int whichButton) {
                    di.dismiss();
                }
            });
            builder.setPositiveButton("确认重置密码", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    resetOperPassword();
                }
            });
            builder.create().show();
        }
    }
}
