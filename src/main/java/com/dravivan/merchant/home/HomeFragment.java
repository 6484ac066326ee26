/*
 * Home screen fragment that wires views to activity launches, fetches home-page figures and
 * account status through the presenter, and fills the views from the callbacks. initView looks up
 * the views, registers this fragment as their click listener and sets up the one-item
 * RecyclerView. It also shows one locally built notice, picks the visible section from the stored
 * body type and starts the first home-data request. onResume requests the body status each time
 * the screen returns. Both requests sign a sorted parameter map with an MD5 helper. The presenter
 * answers through onGetHomePageInfo, which fills the text views, and onGetBodyStatus, which can
 * force a re-login.
 */
package com.dravivan.merchant.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.ArticleActivity;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.act.register.RegisterActivity;
import com.dravivan.merchant.analysis.AnalysisActivity;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.HomeAppointBean;
import com.dravivan.merchant.bean.HomeDataBean;
import com.dravivan.merchant.contract.HomeContract;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.model.HomeModel;
import com.dravivan.merchant.persenter.HomePresenter;
import com.dravivan.merchant.service.ServiceManageActivity;
import com.dravivan.merchant.settle.SettleTypeActivity;
import com.dravivan.merchant.stock.StockManagerActivity;
import com.dravivan.merchant.terminal.TerSearchActivity;
import com.dravivan.merchant.tickets.TickListActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.view.NoticeView;
import com.xusangbo.basemoudle.base.AppManager;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * HomeContract.View receives presenter results, and the single OnClickListener lets onClick route
 * every registered view by id.
 */
public class HomeFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.View, View.OnClickListener{



    private RecyclerView recyclerview;
    private HomeAdapter adapter;

    private LinearLayout rl_title;
    private TextView tvMerchantSettle;
    private TextView tvMerchantSettle_2;
    private TextView tvMerchantManager;
    private TextView tvSubMerchantManager;
    private LinearLayout ll_sub_mer,ll_seller;
    private RelativeLayout  rl_my_merchant;
    private TextView tv_amount, tv_count;
    private TextView tv_merchant_count;
    private TextView tv_auditing_count;
    private TextView tv_rejecting_count;
    private TextView tv_deployed_count;
    private TextView tv_opt_tip,tv_opt_tip_2, tv_opt_ter;
    private TextView tv_console,tv_console_2;
    private TextView tvProduct,tvProduct_2;
    private TextView tv_more;

    private TextView  tv_month_money, tv_yesterday_money;

    private NoticeView notice_view;
    List<HomeAppointBean.HomeAppointData> notices = new ArrayList<>();

    private String noticeLink = "";
    /**
     * Set in onAttach and used later for the layout manager, the adapter, the notice intent and
     * toasts, so those steps need onAttach to have run first.
     */
    public MainActivity activity;



    //onAttach方法在fragment与它的Activity关联时调用
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        activity = (MainActivity) context;
    }

    @Override
    public void initPresenter() {
        // mPresenter and mModel come from BaseFragment; linking them to this view must happen
        // before any presenter request in initView.
        mPresenter.setVM(this,mModel);

    }

    @Override
    protected void initView() {

        rl_title = (LinearLayout) rootView.findViewById(R.id.rl_title);

        recyclerview = (RecyclerView) rootView.findViewById(R.id.homeRecyclerView);
        setRecyclerView(recyclerview);

        /*设置下Tab section*/
        tvMerchantSettle = (TextView) rootView.findViewById(R.id.tvMerchantSettle);
        tvMerchantSettle.setOnClickListener(this);
        tvMerchantSettle_2 = (TextView) rootView.findViewById(R.id.tvMerchantSettle_2);
        tvMerchantSettle_2.setOnClickListener(this);
        tvMerchantManager = (TextView) rootView.findViewById(R.id.tvMerchantManager);
        tvMerchantManager.setOnClickListener(this);
        rl_my_merchant = (RelativeLayout) rootView.findViewById(R.id.rl_my_merchant);
        rl_my_merchant.setOnClickListener(this);
        tvSubMerchantManager = (TextView) rootView.findViewById(R.id.tvSubMerchantManager);
        tvSubMerchantManager.setOnClickListener(this);

        tv_amount = (TextView) rootView.findViewById(R.id.tv_amount);
        tv_count = (TextView) rootView.findViewById(R.id.tv_count);

        tv_merchant_count = (TextView) rootView.findViewById(R.id.tv_merchant_count);
        tv_auditing_count = (TextView) rootView.findViewById(R.id.tv_auditing_count);
        tv_rejecting_count = (TextView) rootView.findViewById(R.id.tv_rejecting_count);
        tv_deployed_count = (TextView) rootView.findViewById(R.id.tv_deployed_count);

        /*section-1*/
        tv_opt_tip = (TextView) rootView.findViewById(R.id.tv_opt_tip);
        tv_opt_tip_2 = (TextView) rootView.findViewById(R.id.tv_opt_tip_2);
        tv_opt_tip.setOnClickListener(this);
        tv_opt_tip_2.setOnClickListener(this);
        tv_opt_ter = (TextView) rootView.findViewById(R.id.tv_opt_ter);
        tv_opt_ter.setOnClickListener(this);
        // Only a click listener is needed for this view, so no field keeps it.
        rootView.findViewById(R.id.tv_opt_ter_2).setOnClickListener(this);

        tv_console = (TextView) rootView.findViewById(R.id.tv_console);
        tv_console_2 = (TextView) rootView.findViewById(R.id.tv_console_2);
        tv_console.setOnClickListener(this);
        tv_console_2.setOnClickListener(this);

        // Looking these views up again returns the same views, and setOnClickListener replaces the
        // listener rather than adding one, so a click still runs onClick once.
        tv_opt_tip_2 = (TextView) rootView.findViewById(R.id.tv_opt_tip_2);
        tv_opt_tip = (TextView) rootView.findViewById(R.id.tv_opt_tip);
        tv_opt_tip_2.setOnClickListener(this);
        tv_opt_tip.setOnClickListener(this);
        tvProduct = (TextView) rootView.findViewById(R.id.tvProduct);
        tvProduct_2 = (TextView) rootView.findViewById(R.id.tvProduct_2);
        tvProduct_2.setOnClickListener(this);
        tvProduct.setOnClickListener(this);


        rootView.findViewById(R.id.tv_register_active).setOnClickListener(this);
        rootView.findViewById(R.id.tv_seller_active).setOnClickListener(this);

        /* 收益总额 */
        tv_month_money = (TextView) rootView.findViewById(R.id.tv_month_money);
        tv_yesterday_money = (TextView) rootView.findViewById(R.id.tv_yesterday_money);

        rootView.findViewById(R.id.tvRefresh).setOnClickListener(this);

        notice_view = (NoticeView) rootView.findViewById(R.id.notice_view);


        // A single notice built on the device, not from server data; nothing else in this fragment
        // changes notice_view's contents.
        List<HomeAppointBean.HomeAppointData> list = new ArrayList<HomeAppointBean.HomeAppointData>();
        HomeAppointBean.HomeAppointData data = new HomeAppointBean.HomeAppointData();
        data.setName("欢迎使用丰掌柜");
        data.setClerkName("丰收收       18:30");
        data.setAppointmentTime("");
        data.setRemark("备注");
        list.add(data);
        notice_view.addNotice(list);

        // Every notice click opens ArticleActivity with the same fixed title and article URL,
        // whatever position or data is passed in.
        notice_view.setmOnNoticeClickListener(new NoticeView.OnNoticeClickListener() {
            @Override
            public void onNoticeClick(int position, HomeAppointBean.HomeAppointData data) {
                Intent intent = new Intent(activity, ArticleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "文章详情");
                bundle.putString("url", "https://mp.weixin.qq.com/s/EX7Mo2xVrGv7P9ZXbjaJ-A");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        ll_seller = (LinearLayout) rootView.findViewById(R.id.ll_seller);
        ll_sub_mer = (LinearLayout) rootView.findViewById(R.id.ll_sub_mer);

        // Body type "2" shows the seller section and hides the sub-merchant one; any other value
        // does the reverse.
        if (SPHelper.getBodyType().equals("2")) {
            ll_sub_mer.setVisibility(View.GONE);
            ll_seller.setVisibility(View.VISIBLE);
        } else{
            ll_sub_mer.setVisibility(View.VISIBLE);
            ll_seller.setVisibility(View.GONE);
        }

        // The first load passes refresh=false, while the tvRefresh button passes true.
        initHomeData(false);

    }

    /**
     * Signs the request by putting its parameters in a TreeMap, so getBeforeSignData sees them
     * sorted by key: BodyID, Timespan, UserCode.
     */
    private void initHomeData(boolean refresh) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        // The timestamp is read once so that the value inside the signature matches the one passed
        // to the presenter.
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        // The presenter receives the raw values plus the signature; the map is used only to
        // compute the signature.
        mPresenter.getHomePageInfo(SPHelper.getBodyId(),"10000001",timeSpan,sign,refresh);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The status is checked on every resume, so a password change is noticed whenever the user
        // comes back to this screen.
        getStatus();
    }

    /**
     * Signs in the same way as initHomeData but adds Password, so the sorted key order is BodyID,
     * Password, Timespan, UserCode.
     */
    private void getStatus() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("Password", SPHelper.getPassword());
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        mPresenter.getBodyStatus(SPHelper.getBodyId(),SPHelper.getPassword(),"10000001",timeSpan,sign);
    }

    /**
     * The loading and error callbacks are left empty, so this screen shows no spinner or error
     * text for them.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    private void setRecyclerView(RecyclerView recyclerview) {
        // The size hint suits the adapter, whose item count is always 1.
        recyclerview.setHasFixedSize(true);
        //设置item布局,此处是列表
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        //设置item变化时的动画,显示默认
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        adapter = new HomeAdapter(activity);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Destinations follow the called methods rather than the view names. For example,
        // tvSubMerchantManager opens ServiceManageActivity through skip_More, and tv_console opens
        // StockManagerActivity.
        switch (v.getId()) {
            /*刷新页面数据*/
            case R.id.tvRefresh:
                initHomeData(true);
                break;
            case R.id.tv_opt_tip:
                readyGo(TickListActivity.class);
                break;
            case R.id.tv_opt_tip_2:
                readyGo(TickListActivity.class);
                break;
            case R.id.tv_opt_ter:
                skip_ter_manage();
                break;
            case R.id.tv_opt_ter_2:
                skip_ter_manage();
                break;
            case R.id.tv_console:
                skipTerminal();
                break;
            case R.id.tv_console_2:
                skipActBill();
                break;
            case R.id.tvProduct:
                skipActBill();
                break;
            case R.id.tvProduct_2:
                skip_service_manage();
                break;
            /*进件查询*/
            case R.id.rl_my_merchant:
                skip_mer_manage();
                break;
            case R.id.tvMerchantManager:
                skip_service_manage();
                break;
            case R.id.tvSubMerchantManager:
                skip_More();
                break;
            case R.id.tvMerchantSettle:
                skip_mer_settle();
                break;
            case R.id.tvMerchantSettle_2:
                skip_mer_settle();
                break;

            case R.id.tv_register_active:
                registerActive();
                break;
            case R.id.tv_seller_active:
                registerActive();
                break;
        }
    }



    private void registerActive() {
        startActivity(new Intent(getActivity(), RegisterActivity.class));
    }

    /*账单分析*/
    private void skipActBill() {
        startActivity(new Intent(getActivity(), AnalysisActivity.class));
    }

   /*库存管理*/
    private void skipTerminal(){
        startActivity(new Intent(getActivity(), StockManagerActivity.class));
    }

    private void skip_mer_settle() {
        startActivity(new Intent(getActivity(), SettleTypeActivity.class));
    }

    private void skip_mer_manage() {
        startActivity(new Intent(getActivity(), MerchantManageActivity.class));
    }

    private void skip_service_manage() {
        // Opens the same MerchantManageActivity as skip_mer_manage.
        startActivity(new Intent(getActivity(), MerchantManageActivity.class));
    }

    private void skip_More() {
        // Opens ServiceManageActivity.
        startActivity(new Intent(getActivity(), ServiceManageActivity.class));
    }
    /*终端查询*/
    private void skip_ter_manage() {
        startActivity(new Intent(getActivity(), TerSearchActivity.class));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }




    @Override
    public void onGetHomePageInfo(HomeDataBean bean) {
        // Status "00" with data fills the views, while "00" without data toasts the server
        // message. Any other status toasts the message when it is present. A null bean, or a
        // failure with no message, toasts the generic failure text.
        if (bean != null && bean.getStatus().equals("00")){
            HomeDataBean.DataBean data =  bean.getData();
            if (data != null){
                /*总交易额*/
                String  tradeMoney =data.getTradeMoney();
                if (tradeMoney != null){
                    // Non-numeric text here throws NumberFormatException. Numeric text is shown
                    // with two decimals, e.g. "1234.5" becomes "1234.50", using the default
                    // locale's decimal separator.
                    double d = Double.parseDouble(tradeMoney);
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String p = decimalFormat.format(d);
                    tv_amount.setText(p);
                }
                /*交易笔数*/
                if (data.getTradeCount() != null ){
                    // The remaining values are shown exactly as received. A null field leaves that
                    // view's earlier text in place.
                    tv_count.setText(data.getTradeCount());
                }
                if (data.getMonthProfit() != null ){
                    tv_month_money.setText(data.getMonthProfit());
                }
                if (data.getYestodayProfit() != null ){
                    tv_yesterday_money.setText(data.getYestodayProfit());
                }
                /*进件查询*/
                HomeDataBean.DataBean.MerchantInfoBean data1=data.getMerchantInfo();
                // Merchant counts update only when the response includes merchant info; otherwise
                // the previous counts stay on screen.
                if (data1 != null){
                    /*商户数量*/
                    if (data1.getMerchantCount()!= null ){
                        tv_merchant_count.setText(data1.getMerchantCount());
                    }
                    /*待审核商户数*/
                    if (data1.getAuditingCount()!= null ){
                        tv_auditing_count.setText(data1.getAuditingCount());
                    }
                    /*驳回商户数*/
                    if (data1.getRejectingCount()!= null ){
                        tv_rejecting_count.setText(data1.getRejectingCount());
                    }
                    /*已部署商户数*/
                    if (data1.getDeployedCount()!= null ){
                        tv_deployed_count.setText(data1.getDeployedCount());
                    }
                }
            }else {
                ToastUtils.showShortToast(activity,bean.getMsg());
            }
        }else if (bean != null && bean.getMsg()!=null){
            ToastUtils.showShortToast(activity,bean.getMsg());
        }else {
            ToastUtils.showShortToast(activity,"获取首页数据失败");
        }
    }

    @Override
    public void onGetBodyStatus(AutoBean bean) {
        // Only IsNeedLogin "1" forces a re-login; any other value leaves the screen as it is.
        // Missing data toasts the server message instead.
        if (bean != null ){
            AutoBean.DataBean  data = bean.getData();
            if (data != null ){
                if (data.getIsNeedLogin().equals("1")){
                    showExitDialog();
                }
            }else {
                ToastUtils.showShortToast(getContext(),bean.getMsg());
            }
        }else {
            ToastUtils.showShortToast(getContext(),"数据错误,请稍后重试");
        }
    }

    private void showExitDialog() {
        // The dialog cannot be cancelled, so the user must press the button, which ends the
        // session.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustomStyle2);
        dialog.setTitle("安全提醒");
        dialog.setMessage("检测到您的登录密码已修改，请重新登录");
        dialog.setCancelable(false);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // MainActivity is finished through AppManager before LoginActivity opens, so going
                // back from the login screen does not return here.
                AppManager.getAppManager().finishActivity(MainActivity.class);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        dialog.create().show();
    }

}
