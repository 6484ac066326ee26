/*
 * Shows the merchants of one bank activity, twenty per page, filtered by the search box text, and
 * opens SignBankActivity for the tapped merchant. The activity ID and title come from the
 * launching Intent. reset, onSearch and loadData each build, sign and send the same parameter set
 * through the presenter. They differ in whether the page goes back to 1 and whether the shown list
 * is cleared first. onGetMerchantInfo4BankActivity handles every reply: isLoadMore decides whether
 * rows are appended or replaced, and currentPage is then advanced to the next page to fetch.
 */
package com.dravivan.merchant.act.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.act.register.adapter.ActiveMerchantAdapter;
import com.dravivan.merchant.act.register.mvp.RegisterActiveContract;
import com.dravivan.merchant.act.register.mvp.RegisterActiveModel;
import com.dravivan.merchant.act.register.mvp.RegisterActivePresenter;
import com.dravivan.merchant.base.RecyclerViewHolder;
import com.dravivan.merchant.bean.BankActivityUploadPicBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.mine.ResComBean;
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

public class ActiveMerchantActivity extends BaseActivity<RegisterActivePresenter, RegisterActiveModel> implements RegisterActiveContract.View {

    /**
     * Read from the Intent extra BankActivityID. It is sent with every request and passed on to
     * SignBankActivity.
     */
    private String BankActivityID;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ActiveMerchantAdapter adapter;
    /**
     * The page to request next. It starts at 1, and only a successful, non-empty reply moves it
     * forward.
     */
    private int currentPage = 1;
    private boolean isHasLoad = false;
    /**
     * Chooses between append and replace in the reply handler. Only the refresh and load-more
     * listeners set it, so a search keeps whichever value was set last.
     */
    private boolean isLoadMore = false;
    /**
     * Starts as the list given to the adapter, but the reply handler points it at each new page.
     * After that it holds only the latest page, not every row shown.
     */
    private List<ActivityMerchants.DataBean.MerchantInfosBean> dataList = new ArrayList<>();
    private EditText et_key_words;
    private String keyWords;
    private RelativeLayout rl_search;
    private TextView tvTitle;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initStatusBar();
        // Called with false, so the light-status-bar flag is left off and the icons stay light
        // over the transparent bar set just before.
        setAndroidNativeLightStatusBar(this, false);
        tvTitle = findViewById(R.id.tvTitle);
        BankActivityID = getIntent().getStringExtra("BankActivityID");
        String BankActivityName = getIntent().getStringExtra("ActivityName");
        tvTitle.setText(BankActivityName);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        initRecyclerView(recyclerView);
        adapter = new ActiveMerchantAdapter(dataList);
        recyclerView.setAdapter(adapter);
        // Must run after the adapter is created, since it registers the item click listener on it.
        initListeners();
        et_key_words = findViewById(R.id.et_key_words);
        keyWords = et_key_words.getText().toString().trim();
        rl_search = findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearch();
            }
        });
        // Initial load. Unlike onSearch, it sends the keyword even when the box is empty.
        reset();
        et_key_words.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, but every action is reported
                // as handled by returning true.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // 此处为你点击搜索键所需要的操作
                   onSearch();
                }
                return true;
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * This always asks for page 1 with the keyword currently in the search box.
     */
    private void reset() {
        // The shown rows are not cleared here. They are replaced only when a non-empty page
        // arrives.
        isHasLoad = false;
        currentPage = 1;
        keyWords = et_key_words.getText().toString().trim();
        // A TreeMap keeps the keys sorted, which fixes the order of the string that is hashed into
        // sign.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        // Taken once, so the signed map and the request carry the same timestamp. The keyword,
        // page and the "20" page size must likewise match between the map and the call.
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("BankActivityID", BankActivityID);
        params.put("MerchantInfo", keyWords);//keyword
        params.put("StartPage", String.valueOf(currentPage));
        params.put("PageSize", "20");
        String signStr = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", signStr);
        mPresenter.getMerchantInfo4BankActivity(SPHelper.getBodyId(),
                "10000001", timespan, BankActivityID, keyWords, "20", String.valueOf(currentPage), sign);

    }

    /**
     * Each call replaces the whole system UI flag set. true adds the light-status-bar flag for
     * dark icons, and false leaves it off.
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * From API 21 the content is laid out behind a transparent status bar, with translucency
     * cleared so the bar color takes effect. Below 21 nothing changes.
     */
    private void initStatusBar() {
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * An empty box only shows a toast and focuses the field, and no request is sent.
     */
    private void onSearch() {
        keyWords = et_key_words.getText().toString().trim();
        if(TextUtils.isEmpty(keyWords)){
            ToastUtils.showShortToast(ActiveMerchantActivity.this,"关键字不能为空!");
            et_key_words.setFocusable(true);
            et_key_words.setFocusableInTouchMode(true);
            et_key_words.requestFocus();
            et_key_words.setCursorVisible(true);
            return;
        }
        // Paging is reset only after the empty check, so a rejected empty search keeps paging as it is.
        isHasLoad = false;
        currentPage = 1;
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_key_words.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Clearing the shown rows before the request makes old results disappear even when the new
        // search returns nothing.
        dataList.clear();
        adapter.refresh(dataList);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("BankActivityID", BankActivityID);
        params.put("MerchantInfo", keyWords);
        params.put("StartPage", String.valueOf(currentPage));
        params.put("PageSize", "20");
        String signStr = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", signStr);
        mPresenter.getMerchantInfo4BankActivity(SPHelper.getBodyId(),
                "10000001", timespan, BankActivityID, keyWords, "20", String.valueOf(currentPage), sign);
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 with the current box text. The rows are replaced
                // once a non-empty page arrives.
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

        //设置Item点击事件
        adapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<ActivityMerchants.DataBean.MerchantInfosBean>() {
            @Override
            public void onItemClick(View view, ActivityMerchants.DataBean.MerchantInfosBean item, int position) {
                // Opens the sign page for the tapped merchant with its MerchantID and this
                // BankActivityID, leaving this list open underneath.
                Intent intent = new Intent(ActiveMerchantActivity.this, SignBankActivity.class);
                intent.putExtra("MerchantID", item.getMerchantID());
                intent.putExtra("BankActivityID", BankActivityID);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends currentPage as it stands, since the reply handler has already advanced it. Example:
     * after page 1 arrives currentPage is 2, so this asks for page 2. A non-empty reply then makes
     * it 3, while an empty one leaves it at 2 for the next try. The keyword is read from the box
     * again, so text edited without searching filters the next page.
     */
    private void loadData() {
        keyWords = et_key_words.getText().toString().trim();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("BankActivityID", BankActivityID);
        params.put("MerchantInfo", keyWords);
        params.put("StartPage", String.valueOf(currentPage));
        params.put("PageSize", "20");
        String signStr = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", signStr);
        mPresenter.getMerchantInfo4BankActivity(SPHelper.getBodyId(),
                "10000001", timespan, BankActivityID, keyWords, "20", String.valueOf(currentPage), sign);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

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

    /**
     * Closes without setting a result.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * A null reply returns at once, before either indicator is finished.
     */
    @Override
    public void onGetMerchantInfo4BankActivity(ActivityMerchants activityMerchants) {
        if (activityMerchants == null) return;
        // Only status "00" responses change the list; other statuses just stop the indicators.
        if (activityMerchants.getStatus().equals("00")) {
            if (activityMerchants.getData() == null) return;
            if (activityMerchants.getData().getMerchantInfos() != null && activityMerchants.getData().getMerchantInfos().size() > 0) {
                isHasLoad = false;
                // dataList now refers to just this page. The adapter appends it on load-more and
                // replaces its rows otherwise.
                dataList = activityMerchants.getData().getMerchantInfos();
                if(isLoadMore){
                    adapter.loadMore(dataList);
                    refreshLayout.finishLoadMore();
                }else {
                    adapter.refresh(dataList);
                    refreshLayout.finishRefresh();
                }
                // Example: after page 2 arrives currentPage becomes 3, the page the next load-more
                // sends.
                currentPage++;
            } else {
                // A successful reply with no rows finishes both indicators and leaves currentPage
                // as it is, so the same page is requested next time.
                ToastUtils.showShortToast(ActiveMerchantActivity.this, "已加载所有数据");
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void onGetBankActivityInfo(BankActivityInfo bankActivityInfo) {

    }

    @Override
    public void onGetBankActivityChannelCategoryInfo(ChannelCategoryBean channelCategoryBean) {

    }

    @Override
    public void onGetBankActivityChannelInfo(ChannelBean channelBean) {

    }

    @Override
    public void onUploadPic(BankActivityUploadPicBean bankActivityUploadPicBean) {

    }

    @Override
    public void onSignBankActivity(ResComBean resComBean) {

    }

    @Override
    public void onGetMerSignInfo(MerSignInfo merSignInfo) {

    }
}
