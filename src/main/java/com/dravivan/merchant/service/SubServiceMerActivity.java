/*
 * Shows the sub-agents of one agent whose id and name arrive as intent extras. initView builds the
 * list screen, signs a request and asks the presenter for the sub-agents. The presenter answers
 * through onGetSonAgent, which appends the records to the list the adapter was built on, refreshes
 * the adapter and toggles an empty-state image. The remaining contract callbacks have empty
 * bodies.
 */
package com.dravivan.merchant.service;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddSaleManBean;
import com.dravivan.merchant.bean.AgentBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.OperaterInfoBean;
import com.dravivan.merchant.benefit.TaxPicType;
import com.dravivan.merchant.contract.ServiceOptContract;
import com.dravivan.merchant.model.ServiceOptModel;
import com.dravivan.merchant.persenter.ServiceOptPresenter;
import com.dravivan.merchant.service.agent.NewAddAgentBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SubServiceMerActivity
extends BaseActivity<ServiceOptPresenter, ServiceOptModel>
implements ServiceOptContract.View,
View.OnClickListener {
    private ServiceMerAdapter adapter;
    /**
     * Shared with the adapter by reference: onGetSonAgent adds to it and then notifies the
     * adapter.
     */
    private List<AgentBean.DataBean.SonAgentInfoBean> infoBeanList = new ArrayList<>();
    private ImageView ivEmpty;
    private RecyclerView recyclerview;
    private TextView tv_title;

    private void initStatusBar() {
        // Window.setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.clearFlags(201326592);
            window.getDecorView().setSystemUiVisibility(1792);
            window.addFlags(-2147483648);
            window.setStatusBarColor(this.getResources().getColor(R.color.md_grey_500));
        }
    }

    public void back(View view) {
        this.onBackPressed();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_clerk;
    }

    @Override
    public void initPresenter() {
        this.mPresenter.setVM(this, this.mModel);
    }

    @Override
    public void initView() {
        this.initStatusBar();
        String agentId = this.getIntent().getStringExtra("AgentID");
        String agentName = this.getIntent().getStringExtra("AgentName");
        this.tv_title = (TextView)this.findViewById(R.id.tv_title);
        // The title is the agent name followed by a fixed suffix; a missing AgentName extra puts
        // the text null before the suffix.
        this.tv_title.setText(agentName + "\u7684\u4e0b\u5c5e\u4ee3\u7406");
        this.recyclerview = (RecyclerView)this.findViewById(R.id.recyclerview);
        this.ivEmpty = (ImageView)this.findViewById(R.id.ivEmpty);
        // Creates the adapter before the request is sent, because onGetSonAgent dereferences it.
        this.setRecyclerView(this.recyclerview, this.infoBeanList);
        // Request parameters, sorted by key, are signed with MD5
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The TreeMap keeps its keys in ascending order, so the signed data lists AgentID, BodyID,
        // Timespan, UserCode in that order whatever the insertion order.
        treeMap.put("UserCode", "10000001");
        // Read once, so the signed value and the value sent to the presenter are the same.
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("AgentID", agentId);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));
        // These arguments must match the signed map entries, or the signature will not correspond
        // to the values sent.
        this.mPresenter.getSonAgentInfo(SPHelper.getBodyId(), "10000001", timeSpan, agentId, sign);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void onAddAgent(NewAddAgentBean newAddAgentBean) {
    }

    public void onAddSaleMan(AddSaleManBean addSaleManBean) {
    }

    public void onClick(View view) {
        view.getId();
    }

    public void onGetAgentInfo(AgentBean agentBean) {
    }

    public void onGetCityList(AreaBean areaBean) {
    }

    public void onGetDistrict(AreaBean areaBean) {
    }

    public void onGetOperaterInfo(OperaterInfoBean operaterInfoBean) {
    }

    public void onGetProvinceList(AreaBean areaBean) {
    }

    public void onGetSonAgent(AgentBean agentBean) {
        // Only status "00" is handled; any other status, or a null bean, leaves the list and the
        // empty image untouched. getStatus() must not return null.
        if (agentBean != null && agentBean.getStatus().equals("00")) {
            if (agentBean.getData().getSonAgentInfo() != null && agentBean.getData().getSonAgentInfo().size() > 0) {
                // Appends without clearing, so a repeated response adds its records again.
                this.infoBeanList.addAll(agentBean.getData().getSonAgentInfo());
                this.adapter.notifyDataSetChanged();
            }
            // The empty image shows (0) when nothing has loaded, for example after a "00" reply
            // with an empty or null sub-agent list, and hides (8) otherwise.
            if (this.infoBeanList.size() > 0) {
                this.ivEmpty.setVisibility(8);
            } else {
                this.ivEmpty.setVisibility(0);
            }
        }
    }

    public void onGetTaxPic(TaxPicType taxPicType) {
    }

    public void onGetTaxPicType(TaxPicType taxPicType) {
    }

    private void setRecyclerView(RecyclerView recyclerView, List<AgentBean.DataBean.SonAgentInfoBean> list) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Uses the two-argument constructor, so editRate stays false.
        this.adapter = new ServiceMerAdapter(this, list);
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void showErrorTip(String message) {
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void stopLoading() {
    }
}
