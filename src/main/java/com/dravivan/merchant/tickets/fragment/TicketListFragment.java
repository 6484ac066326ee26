/*
 * Shows a pull-to-refresh list of invoice records for the stored BodyID and lets the user filter
 * it by keyword, open status and audit status. The first load, each filter change, search, refresh
 * and load-more all go through loadData, which builds a key-sorted parameter map, signs it with
 * MD5 and asks the presenter for the list. The reply arrives in onGetInvoiceInfo, which replaces
 * the adapter's rows on a successful non-empty reply and stops the refresh and load-more spinners
 * in every branch. The filter fields are shared state that loadData reads at call time, so each
 * handler sets them before calling it. Tapping a row opens OpenedTicketActivity with that row.
 */
package com.dravivan.merchant.tickets.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.RankingBean;
import com.dravivan.merchant.tickets.OpenedTicketActivity;
import com.dravivan.merchant.tickets.TickListAdapter;
import com.dravivan.merchant.tickets.TicketsContract;
import com.dravivan.merchant.tickets.TicketsModel;
import com.dravivan.merchant.tickets.TicketsPresenter;
import com.dravivan.merchant.tickets.bean.AddTickBean;
import com.dravivan.merchant.tickets.bean.ApplayBean;
import com.dravivan.merchant.tickets.bean.DirectInfoBean;
import com.dravivan.merchant.tickets.bean.EditBean;
import com.dravivan.merchant.tickets.bean.TickModelBean;
import com.dravivan.merchant.tickets.bean.TicketDetailBean;
import com.dravivan.merchant.tickets.bean.TicketListBean;
import com.dravivan.merchant.tickets.bean.TicketModelDetailBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.RankTypeChooseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TicketListFragment extends BaseFragment<TicketsPresenter, TicketsModel> implements TicketsContract.View, View.OnClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TickListAdapter mAdapter;
    private int currentPage = 1;

    private RadioButton radioOpenStatus;
    private RadioButton radioStatus;
    /**
     * The default texts of the two filter buttons, saved in initView before any selection replaces
     * them, so a pull-to-refresh can restore them.
     */
    private CharSequence openStatusLabel;
    private CharSequence statusLabel;
    private RankTypeChooseDialog openChooseDialog;
    private RankTypeChooseDialog statusChooseDialog;
    /**
     * Tells onGetInvoiceInfo whether to finish a load-more or a refresh. Only the load-more
     * listener sets it to true; refresh and each filter-dialog confirm set it back to false.
     */
    private boolean isLoadMore = false;

    /**
     * Filter values read by loadData at call time; empty strings are sent as they are and are not
     * left out of the request.
     */
    private String MerchantInfo = "";
    private String OpenStatus = "";
    private String AuditStatus = "";
    private String Year = "";
    private String Month = "";
    private EditText editText;

    private List<TicketListBean.DataBean> dataList = new ArrayList<>();

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ticket_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        radioOpenStatus = rootView.findViewById(R.id.radio_open_status);
        openStatusLabel = radioOpenStatus.getText();
        radioOpenStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOpenChooseDialog();
            }
        });

        radioStatus = rootView.findViewById(R.id.radio_status);
        statusLabel = radioStatus.getText();
        radioStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatusChooseDialog();
            }
        });

        editText = rootView.findViewById(R.id.et_key_words);
        loadData();

        rootView.findViewById(R.id.btn_search).setOnClickListener(this);

        // The adapter is built on dataList. A row tap puts that row into a Bundle under the key
        // "InvoiceInfo", and OpenedTicketActivity must read it back with the same key.
        mAdapter = new TickListAdapter(dataList, new TickListAdapter.TicketClickListener() {
            @Override
            public void onClick(TicketListBean.DataBean bean) {
                Intent intent = new Intent(getContext(), OpenedTicketActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("InvoiceInfo",bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        initRecyclerView(recyclerView);
        recyclerView.setAdapter(mAdapter);
        initListeners();

        // Any editor action, such as the keyboard's search key, reads the keyword. An empty
        // keyword shows a "keyword cannot be empty" toast and stops without a request; returning
        // true consumes the action in both cases.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MerchantInfo = editText.getText().toString().trim();
                if (TextUtils.isEmpty(MerchantInfo)){
                    ToastUtils.showShortToast(getActivity(),"关键字不能为空!");
                    return true;
                }
                mAdapter.clear();
                loadData();
                return true;
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh clears the keyword, open-status and audit-status filters, puts
                // the saved default labels back on both buttons and empties the keyword box before
                // reloading, so the request and the screen agree.
                isLoadMore = false;
                MerchantInfo = "";
                OpenStatus = "";
                AuditStatus = "";
                radioOpenStatus.setText(openStatusLabel);
                radioStatus.setText(statusLabel);
                editText.setText("");
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the same filters as before; only the flag changes, so
                // onGetInvoiceInfo knows to finish the load-more spinner.
                isLoadMore = true;
                loadData();
            }
        });
    }

    /**
     * 开票状态选择
     */
    private void showOpenChooseDialog() {
        // The dialog is created once and reused, but its listener and choice list are set again
        // each time it opens.
        if (openChooseDialog == null) {
            openChooseDialog = new RankTypeChooseDialog(getContext());
        }
        openChooseDialog.setOnConfirmListener(new RankTypeChooseDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String code, String id, String rankCode) {
                openChooseDialog.cancel();
                radioOpenStatus.setText(code);
                OpenStatus = rankCode;
                isLoadMore = false;
                // A new choice clears the rows and reloads with isLoadMore false, so the reply is
                // handled as a refresh.
                mAdapter.clear();
                loadData();
            }

            @Override
            public void onCancel() {

            }
        });
        List<RankingBean> list = new ArrayList<>();
        // Two choices, coded "0" and "1". No entry clears the filter; only a pull-to-refresh sets
        // OpenStatus back to empty.
        list.add(new RankingBean("未开票", "0", "0"));
        list.add(new RankingBean("已开票", "1", "1"));
        openChooseDialog.setRankTypes(list);

        openChooseDialog.show();
    }

    /**
     * 审核状态选择
     */
    private void showStatusChooseDialog() {
        if (statusChooseDialog == null) {
            statusChooseDialog = new RankTypeChooseDialog(getContext());
        }
        statusChooseDialog.setOnConfirmListener(new RankTypeChooseDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String code, String id, String rankCode) {
                statusChooseDialog.cancel();
                radioStatus.setText(code);
                AuditStatus = rankCode;
                isLoadMore = false;
                mAdapter.clear();
                loadData();

            }

            @Override
            public void onCancel() {

            }
        });

        List<RankingBean> list = new ArrayList<>();
        // Three choices coded "0" to "2" (not audited, passed, not passed). As with open status,
        // only a pull-to-refresh clears this filter, and it combines with the other filters.
        list.add(new RankingBean("未审核", "0", "0"));
        list.add(new RankingBean("审核通过", "1", "1"));
        list.add(new RankingBean("审核不通过", "2", "2"));
        statusChooseDialog.setRankTypes(list);
        statusChooseDialog.show();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onGetInvoiceInfo(TicketListBean model) {
        // Success means a non-null reply whose status is "00". Any other reply shows its message
        // if a reply exists, and stops both spinners.
        if (model != null && "00".equals(model.getStatus())) {
            if (model.getData() != null) {
                // A null list only stops the spinners and leaves the current rows; an empty list
                // also shows an "all data loaded" toast.
                if (model.getData() != null && model.getData().size() > 0) {
                    dataList = model.getData();
                    if (isLoadMore) {
                        // GetInvoiceInfo takes no page, so each answer is the whole list: it
                        // replaces the rows instead of being added to them.
                        mAdapter.refresh(dataList);
                        refreshLayout.finishLoadMore();
                    } else {
                        mAdapter.refresh(dataList);
                        refreshLayout.finishRefresh();
                    }
                    currentPage++;
                } else {
                    ToastUtils.showShortToast(getContext(), "已加载所有数据");
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

            } else {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        } else {
            if (model != null) {
                ToastUtils.showShortToast(getContext(), model.getMsg());
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onApplay(ApplayBean model) {

    }

    @Override
    public void onAddInvoiceTemplet(AddTickBean model) {

    }

    @Override
    public void onGetInvoiceTemplet(TickModelBean model) {

    }

    @Override
    public void onGetDirectMerchantInfo(DirectInfoBean model) {

    }

    @Override
    public void onEditInvoiceTemplet(EditBean model) {

    }

    @Override
    public void onGetInvoiceTempletDetail(TicketModelDetailBean model) {

    }

    @Override
    public void onGetInvoiceInfoDetail(TicketDetailBean model) {

    }

    private void loadData() {
        // A TreeMap keeps its keys in ascending natural order, so getBeforeSignData gets the
        // parameters in one fixed order whatever order they are put in.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");

        // Taken once and used both in the signed map and in the request, so the signed value and
        // the sent value are the same string.
        String timespan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timespan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        // These fields are also passed to getInvoiceInfo below. A parameter added to the request
        // must be put into this map too, or the sign will not cover it.
        treeMap.put("MerchantInfo", MerchantInfo);
        treeMap.put("OpenStatus", OpenStatus);
        treeMap.put("AuditStatus", AuditStatus);
        treeMap.put("Year", Year);
        treeMap.put("Month", Month);

        // MD5 sign over a fixed key and the prepared string of the sorted map;
        // AppUtils.encoderByMd5 decides how the two are combined.
        String Md5Sign = AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER", AppUtils.getBeforeSignData(treeMap));

        mPresenter.getInvoiceInfo("10000001", SPHelper.getBodyId(), timespan, MerchantInfo, OpenStatus, AuditStatus, Year, Month, Md5Sign);
    }


    @Override
    public void onClick(View v) {
        // Search button: reads the keyword and reloads. Unlike the editor action it does not
        // reject an empty keyword, so an empty MerchantInfo is sent.
        if (v.getId() == R.id.btn_search) {
            MerchantInfo = editText.getText().toString().trim();
            mAdapter.clear();
            loadData();
        }
    }
}
