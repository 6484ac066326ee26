/*
 * Lets the user pick a merchant from a paged, keyword-filtered list and returns the chosen
 * merchant ID to the caller. initView wires the list, the swipe refresh and load-more gestures and
 * the search box, then makes the first request. Every request goes through getMercData, which
 * signs the current key, StartPage and PageSize and sends them through the presenter. The reply
 * reaches updateRecycle by way of onGetMercInfo. There it is appended to or replaces
 * merchantInfoBeans, the same list the adapter reads, as CURRENTMODE decides.
 */
package com.dravivan.merchant.act.exchange.merchant;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.ActCardTypeBean;
import com.dravivan.merchant.bean.ActMercBean;
import com.dravivan.merchant.bean.ActOrderBean;
import com.dravivan.merchant.bean.ActOrderDetailBean;
import com.dravivan.merchant.contract.ActContract;
import com.dravivan.merchant.model.ActTradeQueryModel;
import com.dravivan.merchant.persenter.ActTradeQueryPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.SwipeRefreshLoadLayout;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 活动相关商户选择页
 */
public class ActMerchantActivity extends BaseActivity<ActTradeQueryPresenter, ActTradeQueryModel> implements ActContract.ActTradeQueryView {

    private EditText et_key_words;
    private RecyclerView recyclerview;
    private ImageView ivEmpty;
    private SwipeRefreshLoadLayout swipeRefreshLayout;

    /**
     * Starts empty, so the first load, and every refresh before a search, sends an empty KeyWord.
     */
    private String key = "";//关键词
    /**
     * The same list object is given to the adapter, and updateRecycle changes it in place.
     */
    private List<ActMercBean.DataBean.MerchantInfoBean> merchantInfoBeans = new ArrayList<>();

    /**
     * StartPage is 1-based and names the page last requested. Load-more raises it before the call,
     * and updateRecycle lowers it again when that page comes back empty.
     */
    int PageSize = 10;
    int StartPage = 1;
    final int REFRESH = 1;
    final int LOADMORE = 2;
    /**
     * 0 is the initial or search mode. updateRecycle treats every mode other than LOADMORE as a
     * refresh and clears the list.
     */
    int CURRENTMODE = 0;

    private ActMerAdapter adapter;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Below API 23 nothing changes. From 23 the bar is white, and the light-status-bar flag makes
     * its icons dark so they stay visible.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }
    }

    @Override
    public void initView() {
        initStatusBar();
        et_key_words = (EditText) findViewById(R.id.et_key_words);
        recyclerview = (RecyclerView)findViewById(R.id.recyclerView);
        // Runs before the first getMercData because updateRecycle uses the adapter created here.
        setRecyclerView(recyclerview);
        ivEmpty = (ImageView) findViewById(R.id.ivEmpty);

        swipeRefreshLayout = (SwipeRefreshLoadLayout) findViewById(R.id.recyclerSwipe);
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                CURRENTMODE = LOADMORE;
                // Example: with pages 1 and 2 shown, StartPage goes to 3 and page 3 is requested.
                StartPage++;
                getMercData();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CURRENTMODE = REFRESH;
                StartPage = 1;
                getMercData();
            }
        });

        // First load: CURRENTMODE is still 0 and key is empty, so the reply fills the list from
        // page 1 with no keyword.
        getMercData();

        et_key_words.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // key is only overwritten after the empty check, so a rejected empty search
                // keeps the previous filter for the next refresh or load-more.
                String input = et_key_words.getText().toString().trim();
                if(TextUtils.isEmpty(input)){
                    ToastUtils.showShortToast(ActMerchantActivity.this,"关键字不能为空!");
                    return true;
                }
                key = input;
                // Mode 0 makes updateRecycle clear the list, so search results replace what was
                // shown instead of being appended.
                CURRENTMODE = 0;
                StartPage = 1;
                getMercData();

                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_key_words.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                return true;
            }
        });
    }



    private void setRecyclerView(RecyclerView recyclerView){

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置显示方式
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置item显示动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new ActMerAdapter(this);
        adapter.setDataBeanList(merchantInfoBeans);
        recyclerView.setAdapter(adapter);

        // A tap returns RESULT_OK with the ID under the extra mercId and closes the page.
        adapter.setOnActMercItemClickListener(new ActMerAdapter.OnActMercItemClickListener() {
            @Override
            public void onClickResult(String merchantId) {

                Intent intent = new Intent();
                intent.putExtra("mercId", merchantId);
                ActMerchantActivity.this.setResult(RESULT_OK, intent);

                ActMerchantActivity.this.onBackPressed();
            }
        });

    }

    /**
     * The values go into a TreeMap, which keeps its keys sorted, before being turned into the
     * string that is hashed. The same values are then passed to the presenter together with the
     * hash.
     */
    private void getMercData(){
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        params.put("BodyID", SPHelper.getBodyId());
        params.put("KeyWord", key);
        params.put("StartPage", String.valueOf(StartPage));
        params.put("PageSize", String.valueOf(PageSize));
        // Read once and used both in the signed map and in the request, so the two carry the same
        // timestamp.
        String dateTime = AppUtils.getTimeSpan();
        params.put("Timespan", dateTime);
        String signStr = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", signStr);

        mPresenter.getMercInfo(SPHelper.getBodyId(), "10000001", key,
                String.valueOf(StartPage), String.valueOf(PageSize), dateTime, sign);
    }

    /**
     * Stops the pull-to-refresh indicator if it is showing, otherwise the load-more one. This
     * happens before the null check, so a reply without data still ends the spinner.
     */
    private void updateRecycle(ActMercBean actMercBean) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            swipeRefreshLayout.setLoadMore(false);
        }
        if(actMercBean == null || actMercBean.getData() == null) return;
        List<ActMercBean.DataBean.MerchantInfoBean> merchantInfo = actMercBean.getData().getMerchantInfo();
        if (CURRENTMODE == LOADMORE) {// 上拉加载
            if (merchantInfo.size() == 0){
                ToastUtils.showShortToast(this, "暂无更多数据!");
                // Example: page 3 comes back empty, so StartPage drops back to 2 and the next
                // load-more asks for page 3 again.
                if (StartPage > 1){
                    StartPage--;
                }
            }
        } else {// 刷新或搜索，先清空列表
            merchantInfoBeans.clear();
        }
        merchantInfoBeans.addAll(merchantInfo);
        adapter.setDataBeanList(merchantInfoBeans);
        adapter.notifyDataSetChanged();
        // Depends on the whole accumulated list, so the empty image shows only when no row is
        // shown at all.
        ivEmpty.setVisibility(merchantInfoBeans.size() == 0 ? View.VISIBLE : View.GONE);
    }



    @Override
    public void onGetOrderData(ActOrderBean actOrderBean) {

    }

    @Override
    public void onGetActOrderDetailInfo(ActOrderDetailBean actOrderDetailBean) {

    }

    @Override
    public void onGetCardType(ActCardTypeBean actCardTypeBean) {

    }

    @Override
    public void onGetMercInfo(ActMercBean actMercBean) {
        updateRecycle(actMercBean);
    }

    @Override
    public void showLoading(String loadingMsg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_merc;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    public void back(View view) {
        // RESULT_OK is set without an Intent, so the caller gets no mercId when the user leaves
        // this way.
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key ends the same way as the back view: RESULT_OK with no mercId.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
