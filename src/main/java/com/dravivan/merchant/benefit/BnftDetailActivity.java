/*
 * Shows the details of one withdrawal order passed in the launching intent: order number, order
 * and received amounts, card number, creation time, remark and status, with an icon picked from
 * the status text. initView fills the views from the order that getBundleExtras read from the
 * extras; without an order the views keep their layout defaults.
 */
package com.dravivan.merchant.benefit;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.xusangbo.basemoudle.base.BaseActivity;

/**
 * 功 能: 提现详情
 */
public class BnftDetailActivity extends BaseActivity {

    /**
     * Order read from the "OrderInfoBean" extra; null when that extra is absent, in which case
     * initView sets no text.
     */
    private RemitOrderInfo.DataBean.OrderInfoBean dataBean;
    private ImageView iv_state;
    private TextView tv_state;
    private TextView tv_order_money;
    private TextView tv_order_code;
    private TextView tv_trans_time;
    private TextView tv_text_state;
    private TextView tv_to_account;
    private TextView tv_text_account;
    private TextView tv_text_remark;


    @Override
    protected void getBundleExtras(Bundle extras) {
        dataBean = (RemitOrderInfo.DataBean.OrderInfoBean) extras.getSerializable("OrderInfoBean");

    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initView() {
        initStatusBar();

        iv_state = findViewById(R.id.iv_state);
        tv_state = findViewById(R.id.tv_state);
        tv_order_money = findViewById(R.id.tv_order_money);
        tv_order_code = findViewById(R.id.tv_order_code);
        tv_trans_time = findViewById(R.id.tv_trans_time);
        tv_text_state = findViewById(R.id.tv_text_state);
        tv_to_account = findViewById(R.id.tv_to_account);
        tv_text_account = findViewById(R.id.tv_text_account);
        tv_text_remark = findViewById(R.id.tv_text_remark);
        if (dataBean != null) {
            tv_order_code.setText(dataBean.getOrderNumber());//订单号
            tv_order_money.setText(dataBean.getOrderMoney());//订单金额
            tv_state.setText(dataBean.getOrderStatus());
            tv_text_state.setText(dataBean.getOrderStatus());
            tv_to_account.setText(dataBean.getToAccountMoney());//到账金额
            tv_text_account.setText(dataBean.getBankCardNumber());//到账卡号
            tv_trans_time.setText(dataBean.getCreateTime());//创建时间
            tv_text_remark.setText(dataBean.getChannelRespMsg());//备注
            // Status text "成功" (success) and "失败" (failure) pick their own icons; every other
            // status gets the generic bill icon.
            String orderStatus = dataBean.getOrderStatus();
            if (orderStatus.equals("成功")) {
                iv_state.setImageResource(R.mipmap.icon_trans_success);
            } else if (orderStatus.equals("失败")) {
                iv_state.setImageResource(R.mipmap.icon_trans_fail);
            } else {
                iv_state.setImageResource(R.mipmap.bil_icon);
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bnft_detail;
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        //5.0以上修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Dark status bar icons need API 23, so the white bar with dark icons is set only from
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public void back(View view) {
        onBackPressed();
    }

}
