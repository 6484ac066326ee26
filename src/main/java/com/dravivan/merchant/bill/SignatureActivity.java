/*
 * Shows a signature-slip summary for one bill whose BillDetailBean arrives as the "detailBean"
 * intent extra. initView first sets each of the seventeen TextViews to empty text. It then
 * overwrites only five of them (merchant name, trade type, creation time, amount and terminal SN)
 * when the matching value is non-null. Unlike the installment detail screen, it reads its extra
 * directly from getIntent inside initView and leaves getBundleExtras empty. On API 23 and above
 * the status bar is made white with dark icons.
 */
package com.dravivan.merchant.bill;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.BillDetailBean;
import com.xusangbo.basemoudle.base.BaseActivity;

public class SignatureActivity extends BaseActivity {

    private TextView tvMerchantName,tvMerchantCode,tvTerminalNo,tvType,tvPayType,tvOrderId,tvChannelOrderNumber,tvExDate,tvTime,tvBeachNo,ivTraceNo,tvRate,
    tvAuthCode,tvDate,tvAmount,tvPlaMNo,tvPlTNo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate. This class declares no annotated view fields, because
        // initView looks up every view with findViewById.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        initStatusBar();
        // If the extra is missing, this is null and the first getData() call below throws. A null
        // getData() result also throws at the first field check.
        BillDetailBean billDetailBean = (BillDetailBean) getIntent().getSerializableExtra("detailBean");
        tvMerchantName = (TextView) findViewById(R.id.tvMerchantName);
        tvMerchantCode = findViewById(R.id.tvMerchantCode);
        tvTerminalNo = findViewById(R.id.tvTerminalNo);
        tvType = findViewById(R.id.tvType);
        tvPayType = findViewById(R.id.tvPayType);
        tvOrderId = findViewById(R.id.tvOrderId);
        tvChannelOrderNumber = findViewById(R.id.tvChannelOrderNumber);
        tvExDate = findViewById(R.id.tvExDate);
        tvTime = findViewById(R.id.tvTime);
        tvBeachNo = findViewById(R.id.tvBeachNo);
        ivTraceNo = findViewById(R.id.ivTraceNo);
        tvRate = findViewById(R.id.tvRate);
        tvAuthCode = findViewById(R.id.tvAuthCode);
        tvDate = findViewById(R.id.tvDate);
        tvAmount = findViewById(R.id.tvAmount);
        tvPlaMNo = findViewById(R.id.tvPlaMNo);
        tvPlTNo = findViewById(R.id.tvPlTNo);

        // Each view is cleared before any value is written, so it ends up as either the bean value
        // or empty text. For example, if getTradeType() is null, tvType stays "" while tvAmount
        // can still show the amount.
        tvMerchantName.setText("");
        if (billDetailBean.getData().getMerchantName() != null) {tvMerchantName.setText(billDetailBean.getData().getMerchantName());}
        tvMerchantCode.setText("");
        tvTerminalNo.setText("");
        tvType.setText("");
        tvPayType.setText("");
        tvOrderId.setText("");
        tvChannelOrderNumber.setText("");
        tvExDate.setText("");
        tvTime.setText("");

        if (billDetailBean.getData().getTradeType() != null) {tvType.setText(billDetailBean.getData().getTradeType());}

        tvBeachNo.setText("");
        ivTraceNo.setText("");
        tvRate.setText("");
        tvAuthCode.setText("");
        tvDate.setText("");
        if (billDetailBean.getData().getCreateTime() != null) {tvDate.setText(billDetailBean.getData().getCreateTime());}
        tvAmount.setText("");
        if (billDetailBean.getData().getOrderMoney() != null) {tvAmount.setText(billDetailBean.getData().getOrderMoney());}
        tvPlaMNo.setText("");
        tvPlTNo.setText("");

        // The terminal SN goes into tvPlTNo. tvPlaMNo and the other unfilled views stay empty.
        if (billDetailBean.getData().getTerminalSN() != null) {tvPlTNo.setText(billDetailBean.getData().getTerminalSN());}
    }

    private void initStatusBar() {
        Window mWindow = getWindow();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.setStatusBarColor(getResources().getColor(R.color.white));
            mWindow.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Left empty because this screen reads its extra from getIntent in initView.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    public void back(View view) {
        onBackPressed();
    }

}
