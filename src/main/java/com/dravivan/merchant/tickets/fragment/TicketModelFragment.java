/*
 * Shows invoice templates page by page, filtered by a merchant keyword, and opens a template's
 * detail on a row click. Every load goes through loadData, which signs a request for page
 * currentPage and hands it to the presenter; the reply arrives in onGetInvoiceTemplet, which
 * replaces the adapter rows or appends to them according to isLoadMore. Search, pull-to-refresh
 * and onResume all go through reset, which returns to page 1, while load-more keeps the page.
 * MerchantInfo, currentPage and isLoadMore are shared by these paths and must be set before
 * loadData runs.
 */
package com.dravivan.merchant.tickets.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.tickets.TicketDetailActivity;
import com.dravivan.merchant.tickets.TicketsAdapter;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 发票模板: the invoice templates of this body, searched by merchant, paged; a row opens the
 * template (TicketDetailActivity).
 */
public class TicketModelFragment extends BaseFragment<TicketsPresenter, TicketsModel> implements TicketsContract.View, View.OnClickListener {
    private static final String PAGE_SIZE = "10";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TicketsAdapter mAdapter;
    private EditText editText;
    /**
     * The next page to request, counted from 1; it advances only after a non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * True while the pending reply should be appended rather than replace the list.
     */
    private boolean isLoadMore = false;
    /**
     * Keyword sent and signed with every request; pull-to-refresh resets it to empty, the same as
     * its start value.
     */
    private String MerchantInfo = "";

    private List<TickModelBean.DataBean> dataList = new ArrayList<>();

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ticket_model;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        editText = rootView.findViewById(R.id.et_key_words);
        rootView.findViewById(R.id.btn_search).setOnClickListener(this);

        mAdapter = new TicketsAdapter(dataList, new TicketsAdapter.TicketClickListener() {
            @Override
            public void onClick(TickModelBean.DataBean data) {
                Intent intent = new Intent(getContext(), TicketDetailActivity.class);
                Bundle bundle = new Bundle();
                // The extra is named merchantID but holds the template's InvoiceTempletID.
                bundle.putString("merchantID", data.getInvoiceTempletID());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh drops the keyword and empties the field before returning to page
                // 1, so the refresh sends an empty keyword.
                MerchantInfo = "";
                editText.setText("");
                reset();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // currentPage already points past the last loaded page, so only the append flag
                // needs setting; it stays true until the next reset.
                isLoadMore = true;
                loadData();
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyword is trimmed, so input of only spaces counts as empty and is rejected
                // with a toast; both branches return true to consume the action.
                MerchantInfo = editText.getText().toString().trim();
                if (TextUtils.isEmpty(MerchantInfo)) {
                    ToastUtils.showShortToast(getActivity(), "关键字不能为空!");
                    return true;
                }
                reset();
                return true;
            }
        });
    }

    /**
     * Templates are added and edited on other screens, so the list is read again from its first
     * page each time this page comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        reset();
    }

    private void reset() {
        // Cleared so the first-page reply replaces the rows instead of being appended to them.
        isLoadMore = false;
        currentPage = 1;
        loadData();
    }

    private void loadData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        String userCode = "10000001";
        treeMap.put("UserCode", userCode);
        // Read once and reused for both the map and the call, so the signed and sent timestamps
        // cannot fall in different seconds.
        String timespan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timespan);
        String bodyId = SPHelper.getBodyId();
        treeMap.put("BodyID", bodyId);
        treeMap.put("StartPage", String.valueOf(currentPage));
        treeMap.put("PageSize", PAGE_SIZE);
        treeMap.put("MerchantInfo", MerchantInfo);
        // The map must hold exactly the fields and values passed on the next line; keys are sorted
        // in getBeforeSignData, so the put order above does not matter.
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));
        mPresenter.getInvoiceTemplet(userCode, bodyId, timespan, String.valueOf(currentPage), PAGE_SIZE, MerchantInfo, sign);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            // Unlike the editor action, this does not reject an empty keyword; it sends an empty
            // MerchantInfo, as pull-to-refresh does.
            MerchantInfo = editText.getText().toString().trim();
            reset();
        }
    }

    @Override
    public void onGetInvoiceTemplet(TickModelBean model) {
        // Both indicators are stopped because the reply could answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (model != null && "00".equals(model.getStatus())) {
            if (model.getData() != null && model.getData().size() > 0) {
                dataList = model.getData();
                if (isLoadMore) {
                    mAdapter.loadMore(dataList);
                } else {
                    mAdapter.refresh(dataList);
                }
                // Advanced only after rows arrive: page 1 loads, currentPage becomes 2, and the
                // next load-more asks for StartPage "2"; an empty page leaves it unchanged.
                currentPage++;
            } else {
                // On a later page no rows means the end, shown as a toast with the list kept; on
                // page 1 it clears the list.
                if (isLoadMore) {
                    ToastUtils.showShortToast(getContext(), "已加载所有数据");
                } else {
                    mAdapter.clear();
                }
            }
        } else if (model != null) {
            // A status other than "00" shows the server message; a null model shows nothing, as
            // showErrorTip is empty.
            ToastUtils.showShortToast(getContext(), model.getMsg());
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * This screen only requests templates, so the other contract callbacks are left empty.
     */
    @Override
    public void onGetInvoiceInfo(TicketListBean bean) {

    }

    @Override
    public void onAddInvoiceTemplet(AddTickBean bean) {

    }

    @Override
    public void onEditInvoiceTemplet(EditBean bean) {

    }

    @Override
    public void onGetInvoiceTempletDetail(TicketModelDetailBean bean) {

    }

    @Override
    public void onApplay(ApplayBean bean) {

    }

    @Override
    public void onGetDirectMerchantInfo(DirectInfoBean bean) {

    }

    @Override
    public void onGetInvoiceInfoDetail(TicketDetailBean bean) {

    }
}
