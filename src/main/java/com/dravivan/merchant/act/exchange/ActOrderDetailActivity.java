/*
 * Shows the details of one activation order. getBundleExtras stores orderId and orderType, and
 * initView uses them, so the extras must be read before initView runs. initView styles the status
 * bar, finds the views, signs UserCode, Timespan, BodyID, OrderID and OrderType, and asks the
 * presenter for the details. The result arrives in onGetActOrderDetailInfo, which fills the text
 * views and picks the status icon. The contract's other callbacks are left empty here.
 */
package com.dravivan.merchant.act.exchange;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.ActCardTypeBean;
import com.dravivan.merchant.bean.ActMercBean;
import com.dravivan.merchant.bean.ActOrderBean;
import com.dravivan.merchant.bean.ActOrderDetailBean;
import com.dravivan.merchant.contract.ActContract;
import com.dravivan.merchant.model.ActTradeQueryModel;
import com.dravivan.merchant.persenter.ActTradeQueryPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.TreeMap;

public class ActOrderDetailActivity extends BaseActivity<ActTradeQueryPresenter, ActTradeQueryModel> implements ActContract.ActTradeQueryView {
    /**
     * Both fields come from the launching intent's extras and go into the signed map and into the
     * request.
     */
    private String orderId;
    private String orderType;
    private ImageView iv_state;
    private TextView tv_merchant_name, tv_merchant_code, tv_money, tv_state, tv_order_code, tv_trans_time, tv_pay_type, tv_text_state, tv_store_name, tv_ter_info;
    @Override
    public int getLayoutId() {
        return R.layout.activity_act_order_detail;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        orderId = bundle.getString("orderId");
        orderType = bundle.getString("orderType");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }
    /**
     * Only on API 23 and up: it paints the status bar white and sets the light-status-bar flag so
     * its icons draw dark. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to
     * take effect. Older versions keep the theme's status bar.
     */
    private void initStatusBar() {
        Window window = getWindow();
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 23) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    @Override
    public void initView() {
        initStatusBar();
        iv_state = findViewById(R.id.iv_state);
        tv_merchant_name = findViewById(R.id.tv_merchant_name);
        tv_merchant_code = findViewById(R.id.tv_merchant_code);
        tv_money = findViewById(R.id.tv_money);
        tv_state = findViewById(R.id.tv_state);
        tv_order_code = findViewById(R.id.tv_order_code);
        tv_trans_time = findViewById(R.id.tv_trans_time);
        tv_pay_type = findViewById(R.id.tv_pay_type);
        tv_text_state = findViewById(R.id.tv_text_state);
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_ter_info = findViewById(R.id.tv_ter_info);
        // The TreeMap sorts the keys as BodyID, OrderID, OrderType, Timespan, UserCode, whatever
        // order they were put in.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("OrderID", orderId);
        map.put("OrderType", orderType);
        String beforeSignData = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        // The same time span and IDs that were signed are passed to the presenter, so the request
        // matches its signature.
        mPresenter.getActOrderDetailInfo(orderId, orderType, SPHelper.getBodyId(), "10000001", timeSpan, sign);
    }
    /**
     * Takes a View so it can act as a click handler; it just runs the normal back behavior.
     */
    public void back(View view) {
        onBackPressed();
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


    /**
     * This screen only requests order details, so the card-type, order-list and merchant callbacks
     * have nothing to handle.
     */
    @Override
    public void onGetCardType(ActCardTypeBean cardTypeBean) {

    }

    @Override
    public void onGetOrderData(ActOrderBean actOrderBean) {

    }

    @Override
    public void onGetMercInfo(ActMercBean actMercBean) {

    }


    @Override
    public void onGetActOrderDetailInfo(ActOrderDetailBean actOrderDetailBean) {
        // Success means status "00". The order status is written to both tv_state and
        // tv_text_state.
        if(actOrderDetailBean!=null&&actOrderDetailBean.getStatus().equals("00")){
            ActOrderDetailBean.DataBean data = actOrderDetailBean.getData();
            tv_money.setText(data.getOrderMoney());
            tv_merchant_name.setText(data.getMerchantName());
            tv_pay_type.setText(data.getTradeType());
            tv_trans_time.setText(data.getCreateTime());
            tv_state.setText(data.getOrderStatus());
            tv_text_state.setText(data.getOrderStatus());
            tv_merchant_code.setText(data.getMerchantCode());
            tv_ter_info.setText(data.getTerminalSN());
            tv_store_name.setText(data.getStoreName());
            tv_order_code.setText(data.getOrderNumber());
            String orderStatus = data.getOrderStatus();
            // "交易成功" (transaction success) gets the success icon; "交易失败" and every other status
            // get the failure icon.
            if(orderStatus.equals("交易成功")){
                iv_state.setImageResource(R.mipmap.icon_trans_success);
            }else if(orderStatus.equals("交易失败")){
                iv_state.setImageResource(R.mipmap.icon_trans_fail);
            }else{
                iv_state.setImageResource(R.mipmap.icon_trans_fail);
            }
        }else if(actOrderDetailBean!=null&&actOrderDetailBean.getMsg()!=null) {
            ToastUtils.showShortToast(this, actOrderDetailBean.getMsg());
        }
    }
}
