/*
 * Runs the activation home screen, which shows today's trade money and count, the terminal counts
 * and three wallet balances, and opens the terminal, bill and withdraw screens. Both initView and
 * onResume request the home data, and onResume also checks whether the account must log in again.
 * Each request puts its parameters in a TreeMap, builds a pre-sign string with AppUtils, MD5-signs
 * it, and passes the same values to the presenter. Results come back through onGetActHomeData and
 * onGetBodyStatus. The withdraw buttons depend on the wallet IDs that a successful home-data
 * response stores.
 */
package com.dravivan.merchant.act;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravivan.merchant.R;
import com.dravivan.merchant.act.exchange.ExchangeActivity;
import com.dravivan.merchant.act.terminal.ActTerminalActivity;
import com.dravivan.merchant.act.withdraw.WithDrawActivity;
import com.dravivan.merchant.bean.ActHomeDataBean;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.contract.ActContract;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.model.ActHomeModel;
import com.dravivan.merchant.persenter.ActHomePresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.AppManager;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.TreeMap;

public class ActFragment extends BaseFragment<ActHomePresenter, ActHomeModel> implements ActContract.ActHomeView, View.OnClickListener {
    private TextView tv_amount;
    private TextView tv_bill;
    private TextView tv_terminal_count;
    private TextView tv_act_count;
    private TextView tv_ProfitMoney;
    private TextView tv_ReturnCashMoney;
    private TextView tv_RebateMoney;
    /**
     * The wallet IDs start empty and are filled only by a successful home-data response; while one
     * is null or empty, its withdraw button shows a toast instead of navigating.
     */
    private String profitWalletID="";
    private String returnCashWalletID="";
    private String rebateWalletID="";
    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; the request methods below call through
        // mPresenter, so this wiring comes before any of them.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_act;
    }

    @Override
    protected void initView() {
        // These five views share this fragment as their listener, and onClick routes them by view
        // id.
        rootView.findViewById(R.id.tvTerManager).setOnClickListener(this);
        rootView.findViewById(R.id.tvBillSearch).setOnClickListener(this);
        rootView.findViewById(R.id.btn_fenrun_tixian).setOnClickListener(this);
        rootView.findViewById(R.id.btn_jihuo_tixian).setOnClickListener(this);
        rootView.findViewById(R.id.btn_butie_tixian).setOnClickListener(this);
        tv_amount = rootView.findViewById(R.id.tv_amount);
        tv_bill = rootView.findViewById(R.id.tv_bill);
        tv_terminal_count = rootView.findViewById(R.id.tv_terminal_count);
        tv_act_count = rootView.findViewById(R.id.tv_act_count);
        tv_ProfitMoney = rootView.findViewById(R.id.tv_ProfitMoney);
        tv_ReturnCashMoney = rootView.findViewById(R.id.tv_ReturnCashMoney);
        tv_RebateMoney = rootView.findViewById(R.id.tv_RebateMoney);
        // The text views are found first because the response callback writes straight into them.
        getActHomeData();
    }

    @Override
    public void onClick(View v) {
        // Each known id maps to one navigation method; any other id is ignored.
        switch (v.getId()) {
            case R.id.tvTerManager:
                skipTerminal();
                break;
            case R.id.tvBillSearch:
                skipActBill();
                break;
            case R.id.btn_fenrun_tixian:
                skipFenRun();
                break;
            case R.id.btn_jihuo_tixian:
                skipJiHuo();
                break;
            case R.id.btn_butie_tixian:
                skipBuTie();
                break;
            default:
                break;
        }
    }

    private void skipTerminal() {
        Intent intent = new Intent(getActivity(), ActTerminalActivity.class);
        startActivity(intent);
    }

    private void skipActBill() {
        Intent intent = new Intent(getActivity(), ExchangeActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the withdraw screen for the profit wallet, passing its ID under "walletBodyID";
     * skipJiHuo and skipBuTie do the same for the activation-return and subsidy wallets, differing
     * only in the field read and the toast text.
     */
    private void skipFenRun() {
        Intent intent = new Intent(getActivity(), WithDrawActivity.class);
        Bundle bundle = new Bundle();
        // TextUtils.isEmpty is true for both null and "", so a missing ID from the server also
        // stops navigation here.
        if (TextUtils.isEmpty(profitWalletID)) {
            ToastUtils.showShortToast(getActivity(), "分润钱包不存在！");
            return;
        }
        bundle.putString("walletBodyID", profitWalletID);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    private void skipJiHuo() {
        Intent intent = new Intent(getActivity(), WithDrawActivity.class);
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(returnCashWalletID)) {
            ToastUtils.showShortToast(getActivity(), "激活钱包不存在！");
            return;
        }
        bundle.putString("walletBodyID", returnCashWalletID);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    private void skipBuTie() {
        Intent intent = new Intent(getActivity(), WithDrawActivity.class);
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(rebateWalletID)) {
            ToastUtils.showShortToast(getActivity(), "补贴钱包不存在！");
            return;
        }
        bundle.putString("walletBodyID", rebateWalletID);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * The loading and error hooks are empty, so no progress or error UI appears from the
     * presenter's side.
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

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onResume() {
        // Refreshes on every resume, so balances and login status are current after returning from
        // a withdraw or other screen.
        super.onResume();
        getStatus();
        getActHomeData();
    }

    /**
     * Signs UserCode, Timespan, BodyID and Password. A TreeMap iterates keys in sorted order, here
     * BodyID, Password, Timespan, UserCode, whatever order they were put in.
     */
    private void getStatus() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        // The time span is read once and used for both the signature and the request, so the two
        // carry the same value.
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("Password", SPHelper.getPassword());
        String beforeSignData = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.getBodyStatus(SPHelper.getBodyId(), SPHelper.getPassword(), "10000001", timeSpan, sign);
    }
    /**
     * Uses the same signing scheme as getStatus but without Password; the keys iterate as BodyID,
     * Timespan, UserCode.
     */
    private void getActHomeData(){
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        String beforeSignData = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.getActHomeData(SPHelper.getBodyId(), "10000001", timeSpan, sign);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onGetActHomeData(ActHomeDataBean actHomeDataBean) {
        // Success means status "00". On any other response, the server's message is shown if there
        // is one, otherwise a generic failure toast. A success with null data changes nothing.
        if (actHomeDataBean != null && actHomeDataBean.getStatus().equals("00")) {
            ActHomeDataBean.DataBean data = actHomeDataBean.getData();
            if (data != null){
                tv_amount.setText(String.valueOf(data.getTodayTradeMoney()));
                tv_bill.setText(String.valueOf(data.getTodayTradeCount()));
                tv_terminal_count.setText(String.valueOf(data.getTerminalCount()));
                tv_act_count.setText(String.valueOf(data.getBindedTerminalCount()));
                // Each balance gets the label "account balance (yuan):" followed by the server
                // value.
                tv_ProfitMoney.setText("账户余额（元）："+data.getProfitMoney());
                tv_ReturnCashMoney.setText("账户余额（元）："+data.getReturnCashMoney());
                tv_RebateMoney.setText("账户余额（元）："+data.getRebateMoney());
                // Each successful response replaces all three stored wallet IDs, even with null.
                profitWalletID = data.getProfitWalletID();
                returnCashWalletID = data.getReturnCashWalletID();
                rebateWalletID = data.getRebateWalletID();
            }
        }else if(actHomeDataBean!=null&&actHomeDataBean.getMsg()!=null) {
            ToastUtils.showShortToast(getActivity(), actHomeDataBean.getMsg());
        }else{
            ToastUtils.showShortToast(getActivity(), "获取活动数据失败");
        }
    }

    @Override
    public void onGetBodyStatus(AutoBean autoBean) {
        if (autoBean != null) {
            AutoBean.DataBean data = autoBean.getData();
            if (data != null) {
                if (data.getIsNeedLogin().equals("1")) {
                    showExitDialog();
                }
            } else {
                ToastUtils.showShortToast(getContext(), autoBean.getMsg());
            }
        } else {
            ToastUtils.showShortToast(getContext(), "数据错误,请稍后重试");
        }
    }

    /**
     * The dialog says the login password has changed. It can't be cancelled, so it closes only
     * through its confirm button, which finishes MerchantManageActivity through AppManager and
     * starts LoginActivity.
     */
    private void showExitDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustomStyle2);
        alert.setTitle("安全提醒");
        alert.setMessage("检测到您的登录密码已修改，请重新登录");
        alert.setCancelable(false);
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppManager.getAppManager().finishActivity(MerchantManageActivity.class);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        Dialog dialog = alert.create();
        dialog.show();
    }
}
