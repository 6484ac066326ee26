/*
 * Screen where the user narrows down to a channel, picks a bank activity from a list, and then
 * opens ActiveMerchantActivity with that activity's name and ID. On start it requests channel
 * categories; exactly one category is used at once to request channels, otherwise a bottom dialog
 * is built for the user to open by tapping the channel text. Channels follow the same pattern: one
 * is applied automatically and its activities loaded, several are offered in a second dialog shown
 * straight away. Each request puts its parameters in a TreeMap, turns it into a sign string and
 * hashes it with a key through AppUtils. Results arrive through the RegisterActiveContract.View
 * callbacks, which fill dateList for the list adapter.
 */
package com.dravivan.merchant.act.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.act.register.adapter.ActivityListAdapter;
import com.dravivan.merchant.act.register.mvp.RegisterActiveContract;
import com.dravivan.merchant.act.register.mvp.RegisterActiveModel;
import com.dravivan.merchant.act.register.mvp.RegisterActivePresenter;
import com.dravivan.merchant.bean.BankActivityUploadPicBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.activepicker.ChannelCategoryPicker;
import com.dravivan.merchant.widget.activepicker.ChannelPicker;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class RegisterActivity extends BaseActivity<RegisterActivePresenter, RegisterActiveModel> implements RegisterActiveContract.View, View.OnClickListener, ActivityListAdapter.OnActiviteListener {
    /**
     * The list handed to ActivityListAdapter; it is cleared and appended to in place, then
     * followed by notifyDataSetChanged, rather than replaced by a new list.
     */
    private List<BankActivityInfo.DataBean.BankActivityInfosBean> dateList = new ArrayList<>();

    private TextView tv_channel;
    private TextView tv_tip;
    private ChannelCategoryPicker categoryPicker;
    private ChannelPicker channelPicker;
    private RecyclerView recyclerView;
    private ActivityListAdapter adapter;
    /**
     * Categories from the last category response; showPicker opens the category dialog only when
     * this and categoryPicker are both non-null.
     */
    private List<ChannelCategoryBean.DataBean> beanList;
    private List<ChannelBean.DataBean> dataBeanList;
    /**
     * Selected channel; null until the user picks one or a lone channel is applied, and onSearch
     * and navigateToActiveMerchant stop with a toast while it is null.
     */
    private ChannelBean.DataBean channelBean;
    /**
     * Category used for the latest channel request, taken either from the only category returned
     * or from the user's pick.
     */
    private String ChannelCategoryID;
    private String keyWords;

    private EditText et_key_words;
    private RelativeLayout rl_search;

    /**
     * Filled by onSelectActive and reset to null whenever a new channel is picked, so an activity
     * from the previous channel cannot be passed to the next screen.
     */
    private String ActivityName, BankActivityID;

    /**
     * Only API 23 (M) and above get a white bar with dark icons, since
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from there; on 21 and 22 the outer check passes but
     * nothing changes.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_bank_active;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initStatusBar();

        tv_channel = findViewById(R.id.tv_channel);
        recyclerView = findViewById(R.id.recyclerView);
        tv_channel.setOnClickListener(this);
        tv_tip = findViewById(R.id.tv_tip);

        //渠道类目数据
        TreeMap<String, String> m = new TreeMap<>();
        // TreeMap iterates its keys in sorted order, so the sign string AppUtils builds from it
        // sees the same order however the put calls are arranged.
        m.put("UserCode", "10000001");
        // Read once and used both in the signed map and in the request, so the signed Timespan
        // matches the one sent; two separate getTimeSpan calls could differ.
        String timeSpan = AppUtils.getTimeSpan();
        m.put("Timespan", timeSpan);
        m.put("BodyID", SPHelper.getBodyId());
        String beforeSignData = AppUtils.getBeforeSignData(m);
        String afterSignData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.getBankActivityChannelCategoryInfo(SPHelper.getBodyId(), "10000001", timeSpan, afterSignData);
        // The adapter is created only here and by the channel listeners; onSearch,
        // onGetBankActivityInfo and onSelectActive call it and assume it exists.
        setRecyclerView();

        findViewById(R.id.btn_next).setOnClickListener(this);

        //关键字搜索
        et_key_words = findViewById(R.id.et_key_words);
        // This start-up read is replaced in onSearch, which reads the box again before using the
        // value.
        keyWords = et_key_words.getText().toString().trim();
        rl_search = findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearch();
            }
        });
        et_key_words.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The method returns true for every action, so all IME actions count as consumed,
                // while only the search action runs a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                }
                return true;
            }
        });
    }

    /**
     * Checks the keyword and then the channel, clears the shown list, hides the keyboard and
     * requests the channel's activities filtered by keyword; onGetBankActivityInfo appends the
     * results.
     */
    private void onSearch() {
        keyWords = et_key_words.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected, with focus and a visible cursor
        // put back in the box.
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtils.showShortToast(RegisterActivity.this, "关键字不能为空!");
            et_key_words.setFocusable(true);//获取焦点
            et_key_words.setFocusableInTouchMode(true);
            et_key_words.requestFocus();
            et_key_words.setCursorVisible(true);
            return;
        }

        if (channelBean == null) {
            ToastUtils.showShortToast(RegisterActivity.this, "请选择银行活动所属渠道!");
            return;
        }

        // Needed because onGetBankActivityInfo appends rather than replaces; without it the
        // results of successive searches would pile up.
        dateList.clear();
        adapter.notifyDataSetChanged();
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_key_words.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("ChannelID", channelBean.getChannelID());
        // Only here does Keyword enter the signed map; the channel-driven requests leave it out of
        // the map and send an empty keyword.
        map.put("Keyword", keyWords);
        String beforeSignData = AppUtils.getBeforeSignData(map);
        String afterSignData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.getBankActivityInfo(SPHelper.getBodyId(), "10000001", timeSpan, channelBean.getChannelID(), keyWords, afterSignData);
    }

    /**
     * Each call builds a fresh LinearLayoutManager and a new adapter over dateList, so the channel
     * listeners use it after clearing dateList to reset the list view.
     */
    private void setRecyclerView() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ActivityListAdapter(mContext, dateList);
        // Taps on an activity row come back to this screen through onSelectActive.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Public with a single View parameter, the signature Android requires for a click handler
     * named in a layout's android:onClick.
     */
    public void back(View v) {
        onBackPressed();
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void onGetBankActivityInfo(BankActivityInfo bean) {
        // Only "00" counts as success; any other status shows the server's msg. Expects a non-null
        // bean and status, since equals is called on getStatus().
        if (bean.getStatus().equals("00")) {
            if (bean.getData() != null) {
                // Appends to whatever dateList holds, so callers clear it first when a fresh list
                // is wanted; getBankActivityInfos must be non-null whenever data is present.
                dateList.addAll(bean.getData().getBankActivityInfos());
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showShortToast(this, bean.getMsg());
        }
    }

    @Override
    public void onGetBankActivityChannelCategoryInfo(ChannelCategoryBean bean) {
        // Without data no request or dialog follows, so a tap on the channel text later finds no
        // picker and does nothing.
        if (bean == null || bean.getData() == null) return;
        beanList = bean.getData();

        // Exactly one category skips the choice and requests its channels at once; zero or several
        // build the dialog instead. Example: size 1 sends that category's ID, size 3 leaves
        // categoryPicker set for showPicker.
        if (bean.getData().size() == 1) {
            ChannelCategoryID = bean.getData().get(0).getChannelCategoryID();
            //渠道相关的数据
            TreeMap<String, String> m = new TreeMap<>();
            m.put("UserCode", "10000001");
            String timeSpan = AppUtils.getTimeSpan();
            m.put("Timespan", timeSpan);
            m.put("BodyID", SPHelper.getBodyId());
            m.put("ChannelCategoryID", ChannelCategoryID);
            String beforeSignData = AppUtils.getBeforeSignData(m);
            String afterSignData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
            mPresenter.getBankActivityChannelInfo(SPHelper.getBodyId(), "10000001", timeSpan, ChannelCategoryID, afterSignData);
        } else {
            // Built and sized here but not shown; showPicker shows it when tv_channel is tapped.
            categoryPicker = new ChannelCategoryPicker(this, R.style.MyTypeDialog, beanList, "选择银行活动所属渠道类目");
            Window window = categoryPicker.getWindow();
            // Without a window the sizing is skipped, though categoryPicker is already assigned
            // and can still be shown.
            if (window == null) return;
            // Anchors the dialog to the bottom edge at full width and content height, with decor
            // padding removed so it reaches both screen sides.
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onGetBankActivityChannelInfo(ChannelBean bean) {

        if (bean == null || bean.getData() == null) return;
        dataBeanList = bean.getData();
        // A single channel is applied without asking: its name fills tv_channel, the tip text
        // changes, the compound drawables are cleared and its activities are requested with an
        // empty keyword.
        if (bean.getData().size() == 1) {
            tv_channel.setText(bean.getData().get(0).getChannelName());
            channelBean = bean.getData().get(0);
            tv_tip.setText("活动所属渠道");
            tv_channel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            //渠道相关的数据
            TreeMap<String, String> m = new TreeMap<>();
            m.put("UserCode", "10000001");
            String timeSpan = AppUtils.getTimeSpan();
            m.put("Timespan", timeSpan);
            m.put("BodyID", SPHelper.getBodyId());
            m.put("ChannelID", channelBean.getChannelID());
            String beforeSignData = AppUtils.getBeforeSignData(m);
            String afterSignData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
            mPresenter.getBankActivityInfo(SPHelper.getBodyId(), "10000001", timeSpan, channelBean.getChannelID(), "", afterSignData);
        } else {
            // With several channels, or none, the dialog is shown at once rather than waiting for
            // a tap on tv_channel.
            channelPicker = new ChannelPicker(this, R.style.MyTypeDialog, dataBeanList, "选择银行活动所属渠道");
            Window window = channelPicker.getWindow();
            if (window == null) return;
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            channelPicker.setChannelClickListener(new ChannelPicker.OnChannelClickListener() {
                @Override
                public void onSelected(ChannelBean.DataBean channel) {
                    // Picking a channel completes the category-then-channel choice, so the
                    // category dialog is closed too if one exists.
                    if (categoryPicker != null) {
                        categoryPicker.dismiss();
                    }
                    // Drops the old activities and the chosen activity so the new channel starts
                    // with no selection; setRecyclerView then installs a fresh adapter over the
                    // emptied list.
                    dateList.clear();
                    setRecyclerView();
                    ActivityName = null;
                    BankActivityID = null;
                    channelPicker.dismiss();
                    tv_channel.setText(channel.getChannelName());
                    channelBean = channel;
                    //渠道相关的数据
                    TreeMap<String, String> m = new TreeMap<>();
                    m.put("UserCode", "10000001");
                    String timeSpan = AppUtils.getTimeSpan();
                    m.put("Timespan", timeSpan);
                    m.put("BodyID", SPHelper.getBodyId());
                    m.put("ChannelID", channelBean.getChannelID());
                    String beforeSignData = AppUtils.getBeforeSignData(m);
                    String afterSignData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
                    mPresenter.getBankActivityInfo(SPHelper.getBodyId(), "10000001", timeSpan, channelBean.getChannelID(), "", afterSignData);
                }
            });
            channelPicker.show();
        }

    }

    @Override
    public void onGetMerSignInfo(MerSignInfo bean) {

    }

    @Override
    public void onGetMerchantInfo4BankActivity(ActivityMerchants bean) {

    }

    @Override
    public void onUploadPic(BankActivityUploadPicBean bean) {

    }

    @Override
    public void onSignBankActivity(ResComBean bean) {

    }


    /**
     * Handles the two views registered in initView; any other id falls through and is ignored.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_next:
                navigateToActiveMerchant();
                break;
            case R.id.tv_channel:
                showPicker();
                break;
        }
    }

    private void navigateToActiveMerchant() {
        // The channel is checked before the activity, so only the first missing choice is
        // reported.
        if (channelBean == null) {
            ToastUtils.showShortToast(this, "请选择活动所属渠道!");
            return;
        }

        if (TextUtils.isEmpty(ActivityName) || TextUtils.isEmpty(BankActivityID)) {
            ToastUtils.showShortToast(this, "请选择一个活动!");
            return;
        }

        Intent intent = new Intent(this, ActiveMerchantActivity.class);
        intent.putExtra("ActivityName", ActivityName);
        intent.putExtra("BankActivityID", BankActivityID);
        startActivity(intent);
    }


    /**
     * Opens the category dialog when one was built, otherwise the channel dialog. Each tap
     * attaches a new listener after show(), replacing the previous one.
     */
    private void showPicker() {
        if (beanList != null && categoryPicker != null) {
            categoryPicker.show();
            // This listener requests channels for the picked category but does not dismiss its
            // dialog; the channel listener set in onGetBankActivityChannelInfo does that.
            categoryPicker.setCategoryClickListener(new ChannelCategoryPicker.OnChannelCategoryClickListener() {
                @Override
                public void onSelected(ChannelCategoryBean.DataBean category) {
                    ChannelCategoryID = category.getChannelCategoryID();
                    //渠道相关的数据
                    TreeMap<String, String> m = new TreeMap<>();
                    m.put("UserCode", "10000001");
                    String timeSpan = AppUtils.getTimeSpan();
                    m.put("Timespan", timeSpan);
                    m.put("BodyID", SPHelper.getBodyId());
                    m.put("ChannelCategoryID", ChannelCategoryID);
                    String beforeSignData = AppUtils.getBeforeSignData(m);
                    String afterSignData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
                    mPresenter.getBankActivityChannelInfo(SPHelper.getBodyId(), "10000001", timeSpan, ChannelCategoryID, afterSignData);
                }
            });
        }

        // Reached when no category dialog was built, as on the single-category path; this listener
        // replaces the one set in onGetBankActivityChannelInfo and has no category dialog to
        // close.
        if (categoryPicker == null) {
            if (channelPicker != null) {
                channelPicker.show();
                channelPicker.setChannelClickListener(new ChannelPicker.OnChannelClickListener() {
                    @Override
                    public void onSelected(ChannelBean.DataBean channel) {
                        dateList.clear();
                        setRecyclerView();
                        ActivityName = null;
                        BankActivityID = null;
                        channelPicker.dismiss();
                        tv_channel.setText(channel.getChannelName());
                        channelBean = channel;
                        //渠道相关的数据
                        TreeMap<String, String> m = new TreeMap<>();
                        m.put("UserCode", "10000001");
                        String timeSpan = AppUtils.getTimeSpan();
                        m.put("Timespan", timeSpan);
                        m.put("BodyID", SPHelper.getBodyId());
                        m.put("ChannelID", channelBean.getChannelID());
                        String beforeSignData = AppUtils.getBeforeSignData(m);
                        String afterSignData = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
                        mPresenter.getBankActivityInfo(SPHelper.getBodyId(), "10000001", timeSpan, channelBean.getChannelID(), "", afterSignData);
                    }
                });
            }
        }

    }


    /**
     * Arguments arrive ID first and name second; both are kept for navigateToActiveMerchant, and
     * the list is refreshed so the adapter redraws its rows.
     */
    @Override
    public void onSelectActive(String bankActivityID, String activityName) {
        this.ActivityName = activityName;
        this.BankActivityID = bankActivityID;
        adapter.notifyDataSetChanged();
    }
}
