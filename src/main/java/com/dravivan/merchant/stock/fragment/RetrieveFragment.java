/*
 * Shows the terminals of one model that are already assigned (status "1"), ten per page, and lets
 * the user take back any single one of them. The model comes from the host StockListActivity in
 * onAttach, before initView uses it for the first request and the count label. Refresh and
 * load-more follow the same paging as the unassigned list, with currentPage advanced only by
 * non-empty successful pages. A row's retrieve action opens a confirmation dialog; confirming
 * sends a signed recycle request, and the outcome is shown in onRecycleTerminal.
 */
package com.dravivan.merchant.stock.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.InventoryBean;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.dravivan.merchant.contract.RetrieveContract;
import com.dravivan.merchant.model.RetrieveModel;
import com.dravivan.merchant.persenter.RetrievePresenter;
import com.dravivan.merchant.stock.RetrieveAdapter;
import com.dravivan.merchant.stock.StockListActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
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

public class RetrieveFragment extends BaseFragment<RetrievePresenter, RetrieveModel> implements RetrieveContract.View {

    private RecyclerView recyclerView;
    public StockListActivity activity;
    private SmartRefreshLayout refreshLayout;
    private RetrieveAdapter mAdapter;
    private InventoryBean.DataBean.AgentInventoryInfoBean bean;
    /**
     * Next page to request: reset() sets it to 1 and each non-empty successful response increments
     * it, so an empty or failed page is requested again on the next load-more.
     */
    private int currentPage = 1;
    private List<InventoryDetailBean.DataBean.InventoryInfosBean> dataList = new ArrayList<>();
    /**
     * Chooses in onGetInventoryDetail between replacing the rows (refresh) and appending them
     * (load-more).
     */
    private boolean isLoadMore = false;
    private TextView tv_account;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is a StockListActivity; bean must be set here
        // because initView reads it.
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
        return R.layout.fragment_retrieve;
    }

    @Override
    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        initRecyclerView(recyclerView);
        // The row callback only opens a confirmation; no request is sent until the user confirms
        // in showTip.
        mAdapter = new RetrieveAdapter(dataList, new RetrieveAdapter.OnRetrieveListener() {
            @Override
            public void retrieve(InventoryDetailBean.DataBean.InventoryInfosBean bean) {
                showTip(bean.getTerminalSN());
            }
        });
        recyclerView.setAdapter(mAdapter);
        initListeners();
        // Requests page 1 at once, without waiting for a pull.
        reset();
        tv_account = rootView.findViewById(R.id.tv_account);
        // Assigned count = total minus unassigned; for example, 25 total and 10 unassigned show
        // 15. Integer.valueOf throws NumberFormatException if either value is null or not a whole
        // number.
        int account = Integer.valueOf(bean.getSumTerCount()) - Integer.valueOf(bean.getUnOutCount());
        tv_account.setText(String.valueOf(account));
    }

    @Override
    public void onGetInventoryDetail(InventoryDetailBean detailBean) {
        // Works like the unassigned list, except that a null or non-"00" response also shows a
        // load-failure toast before stopping the spinners.
        if (detailBean != null && detailBean.getStatus().equals("00")) {
            if (detailBean.getData() == null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                return;
            }
            // An empty successful page is taken as the end of the list and leaves currentPage
            // unchanged.
            if (detailBean.getData().getInventoryInfos() == null || detailBean.getData().getInventoryInfos().size() <= 0) {
                ToastUtils.showShortToast(activity, "已加载所有数据");
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                return;
            }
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
            ToastUtils.showShortToast(activity, "加载失败");
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRecycleTerminal(RetrieveBean bean) {
        // A null response is ignored silently. On success, the dialog shows the server's response
        // time, and closing it finishes StockListActivity instead of reloading the list.
        if (bean != null) {
            if (bean.getStatus().equals("00")) {
                TipDialog dialog = new TipDialog(activity, "终端回收成功", "操作时间:\n" + bean.getData().getResponsetime(), R.style.CustomDialog);
                dialog.setOnDialogCancelListener(new UpdateDialog.OnDialogCancelListener() {
                    @Override
                    public void cancel() {
                        AppManager.getAppManager().finishActivity(StockListActivity.class);
                    }
                });
                dialog.setCancelable(true);
                dialog.show();
            } else {
                // A failure shows the server's message when it sent one, and otherwise a fixed
                // fallback text.
                if (bean.getMsg() != null) {
                    ToastUtils.showShortToast(activity, bean.getMsg());
                } else {
                    ToastUtils.showShortToast(activity, "终端收回失败!");
                }
            }
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Restarts paging at page 1 and requests terminals with status "1". The signed TreeMap must
     * hold the same values as the presenter call, including the single timeSpan read.
     */
    private void reset() {
        currentPage = 1;
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("ModelID", bean.getModelID());
        treeMap.put("StartPage", String.valueOf(currentPage));
        treeMap.put("PageSize", "10");
        treeMap.put("Status", "1");//0：未划拨   1已划拨
        String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", AppUtils.getBeforeSignData(treeMap));
        mPresenter.getInventoryDetail("10000001", SPHelper.getBodyId(), bean.getModelID(), timeSpan, String.valueOf(currentPage), "10", "1", sign);
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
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
    }

    /**
     * Same as reset() but keeps currentPage, so it asks for the page after the last non-empty one
     * received.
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
        treeMap.put("Status", "1");//0：未划拨   1已划拨
        String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", AppUtils.getBeforeSignData(treeMap));
        mPresenter.getInventoryDetail("10000001", SPHelper.getBodyId(), bean.getModelID(), timeSpan, String.valueOf(currentPage), "10", "1", sign);
    }

    /**
     * Asks the user to confirm before taking back the terminal with serial number sn; only the
     * positive button goes on to retrieve.
     */
    private void showTip(String sn) {
        final AlertDialog.Builder noticeDialog = new AlertDialog.Builder(activity, R.style.AlertDialogCustomStyle2);
        noticeDialog.setTitle("回收提醒");
        noticeDialog.setMessage("确认收回:" + sn);
        noticeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the request is sent, so the result
                        // arrives in onRecycleTerminal with no dialog open.
                        retrieve(sn);
                    }
                });
        noticeDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        noticeDialog.create().show();
    }

    /**
     * Signs UserCode, Timespan, BodyID and TerminalSN, which are the same values passed to
     * recycleTerminal, so that the signature matches the request.
     */
    private void retrieve(String sn) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("TerminalSN", sn);
        String sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", AppUtils.getBeforeSignData(treeMap));
        mPresenter.recycleTerminal("10000001", SPHelper.getBodyId(), timeSpan, sn, sign);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Stops both spinners so that a failed request never leaves an indicator running; the message
     * is not displayed.
     */
    @Override
    public void showErrorTip(String msg) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
}
