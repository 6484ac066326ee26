/*
 * Shows the terminals of one model that have not yet been assigned (status "0"), ten per page, and
 * transfers a chosen set of them to another party. The model comes from the host StockListActivity
 * in onAttach, which must run before initView because the first request and the count label both
 * read it. Pull-to-refresh calls reset() and load-more calls loadData(); both send a signed
 * request through the presenter, and onGetInventoryDetail either replaces or appends the rows,
 * depending on isLoadMore. Long-pressing a row or tapping the switch enters manage mode, where
 * rows are selected. next() then sends the selected serial numbers together with the party picked
 * in SelectSubActivity.
 */
package com.dravivan.merchant.stock.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.stock.DeviceListEditAdapter;
import com.dravivan.merchant.stock.StockListActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.utils.ViewUtils;
import com.dravivan.merchant.widget.SmoothCheckBox;
import com.dravivan.merchant.widget.TipDialog;
import com.dravivan.merchant.widget.UpdateDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xusangbo.basemoudle.base.AppManager;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 未划拨终端列表查询和划拨
 */
public class OutBoundListFragment extends BaseFragment<OutBoundPresenter, OutBoundModel> implements OutBoundContract.View, View.OnClickListener {

    
    /**
     * Request code for the sub-merchant picker; onActivityResult reads the returned bean only when
     * this code comes back.
     */
    private static final int SELECT_SUB_MERCHANT = 100;
    private RecyclerView recyclerView;
    public StockListActivity activity;
    private SmartRefreshLayout refreshLayout;
    private DeviceListEditAdapter mAdapter;
    private LinearLayout llEdit;
    private SmoothCheckBox scbSelectAll;
    private TextView tvSubMerchant;
    private Button btnNext;
    private TextView tvManage;
    private TextView tv_account;
    /**
     * Inventory summary of one terminal model, copied from the host activity; its model ID scopes
     * every listing request and its unassigned count fills the header label.
     */
    private InventoryBean.DataBean.AgentInventoryInfoBean bean;
    /**
     * Next page to request. reset() sets it to 1, and each non-empty successful response advances
     * it: after page 1 loads it is 2, so a load-more asks for page 2. An empty or failed page
     * leaves it unchanged, so the next load-more asks for that same page again.
     */
    private int currentPage = 1;
    /**
     * Handed to the adapter when the adapter is built; afterwards it holds only the most recent
     * page, which is passed to the adapter's refresh or loadMore.
     */
    private List<InventoryDetailBean.DataBean.InventoryInfosBean> dataList = new ArrayList<>();
    private boolean isHasLoad = false;
    /**
     * Set by the refresh and load-more listeners before their request goes out;
     * onGetInventoryDetail reads it to choose between replacing and appending rows.
     */
    private boolean isLoadMore = false;
    /**
     * Receiving party picked in the sub-merchant screen; it stays null until one is returned, and
     * next() will not submit while it is null.
     */
    private SubMerListBean.DataBean subMerBean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        this.activity = (StockListActivity) context;
        this.bean = activity.bean;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_out_bound_list;
    }

    @Override
    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        llEdit = rootView.findViewById(R.id.ll_edit);
        scbSelectAll = rootView.findViewById(R.id.scb_select_all);
        tvSubMerchant = rootView.findViewById(R.id.tv_sub_merchant);
        tvSubMerchant.setOnClickListener(this);
        btnNext = rootView.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
        tvManage = rootView.findViewById(R.id.tv_manage);
        initRecyclerView(recyclerView);
        // The adapter reports whether every row is now selected, and the select-all box mirrors
        // that; the box's own listener below pushes its state back into the adapter.
        mAdapter = new DeviceListEditAdapter(new DeviceListEditAdapter.OnAllSelectStatusChangeListener() {
            @Override
            public void onAllSelectStatusChanged(boolean isAllSelected) {
                if (scbSelectAll != null) {
                    scbSelectAll.setCheckedSilent(isAllSelected);
                }
            }
        },dataList);
        recyclerView.setAdapter(mAdapter);
        // Must come after mAdapter is created, because initListeners registers the item click
        // handlers on it.
        initListeners();
        scbSelectAll.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                mAdapter.setSelectAll(isChecked);
            }
        });
        // Toggles manage mode, then refreshManageMode brings the label and the edit bar in line
        // with the adapter's new state.
        rootView.findViewById(R.id.rlChange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mAdapter==null){
                    return;
                }
                mAdapter.switchManageMode();
                refreshManageMode();
            }
        });
        // Loads page 1 as soon as the views exist, without waiting for a pull gesture.
        reset();
        tv_account = rootView.findViewById(R.id.tv_account);
        tv_account.setText(bean.getUnOutCount());
    }

    @Override
    public void onGetInventoryDetail(InventoryDetailBean detailBean) {
        // Only status "00" counts as success; any other status, or a null response, just stops
        // both spinners and leaves the list as it was.
        if (detailBean != null && detailBean.getStatus().equals("00")) {
            if (detailBean.getData() == null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                return;
            }
            // A success with no rows means the end of the list: the toast says everything is
            // loaded, and currentPage is not advanced.
            if (detailBean.getData().getInventoryInfos() == null || detailBean.getData().getInventoryInfos().size() <= 0) {
                ToastUtils.showShortToast(activity, "已加载所有数据");
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                return;
            }
            isHasLoad = false;
            dataList = detailBean.getData().getInventoryInfos();
            if (isLoadMore) {
                mAdapter.loadMore(dataList);
                refreshLayout.finishLoadMore();
            } else {
                mAdapter.refresh(dataList);
                refreshLayout.finishRefresh();
            }
            currentPage++;
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onTerminalTransferByChoose(TerminalTransferBean bean) {
        // On success, closing the dialog finishes the whole StockListActivity instead of reloading
        // this list. A failure dialog appears only when the server sent a message, so a null
        // response, or a failure without a message, shows nothing.
        if (bean != null && bean.getStatus().equals("00")) {
            TipDialog dialog1 = new TipDialog(activity, "终端划拨成功", bean.getMsg(), R.style.CustomDialog);
            dialog1.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                @Override
                public void cancel() {
                    AppManager.getAppManager().finishActivity(StockListActivity.class);
                }
            });
            dialog1.setCancelable(true);
            dialog1.show();
        } else if (bean != null && bean.getMsg() != null) {
            TipDialog dialog = new TipDialog(activity, "终端划拨失败", bean.getMsg(), R.style.CustomDialog);
            dialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the flag makes the response replace the list rather than append to it.
                isLoadMore = false;
                reset();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                loadData();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<InventoryDetailBean.DataBean.InventoryInfosBean>() {
            @Override
            public void onItemClick(View itemView, InventoryDetailBean.DataBean.InventoryInfosBean deviceBean, int position) {
                // Taps toggle a row's selection only in manage mode; outside it they do nothing.
                if (mAdapter.isManageMode()) {
                    mAdapter.updateSelectStatus(position);
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new RecyclerViewHolder.OnItemLongClickListener<InventoryDetailBean.DataBean.InventoryInfosBean>() {
            @Override
            public void onItemLongClick(View itemView, InventoryDetailBean.DataBean.InventoryInfosBean deviceBean, int position) {
                // A long press outside manage mode passes the pressed position to enterManageMode
                // and shows the edit bar; inside manage mode it is ignored.
                if (!mAdapter.isManageMode()) {
                    mAdapter.enterManageMode(position);
                    refreshManageMode();
                }
            }
        });
    }

    /**
     * Restarts paging at page 1 and requests unassigned terminals. The MD5 signature is computed
     * over a TreeMap, whose keys are sorted, filled with the same values that go to the presenter.
     * Any key or value added to one side must therefore be added to the other; timeSpan is read
     * once so both sides carry the same timestamp.
     */
    private void reset() {
        isHasLoad = false;
        currentPage = 1;
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("ModelID", bean.getModelID());
        treeMap.put("StartPage", String.valueOf(currentPage));
        treeMap.put("PageSize", "10");
        treeMap.put("Status","0");//0：未划拨   1已划拨

        String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", AppUtils.getBeforeSignData(treeMap));
        mPresenter.getInventoryDetail("10000001", SPHelper.getBodyId(),
                bean.getModelID(), timeSpan, String.valueOf(currentPage), "10","0", sign);
    }

    /**
     * Same request as reset(), but for the current page without resetting it, so the page it asks
     * for is the one after the last non-empty page received.
     */
    private void loadData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("ModelID", bean.getModelID());
        treeMap.put("StartPage", String.valueOf(currentPage));
        treeMap.put("PageSize", "10");
        treeMap.put("Status","0");//0：未划拨   1已划拨
        String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", AppUtils.getBeforeSignData(treeMap));
        mPresenter.getInventoryDetail("10000001", SPHelper.getBodyId(), bean.getModelID(), timeSpan, String.valueOf(currentPage), "10", "0", sign);
    }

    /**
     * Label and edit-bar visibility both follow the adapter's manage flag, so this must be called
     * after every change of mode.
     */
    private void refreshManageMode() {
        tvManage.setText(mAdapter.isManageMode() ? "退出" : "管理");
        ViewUtils.setVisibility(llEdit, mAdapter.isManageMode());
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next: {
                next();
                break;
            }
            case R.id.tv_sub_merchant: {
                setSelectSubMerchant();
                break;
            }
        }
    }

    /**
     * Checks that at least one terminal is selected and a receiver is set, then sends one signed
     * transfer request for every selected serial number. The result arrives in
     * onTerminalTransferByChoose.
     */
    private void next() {
        List<InventoryDetailBean.DataBean.InventoryInfosBean> beanList = mAdapter.getSelectList();
        if (beanList.size() < 1) {
            ToastUtils.showShortToast(activity, "请至少选择一台终端！");
            return;
        }
        if (subMerBean == null) {
            ToastUtils.showShortToast(activity, "请选择接收终端服务商！");
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (InventoryDetailBean.DataBean.InventoryInfosBean terminalBean : beanList) {
            builder.append(terminalBean.getTerminalSN());
            builder.append(",");
        }
        // Drops the trailing comma the loop adds: serial numbers A1 and B2 build "A1,B2,", which
        // becomes "A1,B2". The size check above guarantees the builder is not empty.
        String stringSN = builder.substring(0, builder.length() - 1);
        Log.e("TAG", stringSN);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("TerminalSnArr", stringSN);
        treeMap.put("ReceivedAgentID", subMerBean.getAgentID());
        // Signed over the transfer fields (joined serials and receiver ID), with the same timeSpan
        // that is passed to the presenter.
        String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", AppUtils.getBeforeSignData(treeMap));
        mPresenter.terminalTransferByChoose("10000001", SPHelper.getBodyId(), stringSN,timeSpan, subMerBean.getAgentID(), sign);
    }

    /**
     * The picker's choice comes back through onActivityResult under SELECT_SUB_MERCHANT.
     */
    private void setSelectSubMerchant() {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra("flag", "601");
        startActivityForResult(intent, SELECT_SUB_MERCHANT);
    }

    /**
     * resultCode is not checked: any result that carries data for this request replaces
     * subMerBean, and the label changes only when a bean was actually returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == SELECT_SUB_MERCHANT) {
                subMerBean = (SubMerListBean.DataBean) data.getSerializableExtra("subMerBean");
                if (subMerBean != null) {
                    tvSubMerchant.setText(subMerBean.getAgentName());
                }
            }
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Stops both spinners so that a failed request does not leave the refresh or load-more
     * indicator running; the message itself is not shown.
     */
    @Override
    public void showErrorTip(String msg) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
}
