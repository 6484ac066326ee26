/*
 * Shows the detail of one daily settlement record, identified by a ProfitID extra. initView binds
 * the text views, signs a request containing the ProfitID and sends it through the presenter. The
 * result arrives in onGetDaySettleDetail, which fills the views. The other list callbacks of the
 * shared OrderView contract, and the loading and error callbacks, are empty here.
 */
package com.dravivan.merchant.benefit;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.dravivan.merchant.benefit.model.OrderModel;
import com.dravivan.merchant.benefit.presenter.OrderPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;

import java.util.TreeMap;

/**
 * 日结详情
 */

public class SettleDetailActivity extends BaseActivity<OrderPresenter, OrderModel> implements BnftContract.OrderView {

    private TextView tv_mer_code, tv_mer_name, tv_bnft_money, tv_trans_time, tv_trans_type, tv_order_money, tv_order_code;
    private String ProfitID = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The two-argument getString returns "" when the key is missing or maps to null, so
        // ProfitID is never null.
        ProfitID = extras.getString("ProfitID", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // This call only changes the window, so running it before the view lookups has no effect
        // on them.
        initStatusBar();
        tv_trans_time = findViewById(R.id.tv_trans_time);
        tv_mer_code = findViewById(R.id.tv_mer_code);
        tv_mer_name = findViewById(R.id.tv_mer_name);
        tv_bnft_money = findViewById(R.id.tv_bnft_money);
        tv_trans_type = findViewById(R.id.tv_trans_type);
        tv_order_money = findViewById(R.id.tv_order_money);
        tv_order_code = findViewById(R.id.tv_order_code);

        // TreeMap sorts its keys, so the signing string follows the order BodyID, ProfitID,
        // Timespan, UserCode.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        // A single timespan is used for both the signed map and the request, so the two always
        // match.
        String timespan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timespan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("ProfitID", String.valueOf(ProfitID));

        String beforeSignData = AppUtils.getBeforeSignData(treeMap);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);

        // The request is sent as soon as the screen is built. The views are bound before this call
        // because the callback writes into them.
        mPresenter.getDaySettleDetail(SPHelper.getBodyId(), "10000001", timespan, ProfitID, sign);

    }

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

    /**
     * Part of the shared contract; this screen only requests the detail, so this callback does
     * nothing here.
     */
    @Override
    public void onGetDaySettle(DaySettleInfo info) {

    }

    @Override
    public void onGetRemitOrderInfo(RemitOrderInfo info) {

    }

    @Override
    public void onGetDaySettleDetail(SettleDetailBean bean) {
        // A null response or null data leaves every view showing its layout default.
        if (bean != null) {
            SettleDetailBean.DataBean data = bean.getData();
            if (data != null) {
                tv_mer_code.setText(data.getIncomeMerchantCode());
                tv_bnft_money.setText(data.getMoney());
                tv_order_money.setText(data.getOrderMoney());
                tv_order_code.setText(data.getOrderNumber());
                tv_trans_type.setText(data.getTradeType());
                tv_trans_time.setText(data.getCreateTime());
                tv_mer_name.setText(data.getIncomeMerchantName());
            }
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    public void back(View v) {
        onBackPressed();
    }
}
