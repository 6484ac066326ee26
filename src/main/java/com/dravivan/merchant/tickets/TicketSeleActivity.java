/*
 * Shows a searchable, paged list of merchant entries and hands the entry the user taps back to the
 * calling activity as its result. Each request goes through mPresenter.getDirectMerchantInfo. The
 * answer arrives in onGetDirectMerchantInfo, which fills SeleAdapter and stops the pull-to-refresh
 * or load-more indicator. currentPage, isLoadMore and MerchantInfo are shared between the code
 * that builds requests and that callback. Search and refresh start again at page 1, load-more asks
 * for currentPage, and the callback moves currentPage on only when a page brings rows.
 */
package com.dravivan.merchant.tickets;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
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
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TicketSeleActivity extends BaseActivity<TicketsPresenter, TicketsModel> implements TicketsContract.View, View.OnClickListener {

    /**
     * Next page number to request, starting at 1. reset() sets it back to 1, and
     * onGetDirectMerchantInfo adds one after each page that has rows. For example, page 1 with 20
     * rows leaves it at 2, so the next load-more asks for page 2.
     */
    private int currentPage = 1;

    /**
     * Tells onGetDirectMerchantInfo whether rows are appended (true, set by load-more) or replace
     * the list (false, set by pull-to-refresh); the search button and the editor action leave it
     * unchanged.
     */
    private boolean isLoadMore = false;

    private SeleAdapter mAdapter;

    private RecyclerView recyclerView;

    private SmartRefreshLayout refreshLayout;

    private EditText editText;

    /**
     * Keyword sent as MerchantInfo, both in the signed parameter map and in the request. It is
     * empty on the first load and after pull-to-refresh, so those requests carry an empty
     * MerchantInfo.
     */
    private String MerchantInfo = "";

    /**
     * Given to SeleAdapter when it is built. onGetDirectMerchantInfo later points this field at
     * each page it receives, but the adapter gets its rows through refresh or loadMore.
     */
    private List<DirectInfoBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_sele;
    }

    @Override
    public void initPresenter() {
        // Hands this view and mModel to the presenter, whose request methods then work through its
        // inherited mView and mModel fields.
        mPresenter.setVM(this,mModel);
    }

    /**
     * This callback and the other contract callbacks below it, along with the loading hooks, are
     * empty because this screen only issues getDirectMerchantInfo.
     */
    @Override
    public void onGetInvoiceTemplet(TickModelBean bean) {

    }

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
    public void onGetInvoiceInfoDetail(TicketDetailBean bean) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void initView() {
        initStatusBar();

        editText = findViewById(R.id.et_key_words);
        findViewById(R.id.btn_search).setOnClickListener(this);

        refreshLayout = this.findViewById(R.id.refreshLayout);
        recyclerView = this.findViewById(R.id.recyclerView);
        initRecyclerView(recyclerView);

        // Tapping a row puts the tapped bean under the key directInfoBean into the intent that
        // started this activity. It then returns that intent with result code 602 and finishes, so
        // the choice reaches the caller through onActivityResult.
        mAdapter = new SeleAdapter(dataList, new SeleAdapter.TicketClickListener() {
            @Override
            public void onClick(DirectInfoBean.DataBean bean) {
                Intent intent = getIntent();
                intent.putExtra("directInfoBean",bean);
                setResult(602,intent);
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);

        initListeners();
        // First request: page 1 with an empty MerchantInfo, since nothing has been typed yet.
        loadData();

        // Runs for any editor action, whatever actionId is. A blank keyword shows a toast and
        // keeps the current list. Otherwise the adapter is cleared and page 1 is requested with
        // the new keyword. Returning true in both cases consumes the action.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MerchantInfo = editText.getText().toString().trim();
                if (TextUtils.isEmpty(MerchantInfo)) {
                    ToastUtils.showShortToast(TicketSeleActivity.this, "关键字不能为空!");
                    return true;
                }
                mAdapter.clear();
                reset();
                return true;
            }
        });
    }

    private void initStatusBar() {
        Window window = getWindow();
        // The light status bar flag needs API 23 (M); on older versions the window keeps its
        // default status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    /**
     * Requests currentPage with 20 rows per page. The sign is an MD5 from AppUtils over the
     * parameter map. The same timespan value goes into both the map and the request, so it must be
     * read only once.
     */
    private void loadData() {
        // TreeMap keeps keys in ascending order, so any pass over params sees the same key order
        // whatever order the puts come in.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode","10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan",timespan);
        params.put("BodyID",SPHelper.getBodyId());
        params.put("StartPage",String.valueOf(currentPage));
        params.put("PageSize","20");
        params.put("MerchantInfo",MerchantInfo);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(params));

        // The argument order follows the contract: merchantInfo, then pageSize, then startPage.
        // Swapping the two number strings would still compile.
        mPresenter.getDirectMerchantInfo("10000001",SPHelper.getBodyId(),timespan,MerchantInfo,"20",String.valueOf(currentPage),sign);
    }

    /**
     * Same signed request as loadData but always for page 1. The caller decides whether the
     * adapter is cleared first.
     */
    private void reset() {
        currentPage = 1;
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode","10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan",timespan);
        params.put("BodyID",SPHelper.getBodyId());
        params.put("StartPage",String.valueOf(currentPage));
        params.put("PageSize","20");
        params.put("MerchantInfo",MerchantInfo);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(params));

        mPresenter.getDirectMerchantInfo("10000001",SPHelper.getBodyId(),timespan,MerchantInfo,"20",String.valueOf(currentPage),sign);
    }


    private void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initListeners() {
        // Pull-to-refresh drops the keyword, empties the search box and reloads page 1 in replace
        // mode.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                MerchantInfo = "";
                editText.setText("");
                reset();
            }
        });
        // Load-more requests currentPage, which already points one past the last page that
        // returned rows.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                loadData();
            }
        });
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Unlike the editor action, the search button accepts a blank keyword, so it can reload
        // page 1 with an empty MerchantInfo.
        if (view.getId() == R.id.btn_search) {
            MerchantInfo = editText.getText().toString().trim();
            mAdapter.clear();
            reset();
        }
    }

    /**
     * Called only from the presenter's success path; a failed request shows a toast there and
     * never reaches this method. Every branch here stops both the refresh and the load-more
     * indicator, since the layout may be in either state.
     */
    @Override
    public void onGetDirectMerchantInfo(DirectInfoBean bean) {
        // A missing bean, or a status other than "00", counts as failure; the server message is
        // shown only when the bean exists.
        if (bean == null || !bean.getStatus().equals("00")) {
            if (bean != null) {
                ToastUtils.showShortToast(this,bean.getMsg());
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }

        if (bean.getData() == null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }

        // A page with rows either replaces the list (first load, search, refresh) or is appended
        // (load-more), and then currentPage moves on. An empty page shows an end-of-data toast and
        // leaves currentPage unchanged, so the next load-more asks for that same page again.
        if (bean.getData() != null && bean.getData().size() > 0) {
            dataList = bean.getData();
            if (isLoadMore) {
                mAdapter.loadMore(dataList);
                refreshLayout.finishLoadMore();
            } else {
                mAdapter.refresh(dataList);
                refreshLayout.finishRefresh();
            }
            currentPage ++;
        } else {
            ToastUtils.showShortToast(this,"已加载所有数据");
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
}
