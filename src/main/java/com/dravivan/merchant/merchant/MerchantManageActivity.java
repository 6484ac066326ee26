/*
 * Hosts a tabbed merchant list with a keyword search bar. On start it sends two signed requests
 * through the presenter. The merchant-count reply builds five status tabs with their fragments,
 * pager adapter and badge views. The body-status reply can force the user back to login. Searches
 * from the button or the keyboard go to the fragment of the selected tab through the shared
 * mFragmentList, and both back paths reopen MainActivity and finish this screen.
 */
package com.dravivan.merchant.merchant;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.adapter.SimpleFragmentPagerAdapter;
import com.dravivan.merchant.bean.AuthBean;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.contract.MyMerchantContract;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.model.MyMerchantModel;
import com.dravivan.merchant.persenter.MyMerchantPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.BadgeView;
import com.dravivan.merchant.widget.NoScrollViewPager;
import com.xusangbo.basemoudle.base.AppManager;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Acts as the contract's View, so the presenter delivers the count and status replies to the on*
 * callbacks below.
 */
public class MerchantManageActivity extends BaseActivity<MyMerchantPresenter, MyMerchantModel> implements MyMerchantContract.View {
    /*顶部滑动tab*/
    public TabLayout mTabLayout;
    private SimpleFragmentPagerAdapter mPagerAdapter;
    private List<BadgeView> mBadgeViews;
    public NoScrollViewPager vp_content;
    private EditText et_key_words;
    private RelativeLayout rl_search;
    /**
     * Holds the last trimmed keyword taken from the search box.
     */
    private String key;
    /**
     * Titles, fragments and badge counts are kept index-aligned: entry i of each list describes
     * tab i.
     */
    private List<String> mPageTitleList = new ArrayList<>();
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private List<Integer> mBadgeCountList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_manage;
    }

    private OnSearchClickListener searchClickListener;

    /**
     * Callback contract for receiving a search keyword; setSearchClickListener stores the given
     * listener in searchClickListener.
     */
    public interface OnSearchClickListener {
        public void onSearch(String key);
    }

    public void setSearchClickListener(OnSearchClickListener listener) {
        searchClickListener = listener;
    }


    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter, so the requests sent from initView can
        // report back here.
        mPresenter.setVM(this, mModel);
    }

    /**
     * Gives a white status bar with dark icons, applied only from API 23, because the light status
     * bar flag needs that level.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public void initView() {
        // The two requests start before the views below are bound, and onMerchantCount uses
        // vp_content, mTabLayout and rl_search. Their replies must therefore arrive after initView
        // returns.
        initStatusBar();
        initData();
        getStatus();

        mTabLayout = findViewById(R.id.indicator);
        vp_content = findViewById(R.id.vp_content);
        et_key_words = findViewById(R.id.et_key_words);
        rl_search = findViewById(R.id.rl_search);
        // Search button: rejects an empty keyword with a toast ("keyword cannot be empty"), and
        // does nothing while no tabs exist yet.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                key = et_key_words.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showShortToast(MerchantManageActivity.this, "关键字不能为空!");
                    return;
                }
                // mFragmentList stays empty until a successful count reply fills it, so a search
                // before then is dropped silently.
                if (mFragmentList.isEmpty()) {
                    return;
                }
                // Tab i maps to fragment i because the tab layout is set up from the same pager,
                // and every entry is created as a MerchantManageFragment, so the cast holds.
                MerchantManageFragment fragment = (MerchantManageFragment) mFragmentList.get(mTabLayout.getSelectedTabPosition());
                fragment.onSearch(key);
            }
        });
        // Keyboard action path: it does the same checks as the button and returns true on every
        // path, so the editor action is always consumed.
        et_key_words.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                key = et_key_words.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showShortToast(MerchantManageActivity.this, "关键字不能为空!");
                    return true;
                }
                if (mFragmentList.isEmpty()) {
                    return true;
                }
                MerchantManageFragment fragment = (MerchantManageFragment) mFragmentList.get(mTabLayout.getSelectedTabPosition());
                fragment.onSearch(key);
                // The soft keyboard is hidden only after a search has actually been sent.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_key_words.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
        });
    }

    /**
     * Creates one badge per fragment, only on the first call; later calls keep the existing list.
     */
    private void initBadgeViews() {
        if (mBadgeViews == null) {
            mBadgeViews = new ArrayList<>();

            for (int i = 0; i < mFragmentList.size(); i++) {
                BadgeView badge = new BadgeView(this);
                badge.setBadgeMargin(0, 6, 10, 0);
                badge.setTextSize(10f);
                mBadgeViews.add(badge);
            }
        }
    }

    /**
     * Swaps each tab's view for the adapter's tab item view.
     */
    private void setUpTabBadge() {
        for (int i = 0; i < mFragmentList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View tabCustomView = tab.getCustomView();
            if (tabCustomView != null) {
                // A view can have only one parent, so the old custom view is detached from its
                // parent before a new one is set.
                ViewParent parent = tabCustomView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(tabCustomView);
                }
            }
            tab.setCustomView(mPagerAdapter.getTabItemView(i));
        }

        // The new custom view of the current tab is marked selected, so it shows its selected
        // state straight away.
        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        View selectCustomView = tab.getCustomView();
        selectCustomView.setSelected(true);
    }

    private void getStatus() {
        // A TreeMap keeps the keys sorted, so the string built for signing does not depend on the
        // order of the put calls.
        TreeMap<String, String> params = new TreeMap<>();
        String agentCode = "10000001";
        params.put("UserCode", agentCode);
        String timeSpan = AppUtils.getTimeSpan();
        params.put("Timespan", timeSpan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("Password", SPHelper.getPassword());
        String beforeSignData = AppUtils.getBeforeSignData(params);
        // The signature covers every entry in params, including the stored password. The same
        // values are then passed to the presenter unsigned alongside it.
        String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.getBodyStatus(SPHelper.getBodyId(), SPHelper.getPassword(), agentCode, timeSpan, signData);
    }

    private void initData() {
        TreeMap<String, String> params = new TreeMap<>();
        String agentCode = "10000001";
        params.put("UserCode", agentCode);
        String timeSpan = AppUtils.getTimeSpan();
        params.put("Timespan", timeSpan);
        params.put("BodyID", SPHelper.getBodyId());
        // The counts request sends page size 1 and start page 1; its reply is used to build the
        // tabs, not to show a list.
        String merchantStatus = "5";
        params.put("MerchantStatus", merchantStatus);
        String merchantInfo = "";
        params.put("MerchantInfo", merchantInfo);
        String pageSize = String.valueOf(1);
        params.put("PageSize", pageSize);
        String startPage = String.valueOf(1);
        params.put("StartPage", startPage);
        String beforeSignData = AppUtils.getBeforeSignData(params);
        String signData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.getMerchantCount(SPHelper.getBodyId(), agentCode, timeSpan, merchantStatus, merchantInfo, pageSize, startPage, signData);
    }

    /**
     * Back button handler: it opens MainActivity explicitly rather than returning to the previous
     * activity, then finishes this one.
     */
    public void back(View view) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reacts only to the first back press; key repeats from a held key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            startActivity(new Intent(this, MainActivity.class));
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWxAuth(AuthBean authBean) {

    }

    @Override
    public void onZfbAuth(AuthBean authBean) {

    }

    @Override
    public void onMyMerchantList(MyMerchantListBean bean) {

    }

    @Override
    public void onMerchantCount(MyMerchantListBean bean) {
        // Tabs are built only when the reply is non-null, its status is "00" and it carries data.
        // In every other case the screen keeps no tabs, and searching does nothing.
        if (bean != null) {
            String status = bean.getStatus();
            if (status != null && status.equals("00")) {
                MyMerchantListBean.DataBean data = bean.getData();
                if (data != null) {
                    String auditingCount = data.getAuditingCount();
                    String backCount = data.getBackCount();
                    try {
                        Integer.parseInt(auditingCount);
                        Integer.parseInt(backCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Five tabs, each fragment created with a status string: All "-1", Pending
                    // review "1", Not submitted "0", Completed "4", Returned "5".
                    mPageTitleList.add("全部");
                    mFragmentList.add(MerchantManageFragment.newInstance("-1"));
                    mPageTitleList.add("待审核");
                    mFragmentList.add(MerchantManageFragment.newInstance("1"));
                    mPageTitleList.add("未提交");
                    mFragmentList.add(MerchantManageFragment.newInstance("0"));
                    mPageTitleList.add("已完成");
                    mFragmentList.add(MerchantManageFragment.newInstance("4"));
                    mPageTitleList.add("退回");
                    mFragmentList.add(MerchantManageFragment.newInstance("5"));

                    // One zero badge count per tab, matching the five fragments above.
                    mBadgeCountList.add(0);
                    mBadgeCountList.add(0);
                    mBadgeCountList.add(0);
                    mBadgeCountList.add(0);
                    mBadgeCountList.add(0);

                    // The adapter gets all three aligned lists; setupWithViewPager then creates
                    // one tab per page and names it from the adapter.
                    mPagerAdapter = new SimpleFragmentPagerAdapter(this, getSupportFragmentManager(), mFragmentList, mPageTitleList, mBadgeCountList);

                    vp_content.setAdapter(mPagerAdapter);
                    mTabLayout.setupWithViewPager(vp_content);
                    // With five pages and a limit of 5, every page is kept in memory once created,
                    // so each tab keeps its state when the user switches away.
                    vp_content.setOffscreenPageLimit(5);

                    initBadgeViews();//初始化角标

                    setUpTabBadge();//设置tab自定义视图
                }


            }
        }
        // The search bar is shown and enabled after any count reply, even one that built no tabs.
        rl_search.setVisibility(View.VISIBLE);
        et_key_words.setEnabled(true);
    }

    @Override
    public void onGetBodyStatus(AutoBean bean) {
        if (bean != null) {
            AutoBean.DataBean data = bean.getData();
            if (data != null) {
                String needLogin = data.getIsNeedLogin();
                // An IsNeedLogin value of "1" starts the forced re-login dialog; any other value
                // leaves the screen as it is.
                if (needLogin.equals("1")) {
                    showExitDialog();
                }
            } else {
                // A reply without data shows the server's message; a null reply shows a generic
                // "data error, try again later" toast.
                ToastUtils.showShortToast(this, bean.getMsg());
            }
        } else {
            ToastUtils.showShortToast(this, "数据错误,请稍后重试");
        }
    }

    private void showExitDialog() {
        // The dialog tells the user the login password was changed. Because it cannot be
        // cancelled, the only way out is the OK button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setTitle("安全提醒");
        builder.setMessage("检测到您的登录密码已修改，请重新登录");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                //关闭所有页面，打开登录界面
                AppManager.getAppManager().finishAllActivity();
                // Once every activity tracked by AppManager is finished, the login screen is
                // opened as the new entry point.
                Intent intent = new Intent(MerchantManageActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        builder.create().show();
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

}
