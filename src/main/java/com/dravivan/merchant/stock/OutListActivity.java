/*
 * Lists the terminals of one inventory model for stock-out, loading them ten at a time and letting
 * the user select rows in a manage mode. The model comes from the "bean" extra. getBundleExtras,
 * reset and loadData each build a signed request for currentPage and call the presenter, whose
 * result arrives in onGetInventoryDetail. That callback either replaces or appends the rows,
 * depending on isLoadMore, and then advances currentPage. Selection lives in
 * DeviceListEditAdapter: the select-all checkbox and the adapter report to each other, and
 * refreshManageMode keeps the label and edit bar in step with the adapter's mode.
 */
package com.dravivan.merchant.stock;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.base.RecyclerViewHolder;
import com.dravivan.merchant.bean.InventoryBean;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.dravivan.merchant.contract.OutBoundContract;
import com.dravivan.merchant.model.OutBoundModel;
import com.dravivan.merchant.persenter.OutBoundPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.utils.ViewUtils;
import com.dravivan.merchant.widget.SmoothCheckBox;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @describe：出库
 */

public class OutListActivity extends BaseActivity<OutBoundPresenter, OutBoundModel> implements OutBoundContract.View {

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private LinearLayout llEdit;

    private SmoothCheckBox scbSelectAll;

    private TextView tvSubMerchant;

    private Button btnNext;

    private TextView tvManage;

    private DeviceListEditAdapter mAdapter;

    /**
     * Inventory entry from the launching intent; its ModelID goes into every request, so it must
     * be set before any load.
     */
    private InventoryBean.DataBean.AgentInventoryInfoBean bean;

    /**
     * Page to request next, starting at 1; reset sets it back to 1, and each non-empty response
     * raises it by one.
     */
    private int currentPage = 1;

    /**
     * Empty when handed to the adapter; each non-empty response reassigns it to that page's rows.
     */
    private List<InventoryDetailBean.DataBean.InventoryInfosBean> dataList  = new ArrayList<>();
    private SubMerListBean.DataBean subMerBean;

    //是否已加载
    private boolean isHasLoad = false;
    //是否上拉刷新
    private boolean isLoadMore = false;


    private void initStatusBar() {
        Window window = getWindow();
        // From API 23 on, the status bar is drawn white with dark icons through the light status
        // bar flag; older versions leave the window unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        // Passes this view and the model to the presenter, which getBundleExtras, reset and
        // loadData then call.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_out_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        bean = (InventoryBean.DataBean.AgentInventoryInfoBean) extras.getSerializable("bean");
        // A TreeMap keeps the parameters sorted by key, so getBeforeSignData sees them in a fixed
        // order; the same timeSpan and page values go into both the signed map and the presenter
        // call.
        TreeMap<String, String> reqMap = new TreeMap<>();
        reqMap.put("UserCode", "10000001");
        final String timeSpan = AppUtils.getTimeSpan();
        reqMap.put("Timespan", timeSpan);
        reqMap.put("BodyID", SPHelper.getBodyId());
        reqMap.put("ModelID", bean.getModelID());
        reqMap.put("StartPage", String.valueOf(currentPage));
        reqMap.put("PageSize", "10");
        String md5KeyStr = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(reqMap));
        mPresenter.getInventoryDetail("10000001", SPHelper.getBodyId(), bean.getModelID(),
                timeSpan, String.valueOf(currentPage),"10", "0", md5KeyStr);
    }


    @Override
    public void initView() {

        initStatusBar();

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        llEdit = (LinearLayout) findViewById(R.id.ll_edit);
        scbSelectAll = (SmoothCheckBox) findViewById(R.id.scb_select_all);
        tvSubMerchant = (TextView) findViewById(R.id.tv_sub_merchant);
        btnNext = (Button) findViewById(R.id.btn_next);
        tvManage = (TextView) findViewById(R.id.tv_manage);

        initRecyclerView(recyclerView);

        // The adapter's report is applied silently because a plain setChecked would fire
        // scbSelectAll's listener and call setSelectAll; unchecking one row would then clear every
        // selection.
        mAdapter = new DeviceListEditAdapter(new DeviceListEditAdapter.OnAllSelectStatusChangeListener() {
            @Override
            public void onAllSelectStatusChanged(boolean isSelectAll) {
                if (scbSelectAll != null) {
                    scbSelectAll.setCheckedSilent(isSelectAll);
                }
            }
        }, dataList);
        recyclerView.setAdapter(mAdapter);

        initListeners();

        // A user tap on select-all checks or clears every row through the adapter.
        scbSelectAll.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                mAdapter.setSelectAll(isChecked);
            }
        });

        // Toggles manage mode and then updates the label and edit bar, which the adapter does not
        // touch.
        findViewById(R.id.rlChange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter == null) {
                    return;
                }
                mAdapter.switchManageMode();
                refreshManageMode();
            }
        });
    }



    /**
     * 设置监听器
     */
    private void initListeners() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, and with isLoadMore false the response
                // replaces the list.
                isLoadMore = false;
                reset();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests currentPage as it stands, for example page 2 after the first page
                // arrived, and the response is appended.
                isLoadMore = true;
                loadData();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<InventoryDetailBean.DataBean.InventoryInfosBean>() {
            @Override
            public void onItemClick(View itemView, InventoryDetailBean.DataBean.InventoryInfosBean model, int position) {
                // Outside manage mode, row taps do nothing.
                if (mAdapter.isManageMode()) {
                    mAdapter.updateSelectStatus(position);
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new RecyclerViewHolder.OnItemLongClickListener<InventoryDetailBean.DataBean.InventoryInfosBean>() {
            @Override
            public void onItemLongClick(View itemView, InventoryDetailBean.DataBean.InventoryInfosBean model, int position) {
                // A long press enters manage mode with the pressed row already selected; inside
                // manage mode it does nothing.
                if (!mAdapter.isManageMode()) {
                    mAdapter.enterManageMode(position);
                    refreshManageMode();
                }
            }
        });
    }

    private void refreshManageMode() {
        // Shows "退出" while managing and "管理" otherwise, and the edit bar is visible only in manage
        // mode.
        tvManage.setText(mAdapter.isManageMode() ? "退出" : "管理");
        ViewUtils.setVisibility(llEdit, mAdapter.isManageMode());
    }

    /**
     * 初始化RecyclerView
     *
     * @param recyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        //使用线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onTerminalTransferByChoose(TerminalTransferBean bean) {

    }

    @Override
    public void onGetInventoryDetail(InventoryDetailBean bean) {

        if (bean != null) {
            // Only status "00" with data counts as success; any other answer, including a null
            // one, just stops both refresh indicators.
            if (bean.getStatus().equals("00") && bean.getData() != null) {
                if (!(bean.getData().getInventoryInfos() != null && bean.getData().getInventoryInfos().size() > 0)) { // 已加载所有数据
                    // currentPage is not advanced here, so the next load-more asks for the same
                    // page again.
                    ToastUtils.showShortToast(this, "已加载所有数据");
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                } else {
                    isHasLoad = false;
                    dataList = bean.getData().getInventoryInfos();
                    if (isLoadMore) {
                        mAdapter.loadMore(dataList);
                        refreshLayout.finishLoadMore();
                    } else {
                        mAdapter.refresh(dataList);
                        refreshLayout.finishRefresh();
                    }
                    // Advanced only after a non-empty page, so the next load-more asks for the
                    // following page.
                    currentPage++;
                }
            } else {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }


    }


    private void reset() {
        // Drops back to page 1 before signing, so the request and the refresh that follows both
        // start from the top.
        isHasLoad = false;
        currentPage = 1;
        TreeMap<String, String> reqMap = new TreeMap<>();
        reqMap.put("UserCode", "10000001");
        final String timeSpan = AppUtils.getTimeSpan();
        reqMap.put("Timespan", timeSpan);
        reqMap.put("BodyID", SPHelper.getBodyId());
        reqMap.put("ModelID", bean.getModelID());
        reqMap.put("StartPage", String.valueOf(currentPage));
        reqMap.put("PageSize", "10");
        String md5KeyStr = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(reqMap));
        mPresenter.getInventoryDetail("10000001", SPHelper.getBodyId(), bean.getModelID(),
                timeSpan, String.valueOf(currentPage),"10", "0", md5KeyStr);
    }

    private void loadData() {
        TreeMap<String, String> reqMap = new TreeMap<>();
        reqMap.put("UserCode", "10000001");
        final String timeSpan = AppUtils.getTimeSpan();
        reqMap.put("Timespan", timeSpan);
        reqMap.put("BodyID", SPHelper.getBodyId());
        reqMap.put("ModelID", bean.getModelID());
        reqMap.put("StartPage", String.valueOf(currentPage));
        reqMap.put("PageSize", "10");
        String md5KeyStr = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(reqMap));
        mPresenter.getInventoryDetail("10000001", SPHelper.getBodyId(), bean.getModelID(),
                timeSpan, String.valueOf(currentPage),"10", "0", md5KeyStr);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        // Ends whichever indicator is running, so a failed request does not leave it spinning.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    public void back(View view) {
    }
}
