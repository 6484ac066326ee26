/*
 * Shows the terminals bound to one merchant in a list, lets the user unbind one after a
 * confirmation dialog, and opens BindLiteActivity to add another. The merchant ID arrives in the
 * launching bundle and is reused by every request. Each request puts its fields in a TreeMap,
 * signs them with AppUtils, and hands the same values to the presenter, which answers through
 * onGetAlipayTouchTerminalList or onUnbindAlipayTouchTerminal. The list is fetched in onResume, so
 * it loads on first display and each time the screen returns to the front, and again after a
 * successful unbind.
 */
package com.dravivan.merchant.enter.bind.alilite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.GetTerminalListBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.enter.bind.adapter.TerminalListAdapter;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class LiteDeviceListActivity extends BaseActivity<LiteDevicePresenter, LiteDeviceModel>
        implements LiteDeviceContract.View, View.OnClickListener {

    /**
     * Read from the "merchantID" extra, and null if the bundle has no such key; sent with every
     * list request and forwarded to BindLiteActivity.
     */
    private String MerchantID;
    private RecyclerView recyclerView;
    private TextView tvEmpty;

    /**
     * Backing list shared with the adapter; it is changed in place and the adapter notified, so
     * the field must keep pointing at the same list object.
     */
    private List<GetTerminalListBean.DataBean.TerminalListBean> dataBeanList = new ArrayList<>();
    private TerminalListAdapter adapter;


    @Override
    protected void getBundleExtras(Bundle extras) {
        MerchantID = extras.getString("merchantID");
    }

    /**
     * On Android 6.0 (M) and later, makes the status bar white and switches its icons to the dark
     * variant so they stay visible; on older versions the bar is left as it is.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    /**
     * Runs on first display and again after returning from BindLiteActivity, so a newly bound
     * terminal appears without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String userCode = "10000001";
        // 请求接口
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", userCode);
        // The same timeSpan string goes into the signed map and into the request, so the signed
        // fields match the fields sent.
        String timeSpan = AppUtils.getTimeSpan();
        params.put("Timespan", timeSpan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", MerchantID);
        // TreeMap iterates keys in sorted order, here BodyID, MerchantID, Timespan, UserCode,
        // whatever order they were put in.
        String beforeSignData = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.getAlipayTouchTerminalList(SPHelper.getBodyId(),
                userCode, timeSpan, MerchantID, sign);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lite_device;
    }

    @Override
    public void initView() {
        // 状态栏白色
        initStatusBar();

        findViewById(R.id.rlAdd).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tvEmpty);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TerminalListAdapter(this, dataBeanList);
        recyclerView.setAdapter(adapter);
        // Only unbind is handled; the register callback does nothing on this screen.
        adapter.setListener(new TerminalListAdapter.OnItemSelectListener() {
            @Override
            public void onUnBind(String StoreID, String TerminalID) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LiteDeviceListActivity.this);
                builder.setTitle("解绑提醒");
                builder.setMessage("解绑后将无法使用，是否解绑");
                // Back presses and outside taps do not close the dialog, so only its two buttons
                // can end it.
                builder.setCancelable(false);
                builder.setNegativeButton("不解绑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("解绑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismiss first, then send the request; the result arrives later in
                        // onUnbindAlipayTouchTerminal.
                        unBind(StoreID, TerminalID);
                    }
                });

                AlertDialog alertDialog2 = builder.create();
                alertDialog2.show();
            }

            @Override
            public void onRegister(String terminalId) {

            }
        });

    }

    public void back(View view) {
        onBackPressed();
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


    @Override
    public void onGetAlipayTouchTerminalList(GetTerminalListBean bean) {
        // Only status "00" counts as success; any other status shows the server message and leaves
        // the current list as it was.
        if (bean.getStatus().equals("00")) {
            // Clearing first replaces the list instead of appending to it, so a null or empty
            // terminal list ends with an empty adapter and tvEmpty shown.
            dataBeanList.clear();
            if (bean.getData().getTerminalList() != null && bean.getData().getTerminalList().size() > 0) {
                dataBeanList.addAll(bean.getData().getTerminalList());
                adapter.notifyDataSetChanged();
            }
            adapter.notifyDataSetChanged();

            if (dataBeanList.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
            }

        } else {
            ToastUtils.showShortToast(mContext, bean.getMsg());
        }

    }

    /**
     * The signed map here holds BodyID, TerminalID, Timespan and UserCode in that order, since
     * "Te" sorts before "Ti".
     */
    private void unBind(String storeId, String terminalId) {
        String userCode = "10000001";
        // 请求接口
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", userCode);
        String timeSpan = AppUtils.getTimeSpan();
        params.put("Timespan", timeSpan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("TerminalID", terminalId);
        String beforeSignData = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
        mPresenter.unbindAlipayTouchTerminal(SPHelper.getBodyId(),
                userCode, timeSpan, terminalId, sign);
    }


    @Override
    public void onBindAlipayTouchTerminal(ResComBean bean) {

    }

    @Override
    public void onUnbindAlipayTouchTerminal(ResComBean bean) {
        // A null response is dropped with no toast and no reload.
        if (bean == null) {
            return;
        }
        if (bean.getStatus().equals("00")) {
            // After a successful unbind, builds and signs the same list request as onResume so the
            // removed terminal drops out, then shows "解绑成功!" (unbind succeeded).
            String userCode = "10000001";
            // 请求接口
            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", userCode);
            String timeSpan = AppUtils.getTimeSpan();
            params.put("Timespan", timeSpan);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("MerchantID", MerchantID);
            String beforeSignData = AppUtils.getBeforeSignData(params);
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
            mPresenter.getAlipayTouchTerminalList(SPHelper.getBodyId(),
                    userCode, timeSpan, MerchantID, sign);

            ToastUtils.showShortToast(this, "解绑成功!");
        } else {
            ToastUtils.showShortToast(this, bean.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add row is handled; the merchant ID is passed under the same "merchantID" key
        // that getBundleExtras reads, so the bind screen works for the same merchant.
        if (v.getId() == R.id.rlAdd) {
            Intent intent = new Intent(this, BindLiteActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("merchantID", MerchantID);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onStoreListBean(StoreListBean bean) {

    }

    @Override
    public void onInstallAddress(InstallAddressBean bean) {

    }
}
