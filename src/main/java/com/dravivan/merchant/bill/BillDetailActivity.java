/*
 * Shows the detail of one bill order and lets the merchant save its authorization QR code as an
 * image. The order passed in the launch extras gives the order ID and type, which are signed and
 * sent to the presenter as an order-detail request. The presenter returns the result through
 * onGetOrderDetail, which fills the views and keeps the response in detailBean. The state icon and
 * signature button follow the order passed in, not the response. Saving renders the ll_content
 * view to a JPEG, and tapping tvSign opens SignatureActivity with the stored detail.
 */
package com.dravivan.merchant.bill;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.BillDetailBean;
import com.dravivan.merchant.bean.BillListBean;
import com.dravivan.merchant.contract.OrderOptContract;
import com.dravivan.merchant.model.OrderOptModel;
import com.dravivan.merchant.persenter.OrderOptPersenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

public class BillDetailActivity extends BaseActivity<OrderOptPersenter, OrderOptModel> implements OrderOptContract.View,View.OnClickListener {

    /**
     * Order summary from the launch extras; its order ID, trade type and status are read after the
     * detail response arrives, so it must be set before that.
     */
    private BillListBean.DataBean.OrderInfoBean bean;
    private TextView tv_merchant_name,tv_merchant_code,tv_store_name,tv_pay_rate,tv_status_desc,tv_ter_info,tv_trans_time,tv_order_code,tv_state,tv_pay_type,tv_money;
    private ImageView iv_state;
    private LinearLayout ll_qr_code,ll_content;
    private ImageView iv_qr;
    private RelativeLayout rlSave,llRelation;
    private TextView tv_text_state,tvSign;
    private RecyclerView recyclerView;
    private String flag;
    /**
     * Last successful detail response; it stays null until onGetOrderDetail sees status "00", and
     * it is what onClick hands to SignatureActivity.
     */
    private BillDetailBean detailBean;

    /**
     * Rebuilt each time a response carries relation orders.
     */
    private RelationAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        bean = (BillListBean.DataBean.OrderInfoBean) extras.getSerializable("OrderInfoBean");
        flag = extras.getString("flag");

        // A TreeMap keeps the parameters sorted by key before they are turned into sign data:
        // BodyID, OrderID, OrderType, Timespan, UserCode.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode","10000001");
        // The same timeSpan string goes into both the signed map and the request, so the signature
        // covers exactly the values that are sent.
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan",timeSpan);
        map.put("BodyID",SPHelper.getBodyId());
        map.put("OrderID",bean.getOrderID());
        map.put("OrderType",flag);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY",AppUtils.getBeforeSignData(map));
        // Passes the same five values that were signed, plus the MD5 sign, to the presenter; the
        // reply comes back through onGetOrderDetail.
        mPresenter.getOrderDetail(SPHelper.getBodyId(),"10000001",timeSpan,bean.getOrderID(),flag,sign);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model so its callbacks can reach
        // onGetOrderDetail.
        mPresenter.setVM(this,mModel);
    }

    private void initStatusBar(){
        Window window = getWindow();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep their
        // default status bar; the flag turns the icons dark so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= 23) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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
        tv_status_desc = findViewById(R.id.tv_status_desc);

        ll_qr_code = findViewById(R.id.ll_qr_code);
        ll_content = findViewById(R.id.ll_content);
        iv_qr = findViewById(R.id.iv_qr);
        rlSave = findViewById(R.id.rlSave);

        tv_pay_rate = findViewById(R.id.tv_pay_rate);
        llRelation = findViewById(R.id.llRelation);
        recyclerView = findViewById(R.id.recyclerView);
        tvSign = findViewById(R.id.tvSign);

        // Sends the signed detail request again, built the same way as in getBundleExtras, but
        // only when an order arrived in the extras.
        if (bean != null){
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode","10000001");
            String timeSpan = AppUtils.getTimeSpan();
            map.put("Timespan",timeSpan);
            map.put("BodyID",SPHelper.getBodyId());
            map.put("OrderID",bean.getOrderID());
            map.put("OrderType",flag);
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY",AppUtils.getBeforeSignData(map));
            mPresenter.getOrderDetail(SPHelper.getBodyId(),"10000001",timeSpan,bean.getOrderID(),flag,sign);
        }

    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onGetOrderDetail(BillDetailBean billDetailBean) {
        // Status "00" is the only value treated as success; any other status, or a null response,
        // goes to the else branch and shows nothing but an optional toast.
        if (billDetailBean != null && billDetailBean.getStatus().equals("00")){
            BillDetailBean.DataBean data = billDetailBean.getData();

            detailBean = billDetailBean;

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
            tv_status_desc.setText(data.getOrderStatusDesc());

            tv_pay_rate.setText(data.getMerchantHandlingCharge());

            // The relation section is shown only for a non-null, non-empty list; an empty list
            // hides it the same way as null.
            List<BillDetailBean.RelationOrderBean> relationOrders = data.getRelationOrders();
            if (relationOrders != null && relationOrders.size() > 0){
                llRelation.setVisibility(View.VISIBLE);
                setRecyclerView(recyclerView,relationOrders);
            }else {
                llRelation.setVisibility(View.GONE);
            }


            // The icon and the signature button use the status and trade type of the order passed
            // in the extras, not the fields of the response.
            String tradeType = bean.getTradeType();
            String orderStatus = bean.getOrderStatus();
            // Only the "交易成功" status gets the success icon; "交易失败" and every other status share
            // the fail icon.
            if (orderStatus.equals("交易成功")){
                iv_state.setImageResource(R.mipmap.icon_trans_success);
            }else if (orderStatus.equals("交易失败")){
                tvSign.setVisibility(View.GONE);
                iv_state.setImageResource(R.mipmap.icon_trans_fail);
            }else {
                iv_state.setImageResource(R.mipmap.icon_trans_fail);
            }

            // The signature button is shown only when the status is "交易成功" and the trade type is
            // "消费"; any other pair hides it.
            tvSign.setOnClickListener(this);
            if (orderStatus.equals("交易成功") && tradeType.equals("消费")){
                tvSign.setVisibility(View.VISIBLE);
            }else {
                tvSign.setVisibility(View.GONE);
            }


            String QrAddress = data.getAuthQrCodeAddress();
            // A null or empty QR address hides both the code and the save button, so save can only
            // be used once a code has been loaded.
            if(TextUtils.isEmpty(QrAddress)){
                ll_qr_code.setVisibility(View.GONE);
                rlSave.setVisibility(View.GONE);
            }else {
                ll_qr_code.setVisibility(View.VISIBLE);
                rlSave.setVisibility(View.VISIBLE);
                // Disk caching is off, so the code is fetched again each time; a placeholder shows
                // while loading and the error drawable if the load fails.
                Glide.with(this).load(QrAddress)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_image)
                                .error(R.drawable.mis_default_error)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(iv_qr);
            }

        }else {
            if (billDetailBean != null && billDetailBean.getMsg() != null){
                ToastUtils.showShortToast(this,billDetailBean.getMsg());
            }
        }

    }

    public void save(View view) {
        // ll_content must already be laid out; a zero width or height makes Bitmap.createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(ll_content.getWidth(), ll_content.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha channel, so the bitmap is filled with white first and transparent
        // parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        ll_content.draw(canvas); // 将控件内容绘制到Canvas上
        try {
            // The file name comes from the order ID, so saving the same order twice overwrites the
            // earlier image.
            FileOutputStream fos = new FileOutputStream(getFile());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(BillDetailActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(BillDetailActivity.this,"授权码已保存至相册",Toast.LENGTH_SHORT).show();
        //通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scannerIntent.setData(Uri.fromFile(getFile()));
        sendBroadcast(scannerIntent);//发送广播通知图库更新
    }

    /**
     * Builds the target path DCIM/Camera/<OrderID>.jpg under external storage; save calls it
     * twice, for writing and for the scan, and both calls give the same path.
     */
    private File getFile(){
        return  new File( Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + bean.getOrderID() + ".jpg");
    }

    private void setRecyclerView(RecyclerView rv, List<BillDetailBean.RelationOrderBean> relationOrders) {
        rv.setHasFixedSize(true);//使RecyclerView保持固定的大小
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());// 设置添加或删除item时的动画，这里使用默认动画
        adapter = new RelationAdapter(this,relationOrders);
        rv.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvSign:
                Intent intent = new Intent(this,SignatureActivity.class);
                intent.putExtra("detailBean",detailBean);
                startActivity(intent);
                break;
        }
    }
}
