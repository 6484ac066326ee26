/*
 * Lists the terminals of a chosen model page by page and lets the user recycle one after
 * confirming it. On start it requests the manufacturer list, and onGetFirm builds the StockPicker
 * and opens it at once. Picking a manufacturer requests its models; picking a model stores it in
 * bean, closes the picker and calls reset, which loads page 1 through getInventoryDetail.
 * Pull-to-refresh also goes through reset, while load-more goes through loadData with currentPage.
 * isLoadMore records which of the two is in flight, so onGetInventoryDetail knows whether to
 * replace the adapter's rows or append to them. An item's recycle action asks for confirmation,
 * retrieve sends the signed recycleTerminal request, and onRecycleTerminal reports the result.
 */
package com.dravivan.merchant.stock;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.FirmBean;
import com.dravivan.merchant.bean.InventoryBean;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.ModelBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.dravivan.merchant.contract.StockContract;
import com.dravivan.merchant.model.StockModel;
import com.dravivan.merchant.persenter.StockPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.TipDialog;
import com.dravivan.merchant.widget.UpdateDialog;
import com.dravivan.merchant.widget.stockpicker.StockPicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class RetrieveActivity extends BaseActivity<StockPresenter, StockModel> implements StockContract.View,View.OnClickListener {

    private TextView tv_firm_name,tv_model;
    private RecyclerView recyclerView;
    /**
     * Next page to request. reset sets it to 1, and each non-empty page moves it up by one: a
     * refresh loads page 1 and leaves 2, then a load-more asks for page 2 and leaves 3.
     */
    private int currentPage = 1;
    private SmartRefreshLayout refreshLayout;
    private RetrieveAdapter mAdapter;
    /**
     * Starts as the list handed to the adapter; onGetInventoryDetail then points it at the latest
     * page it received.
     */
    private List<InventoryDetailBean.DataBean.InventoryInfosBean> dataList=new ArrayList<>();
    private StockPicker picker;
    /**
     * Set by the refresh and load-more listeners, and by the model pick, just before a request, so
     * the reply can tell a replace from an append.
     */
    private boolean isLoadMore=false;

    private List<FirmBean.DataBean> firmList=new ArrayList<>();
    /**
     * The picked model. While it is null, reset and loadData stop the spinner and reopen the
     * picker instead of requesting anything.
     */
    private ModelBean.DataBean bean;

    /**
     * 设置沉浸式状态栏
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initView() {
        initStatusBar();

        findViewById(R.id.ll_select).setOnClickListener(this);
        tv_model=findViewById(R.id.tv_model);
        tv_firm_name=findViewById(R.id.tv_firm_name);

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        initRecyclerView(recyclerView);
        // Recycling goes through a confirmation dialog first, keyed by the row's terminal SN.
        mAdapter =new RetrieveAdapter(dataList, new RetrieveAdapter.OnRetrieveListener() {
            @Override
            public void retrieve(InventoryDetailBean.DataBean.InventoryInfosBean bean) {

                //进行终端回收流程

                showTip(bean.getTerminalSN());

            }
        });
        recyclerView.setAdapter(mAdapter);
        initListeners();

        //进入页面先进行终端厂商查询
        TreeMap<String,String> beforeMap = new TreeMap<>();
        beforeMap.put("UserCode", "10000001");
        String Timespan = AppUtils.getTimeSpan();
        beforeMap.put("Timespan", Timespan);
        // The sign covers the same UserCode, Timespan and BodyID that getFirm sends.
        beforeMap.put("BodyID", SPHelper.getBodyId());
        String beforeSignData = AppUtils.getBeforeSignData(beforeMap);
        final String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

        mPresenter.getFirm(SPHelper.getBodyId(), "10000001", Timespan,sign);


    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Cleared before reset so the reply replaces the list rather than appending to it.
                isLoadMore=false;

                reset();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Set before loadData so the reply is appended to the rows already shown.
                isLoadMore=true;

                loadData();
            }
        });
    }

    @Override
    public void showErrorTip(String msg) {
        // Both indicators are finished on error so neither spinner keeps running, whichever one
        // started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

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

            case R.id.ll_select:

                showFirm();

                break;
        }

    }


    @Override
    public void onGetFirm(FirmBean firmBeans) {

        if (firmBeans==null){
            return;
        }

        if (firmBeans.getData()==null){
            return;
        }

        firmList=firmBeans.getData();

        picker=new StockPicker(this, R.style.MyTypeDialog, firmList);

        Window window = picker.getWindow();

        if (window==null){
            return;
        }

        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        // The picker opens as soon as the list is ready, because nothing can load until a model is
        // picked.
        showFirm();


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

        // A model list that arrives after the picker was closed is dropped.
        if (!picker.isShowing()){
            return;
        }

        picker.setModelList(bean.getData());

    }

    @Override
    public void onGetInventoryDetail(InventoryDetailBean beans) {
       if (beans==null){
           return;
       }
       // Only status "00" is read as success; null data on success just stops the indicators.
       if (beans.getStatus().equals("00")){
           if (beans.getData()==null){
               refreshLayout.finishLoadMore();
               refreshLayout.finishRefresh();
               return;
           }
           // A non-empty page goes to the adapter, replaced or appended depending on isLoadMore.
           if (beans.getData().getInventoryInfos()!=null && beans.getData().getInventoryInfos().size()>0){
               dataList=beans.getData().getInventoryInfos();

               if (isLoadMore){
                   mAdapter.loadMore(dataList);
                   refreshLayout.finishLoadMore();
               }else {
                   mAdapter.refresh(dataList);
                   refreshLayout.finishRefresh();
               }

               // The page number advances only after a non-empty page, so an empty page is asked
               // for again on the next load-more.
               currentPage++;
           }else {

               //已加载所有数据
               if (!isLoadMore){
                   dataList.clear();
                   mAdapter.refresh(dataList);
               }

               ToastUtils.showShortToast(this,"已加载所有数据");
               refreshLayout.finishLoadMore();
               refreshLayout.finishRefresh();
           }

       }else {
           ToastUtils.showShortToast(this,"加载失败");
           refreshLayout.finishLoadMore();
           refreshLayout.finishRefresh();
       }
    }

    @Override
    public void onRecycleTerminal(RetrieveBean bean) {

        if (bean==null){
            return;
        }

        if (bean.getStatus().equals("00")){

            // On status "00" a TipDialog shows the server's response time, and cancelling it
            // closes this screen.
            TipDialog dialog=new TipDialog(RetrieveActivity.this,"终端回收成功","操作时间:\n"+bean.getData().getResponsetime(),R.style.CustomDialog);
            dialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                @Override
                public void cancel() {

                    finish();

                }
            });
            dialog.setCancelable(true);
            dialog.show();


        }else {

            // The server's message is shown when there is one; otherwise a fixed failure text is
            // used.
            if (bean.getMsg()!=null){
                ToastUtils.showShortToast(RetrieveActivity.this,bean.getMsg());
            }else {
                ToastUtils.showShortToast(RetrieveActivity.this,"终端收回失败!");
            }

        }

    }

    @Override
    public void onTerminalTransfer(TerminalTransferBean bean) {

    }

    /**
     * 列表初始化
     * @param recyclerView1
     */
    private void initRecyclerView(RecyclerView recyclerView1) {
        // A vertical linear layout with the default item animator.
        recyclerView1.setLayoutManager(new LinearLayoutManager(recyclerView1.getContext()));
        recyclerView1.setItemAnimator(new DefaultItemAnimator());
    }


    private void reset(){

        // With no model chosen yet, the refresh spinner is stopped and the picker is reopened.
        if (bean==null){
            refreshLayout.finishRefresh();
            showFirm();
            return;
        }

        // A refresh always restarts from page 1.
        currentPage=1;

        TreeMap<String,String> beforeMap = new TreeMap<>();
        beforeMap.put("UserCode", "10000001");
        String Timespan = AppUtils.getTimeSpan();
        beforeMap.put("Timespan", Timespan);
        beforeMap.put("BodyID", SPHelper.getBodyId());
        // The page size 10 and status "1" are signed as strings and passed to getInventoryDetail
        // as the same strings; both places must change together. The call takes UserCode before
        // BodyID, unlike getFirm.
        beforeMap.put("ModelID",bean.getModelID());
        beforeMap.put("StartPage",String.valueOf(currentPage));
        beforeMap.put("PageSize",10+"");
        beforeMap.put("Status","1");
        String beforeSignData = AppUtils.getBeforeSignData(beforeMap);
        final String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

        mPresenter.getInventoryDetail("10000001",SPHelper.getBodyId(),bean.getModelID(),Timespan,String.valueOf(currentPage),String.valueOf(10),"1",sign);

    }


    /**
     * Same request as reset, but it keeps currentPage, so it fetches the next page after the last
     * non-empty one.
     */
    private void loadData(){

        if (bean==null){
            // Without a model, the load-more spinner is stopped and the picker is reopened.
            refreshLayout.finishLoadMore();
            showFirm();
            return;
        }

        TreeMap<String,String> beforeMap = new TreeMap<>();
        beforeMap.put("UserCode", "10000001");
        String Timespan = AppUtils.getTimeSpan();
        beforeMap.put("Timespan", Timespan);
        beforeMap.put("BodyID", SPHelper.getBodyId());
        beforeMap.put("ModelID",bean.getModelID());
        beforeMap.put("StartPage",String.valueOf(currentPage));
        beforeMap.put("PageSize",10+"");
        beforeMap.put("Status","1");
        String beforeSignData = AppUtils.getBeforeSignData(beforeMap);
        final String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

        mPresenter.getInventoryDetail("10000001",SPHelper.getBodyId(),bean.getModelID(),Timespan,String.valueOf(currentPage),String.valueOf(10),"1",sign);

    }

    private void showTip(String sn){

        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this,R.style.AlertDialogCustomStyle2);
        normalDialog.setTitle("回收提醒");
        // The SN is captured by the positive button's callback and used for the recycle request.
        normalDialog.setMessage("确认收回:"+sn);
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //进行终端回收
                        retrieve(sn);

                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.create().show();

    }

    /**
     * Signs only UserCode, Timespan, BodyID and TerminalSN, the same values recycleTerminal sends.
     */
    private void retrieve(String sn){

        TreeMap<String,String> beforeMap = new TreeMap<>();
        beforeMap.put("UserCode", "10000001");
        String Timespan = AppUtils.getTimeSpan();
        beforeMap.put("Timespan", Timespan);
        beforeMap.put("BodyID", SPHelper.getBodyId());
        beforeMap.put("TerminalSN",sn);
        String beforeSignData = AppUtils.getBeforeSignData(beforeMap);
        final String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

        mPresenter.recycleTerminal("10000001",SPHelper.getBodyId(),Timespan,sn,sign);

    }


    /**
     * 展示终端厂商
     */
    private void showFirm() {

        // Does nothing until onGetFirm has built the picker.
        if (picker==null){
            return;
        }


        picker.show();
        // In this screen the chosen manufacturer only labels the row and drives the model request;
        // only the model is kept.
        picker.setOnFirmClickListener(new StockPicker.OnFirmClickListener() {
            @Override
            public void onFirmClick(FirmBean.DataBean firmBean) {

                TreeMap<String,String> beforeMap = new TreeMap<>();
                beforeMap.put("UserCode", "10000001");
                String Timespan = AppUtils.getTimeSpan();
                beforeMap.put("Timespan", Timespan);
                beforeMap.put("BodyID", SPHelper.getBodyId());
                beforeMap.put("ManufacturerID",firmBean.getManufacturerID());
                String beforeSignData = AppUtils.getBeforeSignData(beforeMap);
                final String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

                String manufacturerID = firmBean.getManufacturerID();


                tv_firm_name.setText(firmBean.getManufacturerName());

                // The models arrive in onGetModel, which fills the picker if it is still open.
                mPresenter.getModel(SPHelper.getBodyId(), "10000001", Timespan, manufacturerID, sign);

                tv_model.setText("");

            }
        });

        picker.setOnModelClickListener(new StockPicker.OnModelClickListener() {
            @Override
            public void onModelClick(ModelBean.DataBean beans) {


                // Storing the model lets reset and loadData run; isLoadMore is cleared so the
                // reload replaces whatever list was shown before.
                bean=beans;

                tv_model.setText(beans.getModelName());

                picker.dismiss();

                isLoadMore=false;

                //进行列表刷新
                reset();

            }
        });

    }
}
