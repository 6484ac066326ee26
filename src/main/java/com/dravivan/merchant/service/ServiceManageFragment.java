/*
 * Shows one of two searchable lists inside ServiceManageActivity, chosen by the int passed to
 * newInstance: type 1 lists operationer records through ServiceManagerAdapter, and any other value
 * lists son-agent records through ServiceMerAdapter. Every load goes through reset, which rebuilds
 * the list's adapter, clears the old rows, builds a signed parameter map and asks the presenter
 * for data. The presenter answers through onGetOperaterInfo or onGetAgentInfo, which refill the
 * shared list, set the total count text and toggle the empty image. Search taps, the keyboard
 * action, pull-to-refresh and the first initView all lead into reset.
 */
package com.dravivan.merchant.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dravivan.merchant.service.agent.AgentDetailActivity;
import com.dravivan.merchant.service.agent.NewAddAgentBean;
import com.dravivan.merchant.service.rate.SetChannelRateActivity;
import com.dravivan.merchant.service.salesman.SaleManActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.SwipeRefreshLoadLayout;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ServiceManageFragment extends BaseFragment<ServiceOptPresenter, ServiceOptModel>
        implements ServiceOptContract.View, View.OnClickListener {
    /**
     * The tab position from newInstance. A value of 1 selects the operationer list, and anything
     * else selects the agent list.
     */
    private int type;

    /**
     * These two lists are the same instances handed to the adapters, so rows change on screen by
     * clearing or filling a list and then notifying its adapter.
     */
    private List<AgentBean.DataBean.SonAgentInfoBean> infoBeanList= new ArrayList<>();
    private List<OperaterInfoBean.DataBean.OperationerInfoBean> operationerInfoBeans = new ArrayList<>();

    private ServiceManagerAdapter adapter;
    private ServiceMerAdapter serviceMerAdapter;

    private SwipeRefreshLoadLayout recyclerSwipe;

    private RecyclerView recyclerview;
    private ImageView ivEmpty;
    /**
     * Set in onAttach and used as the Context for launching the detail screens.
     */
    public ServiceManageActivity activity;
    private EditText et_key_words;
    private TextView tv_account_type;
    private TextView tv_account;
    private RelativeLayout rl_search;

    public static ServiceManageFragment newInstance(int data) {
        Bundle args = new Bundle();
        ServiceManageFragment pageFragment = new ServiceManageFragment();
        // The int is boxed and stored as a Serializable under "data". initView reads it back with
        // the same key and casts it to Integer.
        args.putSerializable("data", data);
        pageFragment.setArguments(args);
        return pageFragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast requires the fragment to be hosted by ServiceManageActivity. Any other host
        // throws ClassCastException here.
        activity = (ServiceManageActivity) context;

    }


    @Override
    public void initPresenter() {
        // Hands the view and the model to the presenter so that its results come back to this
        // fragment's callbacks.
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initView() {
        type = (Integer) getArguments().getSerializable("data");
        et_key_words = rootView.findViewById(R.id.et_key_words);
        tv_account = rootView.findViewById(R.id.tv_account);
        tv_account_type=rootView.findViewById(R.id.tv_account_type);
        //点击搜索按钮之后
        rl_search = (RelativeLayout) rootView.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only keyword only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(et_key_words.getText().toString().trim())){
                    ToastUtils.showShortToast(getActivity(),"关键字不能为空!");
                }else{
                    reset();
                }

            }
        });

        et_key_words.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (TextUtils.isEmpty(et_key_words.getText().toString().trim())){
                    ToastUtils.showShortToast(getActivity(),"关键字不能为空!");
                }else{
                    reset();
                }
                // Returning true consumes the editor action whether or not the search ran.
                return true;
            }
        });
        ivEmpty = rootView.findViewById(R.id.ivEmpty);
        recyclerview = rootView.findViewById(R.id.recyclerView);
        recyclerSwipe = rootView.findViewById(R.id.recyclerSwipe);
        recyclerSwipe.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh does not check the keyword, so pulling down with an empty box reloads
                // the full list.
                reset();
            }
        });
        // The first load, run with whatever keyword the field holds, which is normally empty.
        reset();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void reset() {
        if(type==1){
            // This must run before the clear-and-notify below. It creates a new adapter on each
            // call, and adapter is null until the first call.
            setRecyclerView(recyclerview);
            operationerInfoBeans.clear();
            adapter.notifyDataSetChanged();
            et_key_words.setHint("请输入业务员信息");
            tv_account_type.setText("业务员总数");
            // A TreeMap iterates its keys in sorted order, so the sign string is built from the
            // parameters in the same order on every call.
            TreeMap<String, String> maps = new TreeMap<>();
            maps.put("UserCode", "10000001");
            String timeSpan = AppUtils.getTimeSpan();
            // The same timeSpan value is put into the signed map and passed in the request.
            maps.put("Timespan", timeSpan);
            maps.put("BodyID", SPHelper.getBodyId());
            String  keyword = et_key_words.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                maps.put("Keyword", keyword);
            }
            maps.put("Keyword", keyword);
            String beforeSignData = AppUtils.getBeforeSignData(maps);
            // The digest is computed from the key and the sorted parameter string. It is then
            // passed to the presenter together with the same body id, user code, time span and
            // keyword.
            String digest  =AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER",beforeSignData);

            mPresenter.getOperaterInfo(SPHelper.getBodyId(),"10000001",timeSpan,keyword,digest);

        }else{
            // As in the branch above, the adapter is recreated before it is notified.
            setMerRecyclerView(recyclerview);
            et_key_words.setHint("请输入服务商信息");
            tv_account_type.setText("服务商总数");
            infoBeanList.clear();
            serviceMerAdapter.notifyDataSetChanged();

            TreeMap<String, String> maps = new TreeMap<>();
            maps.put("UserCode", "10000001");
            String timeSpan = AppUtils.getTimeSpan();
            maps.put("Timespan", timeSpan);
            maps.put("PageSize","500");
            maps.put("StartPage", "1");
            maps.put("BodyID", SPHelper.getBodyId());
            String  keyword = et_key_words.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                maps.put("Keyword", keyword);
            }
            maps.put("Keyword", keyword);
            String beforeSignData = AppUtils.getBeforeSignData(maps);
            String digest  =AppUtils.encoderByMd5("SIGN_KEY_PLACEHOLDER",beforeSignData);
            mPresenter.getAgentInfo(SPHelper.getBodyId(),"10000001",timeSpan,keyword,digest);
        }



    }



    private void setRecyclerView(RecyclerView view) {
        view.setHasFixedSize(true);
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.setItemAnimator(new DefaultItemAnimator());
        adapter = new ServiceManagerAdapter(getActivity(),operationerInfoBeans);
        adapter.setListener(new ServiceManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OperaterInfoBean.DataBean.OperationerInfoBean bean) {
                Intent intent = new Intent(activity, SaleManActivity.class);
                // Only the OperationerID of the tapped row is passed to SaleManActivity.
                intent.putExtra("OperationerID",bean.getOperationerID());
                startActivity(intent);
            }
        });
        view.setAdapter(adapter);
    }

    private void setMerRecyclerView(RecyclerView view) {
        view.setHasFixedSize(true);
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.setItemAnimator(new DefaultItemAnimator());
        serviceMerAdapter = new ServiceMerAdapter(getActivity(), infoBeanList, true);
        view.setAdapter(serviceMerAdapter);


        serviceMerAdapter.setOnServiceMerItemClickListener(new ServiceMerAdapter.OnServiceMerItemClickListener() {
            @Override
            public void onItemClick(AgentBean.DataBean.SonAgentInfoBean bean) {
                Intent intent = new Intent(activity, AgentDetailActivity.class);
                intent.putExtra("AgentID",bean.getAgentID());
                // AgentDetailActivity gets the agent id and its IsDirect value. The rate action
                // below passes only the id to SetChannelRateActivity.
                intent.putExtra("IsDirect",bean.getIsDirect());
                startActivity(intent);
            }

            @Override
            public void onSetAgentRate(AgentBean.DataBean.SonAgentInfoBean bean) {
                Intent intent = new Intent(activity, SetChannelRateActivity.class);
                intent.putExtra("AgentID",bean.getAgentID());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onGetAgentInfo(AgentBean agentBean) {
            // The count text, the list and the empty image change only when the response is
            // non-null with status "00". Otherwise the rows that reset cleared stay empty, and the
            // empty image keeps its last state.
            if(agentBean!=null&&agentBean.getStatus().equals("00")){
                tv_account.setText(agentBean.getData().getAgentCount());
                infoBeanList.clear();
                serviceMerAdapter.notifyDataSetChanged();
                // A null or empty son-agent list leaves infoBeanList empty, so the empty image is
                // shown just below.
                if(agentBean.getData().getSonAgentInfo()!=null&& agentBean.getData().getSonAgentInfo().size()>0){
                    infoBeanList.addAll(agentBean.getData().getSonAgentInfo());
                    serviceMerAdapter.notifyDataSetChanged();
                }
                  if(infoBeanList.size()>0){
                    ivEmpty.setVisibility(View.GONE);
                }else{
                    ivEmpty.setVisibility(View.VISIBLE);
                }
            }

        // The refresh spinner is stopped whatever the response, so a failed load does not leave it
        // spinning.
        if (recyclerSwipe.isRefreshing()) {
            recyclerSwipe.setRefreshing(false);
        }
    }

    @Override
    public void onAddAgent(NewAddAgentBean bean) {

    }

    @Override
    public void onGetTaxPicType(TaxPicType taxPicType) {

    }

    @Override
    public void onGetTaxPic(TaxPicType taxPicType) {

    }

    @Override
    public void onGetSonAgent(AgentBean bean) {

    }

    @Override
    public void onGetOperaterInfo(OperaterInfoBean operaterInfoBean) {
        if(operaterInfoBean!=null&&operaterInfoBean.getStatus().equals("00")){
            tv_account.setText(operaterInfoBean.getData().getOPerationerCount());
            operationerInfoBeans.clear();
            adapter.notifyDataSetChanged();
            if(operaterInfoBean.getData().getOperationerInfo()!=null&&operaterInfoBean.getData().getOperationerInfo().size()>0){
                operationerInfoBeans.addAll(operaterInfoBean.getData().getOperationerInfo());
                adapter.notifyDataSetChanged();
            }
        }
        // Unlike in onGetAgentInfo, this check also runs for a null or non-"00" response. Because
        // reset cleared the list before the request, a failed load shows the empty image.
        if(operationerInfoBeans.size()>0){
            ivEmpty.setVisibility(View.GONE);
        }else{
            ivEmpty.setVisibility(View.VISIBLE);
        }
        if (recyclerSwipe.isRefreshing()) {
            recyclerSwipe.setRefreshing(false);
        }
    }

    @Override
    public void onAddSaleMan(AddSaleManBean addSaleManBean) {

    }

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
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_service_manage;
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){

            default:
                break;
        }
    }


}
