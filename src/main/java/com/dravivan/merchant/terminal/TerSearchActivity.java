/*
 * Hosts three tabbed fragments under one search box and sends each keyword to whichever fragment's
 * tab is selected, by calling its onSearch. initView builds index-aligned lists of titles,
 * fragments and badge counts, which the pager adapter and the tab loops read by position. Scanning
 * first asks for permissions through AndPermission. When they are granted it starts
 * DefinedActivity for a result, and onActivityResult puts the scanned value into the search box
 * and runs the same search as a typed keyword.
 */
package com.dravivan.merchant.terminal;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.ml.scan.HmsScan;
import com.dravivan.merchant.R;
import com.dravivan.merchant.adapter.SimpleFragmentPagerAdapter;
import com.dravivan.merchant.enter.bind.DefinedActivity;
import com.dravivan.merchant.widget.BadgeView;
import com.dravivan.merchant.widget.NoScrollViewPager;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class TerSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title i, fragment i and badge count i all describe tab i, so the three lists must be filled
     * in the same order and to the same length.
     */
    private List<String> mPageTitleList = new ArrayList<>();
    private EditText et_key_words;
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    public TabLayout mTabLayout;
    public NoScrollViewPager vp_content;
    private SimpleFragmentPagerAdapter mPagerAdapter;
    private List<Integer> mBadgeCountList = new ArrayList<>();
    /**
     * Created lazily by initBadgeViews, with one badge per fragment.
     */
    private List<BadgeView> mBadgeViews;
    /**
     * Request code for the scan activity, matched again in onActivityResult.
     */
    private final int REQUEST_SCAN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only on API 23 and up is the status bar painted white and given dark icons so they stay
     * readable; older versions keep the theme's status bar.
     */
    private void initStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ter_search;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initStatusBar();
        findViewById(R.id.rl_search).setOnClickListener(this);
        findViewById(R.id.rl_scan).setOnClickListener(this);

        et_key_words = findViewById(R.id.et_key_words);

        //选项卡
        mTabLayout = findViewById(R.id.indicator);
        //viewpage
        vp_content = findViewById(R.id.vp_content);
        //TabLayout页面标题
        mPageTitleList.add("Pos终端");
        // Each title is added next to its fragment: tab 0 holds TerminalFragment, tab 1
        // DeviceFragment and tab 2 CloudFragment.
        mFragmentList.add(new TerminalFragment());
        mPageTitleList.add("二维码终端");
        mFragmentList.add(new DeviceFragment());
        mPageTitleList.add("云设备");
        mFragmentList.add(new CloudFragment());

        // Every tab starts with a badge count of zero; the adapter receives this list together
        // with the titles.
        mBadgeCountList.add(0);
        mBadgeCountList.add(0);
        mBadgeCountList.add(0);

        mPagerAdapter = new SimpleFragmentPagerAdapter(this, getSupportFragmentManager(), mFragmentList, mPageTitleList, mBadgeCountList);
        vp_content.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(vp_content);
        // A limit of 5 is larger than the three pages, so no fragment is destroyed when tabs
        // switch, and each keeps its last search result.
        vp_content.setOffscreenPageLimit(5);
        initBadgeViews();
        // This must run after setupWithViewPager, because that call creates the tabs that
        // setUpTabBadge reads.
        setUpTabBadge();
    }

    /**
     * The views are built only once, so repeated calls reuse the same badges instead of adding
     * more.
     */
    private void initBadgeViews() {
        if (mBadgeViews == null) {
            mBadgeViews = new ArrayList<>();

            for (int x = 0; x < mFragmentList.size(); x++) {
                BadgeView badgeView = new BadgeView(this);
                badgeView.setBadgeMargin(0, 6, 10, 0);
                badgeView.setTextSize(10);
                mBadgeViews.add(badgeView);
            }
        }
    }

    /**
     * Set TabLayout tab view
     * 设置TabLayout的tab样式
     */
    private void setUpTabBadge() {
        // Tab i gets the adapter's item view for position i, which is why the tab count must match
        // mFragmentList.
        for (int i = 0; i < mFragmentList.size(); i++) {
            final TabLayout.Tab tab = mTabLayout.getTabAt(i);
            //先移除自定义View,不然会crash Exception:specified child already haas a parent.you must call removeView() on the child's parent first
            View customView = tab.getCustomView();
            if (customView != null) {
                ViewParent parent = customView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customView);
                }
            }

            //再重新设置自定义View
            tab.setCustomView(mPagerAdapter.getTabItemView(i));
        }
        // Marks the current tab's custom view as selected so its selected styling shows on first
        // draw; right after setup this is tab 0.
        mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()).getCustomView().setSelected(true);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_scan:
                checkPermission();
                break;
            case R.id.rl_search:
                search();
                break;
        }
    }

    /**
     * The keyword is trimmed first, so "  SN01 " becomes "SN01". An empty or blank box shows a
     * toast asking for the SN and sends nothing. Otherwise the keyword goes to the fragment at the
     * selected tab, so with tab 1 selected, DeviceFragment handles it.
     */
    private void search() {
        String keyWords = et_key_words.getText().toString().trim();
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtils.showShortToast(this, "请输入要查询的SN");
            return;
        }
        BaseFragment fragment = mFragmentList.get(mTabLayout.getSelectedTabPosition());
        fragment.onSearch(keyWords);
    }

    /**
     * Only request code 200, the one used by checkPermission, opens the scanner; a denial does
     * nothing.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 200) {
                startActivityForResult(new Intent(TerSearchActivity.this, DefinedActivity.class), REQUEST_SCAN);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

        }
    };

    /**
     * Asks for camera, storage read/write and phone-state permissions under request code 200, and
     * the result is reported to listener.
     */
    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .callback(listener)
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when no intent or extras come back, which also covers leaving the scanner
        // without a result.
        if (data == null || data.getExtras() == null) {
            return;
        }
        if (requestCode == REQUEST_SCAN) {
            // The scanner returns an HmsScan under "scanResult". Its original value replaces the
            // box text, and search() sends it to the selected tab exactly like typed input.
            HmsScan obj = data.getParcelableExtra("scanResult");
            if (obj != null && !TextUtils.isEmpty(obj.getOriginalValue())) {
                String result = obj.getOriginalValue();
                Log.e("TAG", result);
                if (result != null) {
                    et_key_words.setText(result);
                    search();
                }
            }
        }
    }
}
