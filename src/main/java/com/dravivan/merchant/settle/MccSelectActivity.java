/*
 * MCC picker in two steps. It loads the MCC categories for a channel and merchant type and selects
 * the first one, then loads its MCC entries. The user can tap another category or search within
 * the current one by keyword. Every request is signed the same way: the sent values go into a
 * TreeMap, that map is turned into a signature, and the same timespan is passed on with the call.
 * Tapping an MCC entry returns it to the caller under result code 188 and closes the screen.
 */
package com.dravivan.merchant.settle;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.contract.EditContract;
import com.dravivan.merchant.model.EditBaseInfoModel;
import com.dravivan.merchant.persenter.EditBaseInfoPresenter;
import com.dravivan.merchant.settle.baseinfo.AddBalanceAccountActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.mcc.MccAdapter;
import com.dravivan.merchant.widget.mcc.MccTypeAdapter;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MccSelectActivity extends BaseActivity<EditBaseInfoPresenter, EditBaseInfoModel> implements EditContract.View {

    private RecyclerView recyclerViewType;
    private RecyclerView recyclerViewMcc;
    private MccTypeAdapter mccTypeAdapter;
    private List<MccTypeBean.DataBean> mccTypeList;
    private List<MccInfoBean.DataBean> mccInfoList;
    private MccAdapter mccAdapter;
    /**
     * Both defaults are replaced in initView by intent extras, and both values are signed and sent
     * with every request.
     */
    private String ChannelID = "";
    private String MerchantType = "";
    private EditText et_key_words;
    /**
     * Currently selected category; it stays null until the category list arrives or the user taps
     * one, and onSearch refuses to run while it is null.
     */
    private MccTypeBean.DataBean mccTypeBean;
    private ImageView ivEmpty;
    private RelativeLayout rl_search;

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter, so its getMccType and getMccInfo results
        // come back through the callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // These must be read before initMccType at the end of this method, because that request
        // signs and sends both values.
        MerchantType = getIntent().getStringExtra("MerchantType");
        ChannelID = getIntent().getStringExtra("ChannelID");
        initStatusBar();
        recyclerViewType = findViewById(R.id.recyclerViewType);
        recyclerViewMcc = findViewById(R.id.recyclerViewMcc);
        et_key_words = findViewById(R.id.et_key_words);
        ivEmpty = findViewById(R.id.ivEmpty);
        rl_search = findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearch();
            }
        });
        // The search key on the soft keyboard runs the same search as tapping rl_search.
        et_key_words.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                }
                // Returning true for every action consumes any editor action, not only the search
                // action.
                return true;
            }
        });
        initMccType();
    }

    /**
     * Validates the keyword, then searches MCC entries inside the selected category. A blank
     * keyword (after trim) only shows a toast and puts focus back in the field.
     */
    private void onSearch() {
        String keyWords = et_key_words.getText().toString().trim();
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtils.showShortToast(this, "关键字不能为空!");
            et_key_words.setFocusable(true);
            et_key_words.setFocusableInTouchMode(true);
            et_key_words.requestFocus();
            et_key_words.setCursorVisible(true);
        } else {
            if (mccTypeBean == null) {
                ToastUtils.showShortToast(this, "请先选择MCC大类!");
                return;
            }
            // The keyboard is hidden only once a search request is actually about to be sent.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_key_words.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // A TreeMap keeps its keys in sorted order, so the signed map iterates in the same
            // order whatever order the entries were put in.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            String timespan = AppUtils.getTimeSpan();
            map.put("Timespan", timespan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("Keyword", keyWords);
            map.put("MccType", mccTypeBean.getMccType());
            map.put("ChannelID", ChannelID);
            // Keyword and MccType are part of the signed data here, and the same timespan is
            // passed to getMccInfo, so the signed fields match what is sent.
            String sign = AppUtils.getBeforeSignData(map);
            sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", sign);
            String mccType = mccTypeBean.getMccType();
            mPresenter.getMccInfo(SPHelper.getBodyId(), "10000001", timespan, mccType, keyWords, ChannelID, sign);
        }
    }

    /**
     * First request on this screen; its reply arrives in onGetMccTypeList, which then starts the
     * first MCC list load.
     */
    private void initMccType() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("ChannelID", ChannelID);
        map.put("MerchantType", MerchantType);
        String sign = AppUtils.getBeforeSignData(map);
        sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", sign);
        mPresenter.getMccType(SPHelper.getBodyId(), "10000001", timespan, ChannelID, MerchantType, sign);
    }

    public void back(View v) {
        onBackPressed();
    }

    /**
     * Only from API 23 (M) up does this set a white status bar with the light-status-bar flag for
     * dark icons; on API 21 and 22 the window is left as it was.
     */
    private void initStatusBar() {
        // 状态栏设为白色，使用深色图标
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
        return R.layout.activity_mcc_select;
    }

    /**
     * This screen only calls getMccType and getMccInfo, so the other EditContract.View callbacks
     * are left empty.
     */
    @Override
    public void onGetProvinceList(AreaBean areaBean) {

    }

    @Override
    public void onGetCityList(AreaBean areaBean) {

    }

    @Override
    public void onGetDistrict(AreaBean areaBean) {

    }

    @Override
    public void onAddMerchantFirst(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantSecond(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantThird(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantFourth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantFifth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantSixth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onGetMccTypeList(MccTypeBean mccTypeBean) {
        // The parameter shadows the mccTypeBean field, which is why the assignment below uses
        // this. to reach the field.
        if (mccTypeBean != null && mccTypeBean.getData() != null) {
            mccTypeList = mccTypeBean.getData();
            setMccTypeRecyclerView(recyclerViewType, mccTypeList);
            // Selects item 0 to match the adapter's initial highlight of 0, then loads that
            // category's MCC list with an empty keyword. With an empty keyword, Keyword is left
            // out of the signed map.
            if (mccTypeList != null && mccTypeList.size() > 0) {
                this.mccTypeBean = mccTypeList.get(0);
                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                map.put("Timespan", timespan);
                map.put("BodyID", SPHelper.getBodyId());
                map.put("MccType", mccTypeList.get(0).getMccType());
                map.put("ChannelID", ChannelID);
                String sign = AppUtils.getBeforeSignData(map);
                sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", sign);
                String mccType = mccTypeList.get(0).getMccType();
                mPresenter.getMccInfo(SPHelper.getBodyId(), "10000001", timespan, mccType, "", ChannelID, sign);
            }
        } else {
            // This reads the parameter, which may itself be null here; the toast shows only when
            // there is a server message.
            if (mccTypeBean != null && mccTypeBean.getMsg() != null) {
                ToastUtils.showShortToast(this, mccTypeBean.getMsg());
            }
        }

    }

    @Override
    public void onGetMccInfoList(MccInfoBean mccInfoBean) {
        if (mccInfoBean != null) {
            // Null data becomes an empty list, so the code below shows the empty image instead of
            // calling size() on null.
            mccInfoList = mccInfoBean.getData() != null ? mccInfoBean.getData() : new ArrayList<MccInfoBean.DataBean>();
            setMccRecyclerView(recyclerViewMcc, mccInfoList);
        }
    }

    @Override
    public void onGetMerchantInfo(MerchantDetailBean merchantDetailBean) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onUploadPic(UploadPicBean uploadPicBean) {

    }

    private void setMccRecyclerView(RecyclerView recyclerView, List<MccInfoBean.DataBean> mccInfoList) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // For example, a search with no matches gives an empty list, which makes ivEmpty visible
        // and leaves the list blank.
        if (mccInfoList.size() > 0) {
            ivEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
        }
        // A new adapter and click listener are created for every reply, replacing the previous
        // ones.
        mccAdapter = new MccAdapter(this, mccInfoList, -1);
        recyclerView.setAdapter(mccAdapter);
        mccAdapter.setMccClickListener(new MccAdapter.OnMccClickListener() {
            @Override
            public void onMccClick(MccInfoBean.DataBean mccInfo) {
                Intent intent = new Intent(MccSelectActivity.this, AddBalanceAccountActivity.class);
                intent.putExtra("mccInfoBean", mccInfo);
                // setResult only hands this intent back to the activity that opened this screen.
                // AddBalanceAccountActivity is not started, and the caller must check result code
                // 188 and read the mccInfoBean extra.
                setResult(188, intent);
                finish();
            }
        });
    }

    private void setMccTypeRecyclerView(RecyclerView recyclerView, List<MccTypeBean.DataBean> mccTypeList) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置recycleviewitem选择第一项
        mccTypeAdapter = new MccTypeAdapter(this, mccTypeList, 0);
        recyclerView.setAdapter(mccTypeAdapter);
        mccTypeAdapter.setOnMccTypeClickListener(new MccTypeAdapter.OnMccTypeClickListener() {
            @Override
            public void onMccTypeClick(MccTypeBean.DataBean mccType) {
                // The tapped category becomes the current one, so later keyword searches run
                // inside it.
                mccTypeBean = mccType;
                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                map.put("Timespan", timespan);
                map.put("BodyID", SPHelper.getBodyId());
                map.put("MccType", mccType.getMccType());
                map.put("ChannelID", ChannelID);
                String sign = AppUtils.getBeforeSignData(map);
                sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", sign);
                String mccType1 = mccType.getMccType();
                // Reloads the list for the tapped category with an empty keyword, signed without a
                // Keyword entry as in onGetMccTypeList.
                mPresenter.getMccInfo(SPHelper.getBodyId(), "10000001", timespan, mccType1, "", ChannelID, sign);
            }
        });
    }

}
