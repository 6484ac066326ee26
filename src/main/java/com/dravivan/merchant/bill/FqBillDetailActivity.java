/*
 * Shows one installment-order record that arrives as a serialized extra. getBundleExtras stores
 * the record in dataBean, and initView then looks up the layout's views, copies the record's text
 * fields into them and picks a status icon from the status text. initView reads dataBean with no
 * null check, so it depends on getBundleExtras having stored the record first. On API 23 and above
 * the status bar is made white with dark icons.
 */
package com.dravivan.merchant.bill;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.FqBean;
import com.xusangbo.basemoudle.base.BaseActivity;

public class FqBillDetailActivity extends BaseActivity {

    private TextView tv_order_code;
    private TextView tv_money;
    private TextView tv_state;
    private TextView tv_merchant_name;
    private TextView tv_pay_type;
    private TextView tv_trans_time;
    private TextView tv_text_state;
    private TextView tv_merchant_code;
    private TextView tv_store_name;
    private TextView tv_ter_info;
    private ImageView iv_state;

    private String flag;

    private FqBean.DataBean.OrderInfoBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The key must match the one the launching screen used. If the key is missing, the result
        // is null, and the first getter call in initView throws.
        dataBean = (FqBean.DataBean.OrderInfoBean) extras.getSerializable("OrderInfoBean");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fq_bill_detail;
    }

    @Override
    public void initPresenter() {
    }

    private void initStatusBar() {
        Window mWindow = getWindow();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so the whole block is gated
        // there. Below that level the status bar keeps the theme's look.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.setStatusBarColor(getResources().getColor(R.color.white));
            mWindow.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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

        tv_money.setText(dataBean.getOrderMoney());
        tv_merchant_name.setText(dataBean.getMerchantName());
        tv_pay_type.setText(dataBean.getTradeType());
        tv_trans_time.setText(dataBean.getTradeTime());
        tv_state.setText(dataBean.getOrderStatus());
        tv_text_state.setText(dataBean.getOrderStatus());

        // tv_store_name is filled from getFQQuantity. tv_merchant_code and tv_ter_info are looked
        // up but not written here, so they keep whatever text the layout gives them.
        tv_store_name.setText(dataBean.getFQQuantity());
        tv_order_code.setText(dataBean.getOrderID());

        // Status matching is exact. Only "分期处理成功" gets icon_trans_success; "交易失败" and every other
        // value get icon_trans_fail. A null status throws at the equals call.
        String tradeType = dataBean.getOrderStatus();
        if(tradeType.equals("分期处理成功")){
            iv_state.setImageResource(R.mipmap.icon_trans_success);
        }else if(tradeType.equals("交易失败")){
            iv_state.setImageResource(R.mipmap.icon_trans_fail);
        }else {
            iv_state.setImageResource(R.mipmap.icon_trans_fail);
        }

    }

    /**
     * Public with a single View parameter so it can be used as a click handler. It only delegates
     * to onBackPressed.
     */
    public void back(View view) {
        onBackPressed();
    }
}
