/*
 * Stock management home screen: it shows terminal totals and a list of agent inventory entries
 * fetched through StockPresenter, and links to the retrieve, outbound and SIM screens. Each
 * onResume clears the list and requests the inventory again with a signed request. The result
 * arrives in onGetInventory, which fills the counters and appends to the list that StockAdapter
 * shares. Tapping a row opens StockListActivity with that entry.
 */
package com.dravivan.merchant.stock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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
import com.dravivan.merchant.stock.sim.SimListActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.SwipeRefreshLoadLayout;
import com.xusangbo.basemoudle.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class StockManagerActivity extends BaseActivity<StockPresenter, StockModel> implements StockContract.View, View.OnClickListener {

    private TextView tv_retrieve, tv_outbound, tv_sim;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    private TextView tv_sum_count, tv_active, tv_unbind;

    private RecyclerView recyclerview;

    private StockAdapter adapter;
    /**
     * Shared by reference with StockAdapter; every change to it must be followed by
     * adapter.notifyDataSetChanged.
     */
    private List<InventoryBean.DataBean.AgentInventoryInfoBean> inventoryInfoBeans = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_manager;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    private void initStatusBar() {
        // From API 21 the layout is drawn under a transparent status bar, so the header content
        // reaches the top edge of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    //全屏显示，状态栏悬浮在activity上面还可见。会遮挡activity上面内容
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void initView() {
        initStatusBar();

        swipeRefreshLayout = (SwipeRefreshLoadLayout) findViewById(R.id.recyclerSwipe);
        // The refresh gesture only turns the spinner off; the data is reloaded in onResume, not
        // here.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });


        tv_sum_count = findViewById(R.id.tv_sum_count);//终端总数
        tv_active = findViewById(R.id.tv_active);//已激活
        tv_unbind = findViewById(R.id.tv_unbind);//未绑定

        recyclerview = findViewById(R.id.recyclerView);
        // Creates the adapter, so this must have run before onResume, which uses the adapter.
        setRecyclerView(recyclerview);

        tv_retrieve = findViewById(R.id.tv_retrieve);//收回
        tv_retrieve.setOnClickListener(this);

        tv_outbound = findViewById(R.id.tv_outbound);//出库
        tv_outbound.setOnClickListener(this);

        tv_sim = findViewById(R.id.tv_sim);//sim 管理
        tv_sim.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps each resume from adding a second copy of the entries, because
        // onGetInventory appends instead of replacing.
        inventoryInfoBeans.clear();
        adapter.notifyDataSetChanged();
        // A TreeMap holds the signing parameters in ascending key order, so the data built from
        // them comes out in the same order every time.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        // The same timestamp goes into both the signed data and the request, so the two agree.
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        String md5Str = AppUtils.getBeforeSignData(treeMap);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", md5Str);

        // The signature covers UserCode, Timespan and BodyID, and the request sends those same
        // values alongside it.
        mPresenter.getInventory(SPHelper.getBodyId(), "10000001", timeSpan, sign);
    }

    private void setRecyclerView(RecyclerView recyclerview) {
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        adapter = new StockAdapter(this, inventoryInfoBeans);
        recyclerview.setAdapter(adapter);
        // The tapped entry is passed as a Serializable extra under "bean", which StockListActivity
        // reads in getBundleExtras.
        adapter.setListener(new StockAdapter.StockClickListener() {
            @Override
            public void onStockClick(InventoryBean.DataBean.AgentInventoryInfoBean bean) {

                Intent intent = new Intent(StockManagerActivity.this, StockListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the three text views registered in initView are handled; clicks on any other view
        // fall through.
        switch (v.getId()) {
            case R.id.tv_retrieve:
                skip_retrieve();
                break;
            case R.id.tv_outbound:
                skip_outbound();
                break;
            case R.id.tv_sim:
                skip_sim();
                break;
        }
    }

    private void skip_sim() {
        startActivity(new Intent(this, SimListActivity.class));
    }

    private void skip_outbound() {

        startActivity(new Intent(this, OutboundActivity.class));
    }

    private void skip_retrieve() {

        startActivity(new Intent(this, RetrieveActivity.class));
    }

    @Override
    public void onGetFirm(FirmBean bean) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onGetInventory(InventoryBean bean) {
        // Only the status "00" is used; any other status, or a null bean, leaves the counters and
        // the list as they were.
        if (bean != null && bean.getStatus().equals("00")) {
            InventoryBean.DataBean data = bean.getData();
            if (data != null) {
                // A missing count is shown as "0", while StockAdapter rows show empty text for
                // their missing values.
                tv_sum_count.setText(data.getSumTerminalCount() == null ? "0" : data.getSumTerminalCount());
                tv_active.setText(data.getActivatedCount() == null ? "0" : data.getActivatedCount());
                tv_unbind.setText(data.getUnBindedCount() == null ? "0" : data.getUnBindedCount());
                // An empty or absent entry list leaves the list in the empty state that onResume
                // set.
                if (data.getAgentInventoryInfo() != null && data.getAgentInventoryInfo().size() > 0) {
                    inventoryInfoBeans.addAll(data.getAgentInventoryInfo());
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public void onGetModel(ModelBean bean) {

    }

    @Override
    public void onGetInventoryDetail(InventoryDetailBean bean) {

    }

    @Override
    public void onTerminalTransfer(TerminalTransferBean bean) {

    }

    @Override
    public void onRecycleTerminal(RetrieveBean bean) {

    }
}
