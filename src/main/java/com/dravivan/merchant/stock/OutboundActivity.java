/*
 * Collects a terminal manufacturer, a model, an SN prefix with a start and end SN, and a receiving
 * agent, then submits them as one signed terminal transfer through StockPresenter. initView
 * requests the manufacturer list, and onGetFirm builds a bottom-anchored StockPicker from it.
 * Picking a manufacturer stores firmBean and requests its models, which onGetModel passes to the
 * picker while it is still showing. Picking a model stores modelBean and closes the picker.
 * outBound validates everything and calls terminalTransfer, whose reply arrives in
 * onTerminalTransfer. Each request builds its parameters into a TreeMap, turns them into a string
 * with AppUtils.getBeforeSignData, and sends AppUtils.encoderByMd5 of that string as the sign.
 */
package com.dravivan.merchant.stock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.FirmBean;
import com.dravivan.merchant.bean.InventoryBean;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.ModelBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.dravivan.merchant.contract.StockContract;
import com.dravivan.merchant.model.StockModel;
import com.dravivan.merchant.persenter.StockPresenter;
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.stockpicker.StockPicker;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class OutboundActivity extends BaseActivity<StockPresenter, StockModel> implements StockContract.View,View.OnClickListener {

    private LinearLayout ll_firm,ll_model;
    private TextView tv_firm_name,tv_model;
    /**
     * Stays null until onGetFirm receives a non-null list, so showFirm and onGetModel do nothing
     * before then.
     */
    private StockPicker picker;
    /**
     * Replaced wholesale by onGetFirm with the server's list.
     */
    private List<FirmBean.DataBean> firmList=new ArrayList<>();
    private EditText et_header,et_start,et_end;
    private String headerSn,startSn,endSn;
    /**
     * Set only by the picker's manufacturer callback, so it is null until a manufacturer is
     * picked; the model row and outBound both refuse to go on while it is null.
     */
    private FirmBean.DataBean firmBean;
    private LinearLayout ll_sub_merchant;
    private TextView tv_sub_merchant;
    /**
     * Filled from the extra returned by SelectSubActivity; outBound requires it and sends its
     * AgentID as the receiving agent.
     */
    private SubMerListBean.DataBean subMerBean;
    /**
     * Set when a model is picked; outBound requires it and sends its ModelID.
     */
    private ModelBean.DataBean modelBean;
    /**
     * Request code passed to startActivityForResult when opening SelectSubActivity.
     */
    private static final int SELECT_SUB_MERCHANT=100;

    public static boolean isCanMultiSelect =true;

    /**
     * 设置沉浸式状态栏
     */
    private void initStatusBar() {
        // setStatusBarColor exists only from API 21, hence the version check; the light-status-bar
        // flag asks for dark icons so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() { mPresenter.setVM(this, mModel); }

    @Override
    protected void getBundleExtras(Bundle extras) { }

    @Override
    public int getLayoutId() {
        return R.layout.activity_out_bound;
    }

    @Override
    public void initView() {

        initStatusBar();

        ll_firm=findViewById(R.id.ll_firm);
        tv_firm_name=findViewById(R.id.tv_firm_name);
        ll_firm.setOnClickListener(this);


        ll_model=findViewById(R.id.ll_model);
        tv_model=findViewById(R.id.tv_model);
        ll_model.setOnClickListener(this);

        et_header=findViewById(R.id.et_header);
        et_start=findViewById(R.id.et_start);
        et_end=findViewById(R.id.et_end);


        ll_sub_merchant=findViewById(R.id.ll_sub_merchant);
        tv_sub_merchant=findViewById(R.id.tv_sub_merchant);
        ll_sub_merchant.setOnClickListener(this);


        // TreeMap keeps keys in ascending order, so getBeforeSignData sees the same order whatever
        // order the puts run in. The sign covers exactly the values getFirm sends, and the one
        // Timespan is reused for both the map and the call.
        TreeMap<String,String> beforeMap = new TreeMap<>();
        beforeMap.put("UserCode", "10000001");
        String Timespan = AppUtils.getTimeSpan();
        beforeMap.put("Timespan", Timespan);
        beforeMap.put("BodyID", SPHelper.getBodyId());
        String beforeSignData = AppUtils.getBeforeSignData(beforeMap);
        final String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

        // The reply comes back through onGetFirm, which creates the picker.
        mPresenter.getFirm(SPHelper.getBodyId(), "10000001", Timespan,sign);

    }

    /**
     * 返回点击事件
     * @param view
     */
    public void back(View view){
        onBackPressed();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
            case R.id.ll_firm:
                showFirm();
                break;

            case R.id.ll_model:

                // The model list depends on the manufacturer, so a model cannot be chosen before
                // one is set; after that the same picker is reopened.
                if (firmBean==null){
                    ToastUtils.showShortToast(OutboundActivity.this,"请先选择厂商!");
                    return;
                }

                showFirm();

                break;

            case R.id.ll_sub_merchant:

                setSelectSubMerchant();
                break;
        }
    }


    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) { }

    @Override
    public void stopLoading() { }

    private void setSelectSubMerchant(){
        // The "601" flag goes to SelectSubActivity; the picked agent comes back through
        // onActivityResult.
        Intent intent=new Intent(this, SelectSubActivity.class);
        intent.putExtra("flag", "601");
        startActivityForResult(intent, SELECT_SUB_MERCHANT);
    }

    /**
     * 展示终端厂商
     */
    private void showFirm() {

        // Clicks before the manufacturer list has loaded are ignored, because the picker does not
        // exist yet.
        if (picker==null){
            return;
        }


        picker.show();
        // Both callbacks are attached each time the picker opens, and they capture this activity's
        // fields.
        picker.setOnFirmClickListener(new StockPicker.OnFirmClickListener() {
            @Override
            public void onFirmClick(FirmBean.DataBean firmBean) {

                TreeMap<String,String> beforeMap = new TreeMap<>();
                beforeMap.put("UserCode", "10000001");
                String Timespan = AppUtils.getTimeSpan();
                beforeMap.put("Timespan", Timespan);
                beforeMap.put("BodyID", SPHelper.getBodyId());
                // ManufacturerID joins the signed set because getModel sends it too.
                beforeMap.put("ManufacturerID",firmBean.getManufacturerID());
                String beforeSignData = AppUtils.getBeforeSignData(beforeMap);
                final String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

                String manufacturerID = firmBean.getManufacturerID();

                // The lambda parameter shadows the field, so the qualified name is needed to store
                // the choice on the activity.
                OutboundActivity.this.firmBean =firmBean;

                tv_firm_name.setText(firmBean.getManufacturerName());

                mPresenter.getModel(SPHelper.getBodyId(), "10000001", Timespan, manufacturerID, sign);

                // The shown model name is cleared because a new manufacturer brings a new model
                // list.
                tv_model.setText("");



            }
        });

        picker.setOnModelClickListener(new StockPicker.OnModelClickListener() {
            @Override
            public void onModelClick(ModelBean.DataBean bean) {
                modelBean=bean;
                tv_model.setText(bean.getModelName());

                // Only a model pick closes the picker; a manufacturer pick leaves it open so the
                // models can appear in it.
                picker.dismiss();
            }
        });

    }

    @Override
    public void onGetFirm(FirmBean firmBeans) {
        // A null response or null data leaves picker null, so the selection rows stay inert.
        if (firmBeans==null){
            return;
        }

        if (firmBeans.getData()==null){
            return;
        }

        firmList=firmBeans.getData();

        // A fresh picker is created for each list received and replaces any earlier one.
        picker=new StockPicker(this, R.style.MyTypeDialog, firmList);

        Window window = picker.getWindow();

        if (window==null){
            return;
        }

        // Bottom gravity, zero decor padding and a MATCH_PARENT width make the dialog a full-width
        // sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

    }

    @Override
    public void onGetInventory(InventoryBean bean) {

    }

    @Override
    public void onGetModel(ModelBean bean) {

        if (bean==null){
            return;
        }

        if (picker==null){
            return;
        }

        // A model list that arrives after the user has closed the picker is dropped; picking the
        // manufacturer again requests it anew.
        if (!picker.isShowing()){
            return;
        }

        picker.setModelList(bean.getData());

    }

    @Override
    public void onGetInventoryDetail(InventoryDetailBean bean) {

    }

    @Override
    public void onRecycleTerminal(RetrieveBean bean) {

    }

    @Override
    public void onTerminalTransfer(TerminalTransferBean bean) {

        if (bean==null){
            return;
        }

        // Status "00" opens a dialog with the server message; any other status shows that message
        // as a toast.
        if (bean.getStatus().equals("00")){
            showTipDialog(bean.getMsg());
        } else {
            ToastUtils.showShortToast(OutboundActivity.this, bean.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode==SELECT_SUB_MERCHANT){
            subMerBean= (SubMerListBean.DataBean) data.getSerializableExtra("subMerBean");
            tv_sub_merchant.setText(subMerBean.getAgentName());
        }
    }

    public void outBound(View v){

        // Checks run in order: manufacturer, model, SN prefix, start SN, end SN, receiving agent.
        // The first failure shows a toast and stops, so no request is sent.
        if (firmBean==null){
            ToastUtils.showShortToast(OutboundActivity.this,"请选择终端所属厂商");
            return;
        }

        if (modelBean==null){
            ToastUtils.showShortToast(OutboundActivity.this,"请选择终端型号");
            return;
        }

        // Trimming means text made only of spaces counts as empty.
        headerSn=et_header.getText().toString().trim();
        startSn=et_start.getText().toString().trim();
        endSn=et_end.getText().toString().trim();

        if (TextUtils.isEmpty(headerSn)){
            ToastUtils.showShortToast(OutboundActivity.this,"请输入终端SN前缀");
            return;
        }

        if (TextUtils.isEmpty(startSn)){
            ToastUtils.showShortToast(OutboundActivity.this,"请输入终端起始SN");
            return;
        }

        if (TextUtils.isEmpty(endSn)){
            ToastUtils.showShortToast(OutboundActivity.this,"请输入终端结束SN");
            return;
        }


        if (subMerBean==null){
            ToastUtils.showShortToast(this,"请选择接收服务商!");
            return;
        }

        // The signed map holds every value that terminalTransfer sends, each under its own key, so
        // the sign matches the request.
        TreeMap<String,String> beforeMap = new TreeMap<>();
        beforeMap.put("UserCode", "10000001");
        String Timespan = AppUtils.getTimeSpan();
        beforeMap.put("Timespan", Timespan);
        beforeMap.put("BodyID", SPHelper.getBodyId());
        beforeMap.put("ManufacturerID",firmBean.getManufacturerID());
        beforeMap.put("ModelID",modelBean.getModelID());
        beforeMap.put("SNPrefix",headerSn);
        beforeMap.put("BeginSN",startSn);
        beforeMap.put("EndSN",endSn);
        beforeMap.put("ReceivedAgentID",subMerBean.getAgentID());
        String beforeSignData = AppUtils.getBeforeSignData(beforeMap);
        final String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

        String manufacturerID = firmBean.getManufacturerID();
        String modelID = modelBean.getModelID();

        mPresenter.terminalTransfer(SPHelper.getBodyId(), "10000001", Timespan, manufacturerID, modelID, headerSn, startSn, endSn, subMerBean.getAgentID(), sign);

    }

    /**
     * The positive button closes this screen as well as the dialog; the negative button closes
     * only the dialog, leaving the form filled in.
     */
    private void showTipDialog(String tipMsg){
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this,R.style.AlertDialogCustomStyle2);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(tipMsg);
        normalDialog.setPositiveButton("知晓!",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        finish();

                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.create().show();
    }
}
