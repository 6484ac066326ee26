/*
 * Lists the terminal bind applications of the merchant named by the "merchantID" bundle extra.
 * From the list the user can open an item, unbind it, or start a new binding. onResume requests
 * the list every time the screen becomes visible, so returning from the detail or bind screen
 * reloads it. getTerminalBindApplyList refills dataBeanList in place and switches the empty-state
 * text. Unbinding asks for confirmation, sends a signed newUnbindAlipayTouchTerminal request and,
 * on success, asks for the list again. Each request signs a TreeMap holding the same values it
 * sends.
 */
package com.dravivan.merchant.enter.bind.lite_v3;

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
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class LiteDeviceListActivity2 extends BaseActivity<LitePresenter, LiteModel> implements LiteContract.View, View.OnClickListener {

    private RecyclerView recyclerView;
    private LiteListAdapter adapter;
    /**
     * This list is given to LiteListAdapter in initView and is only cleared and refilled
     * afterward, never reassigned.
     */
    private List<LiteApplyListBean.DataBean.TerminalBindApplyListBean> dataBeanList = new ArrayList<>();
    /**
     * Used in every list request, and forwarded to BindLiteActivity2 under the same "merchantID"
     * key.
     */
    private String MerchantID;
    private TextView tvEmpty;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        MerchantID = bundle.getString("merchantID");
    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= 23) {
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
     * Fetching here rather than in initView makes the list refresh after every return to this
     * screen, including the first time it is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", TimeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("MerchantID", MerchantID);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));
        mPresenter.getTerminalBindApplyList(SPHelper.getBodyId(), "10000001", TimeSpan, MerchantID, sign);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lite_list;
    }

    @Override
    public void initView() {
        initStatusBar();
        findViewById(R.id.rlAdd).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tvEmpty);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiteListAdapter(this, dataBeanList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new LiteListAdapter.OnItemSelectListener() {
            @Override
            public void onUnBind(final String TerminalBindApplyID) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LiteDeviceListActivity2.this);
                builder.setTitle("解绑提醒");
                builder.setMessage("解绑后将无法使用，是否解绑");
                // The dialog cannot be cancelled, so only one of its two buttons closes it. The ID
                // captured from the item is unbound only on the positive button.
                builder.setCancelable(false);
                builder.setNegativeButton("不解绑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setPositiveButton("解绑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        unBind(TerminalBindApplyID);
                    }
                });
                builder.create().show();
            }

            @Override
            public void onDetail(LiteApplyListBean.DataBean.TerminalBindApplyListBean dataBean) {
                // Only the ID is passed, not the item. LiteDeviceActivity therefore takes its
                // request branch and loads the details from the server.
                Intent intent = new Intent(mContext, LiteDeviceActivity.class);
                intent.putExtra("TerminalBindApplyID", dataBean.getTerminalBindApplyID());
                startActivity(intent);
            }
        });
    }

    /**
     * Signs the same four values that are then sent, with a fresh timestamp for each call.
     */
    private void unBind(String TerminalBindApplyID) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", TimeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("TerminalBindApplyID", TerminalBindApplyID);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));
        mPresenter.newUnbindAlipayTouchTerminal(SPHelper.getBodyId(), "10000001", TimeSpan, TerminalBindApplyID, sign);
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
    public void onInstallAddress(InstallAddressBean bean) {
    }

    @Override
    public void onStoreListBean(StoreListBean bean) {
    }

    @Override
    public void onGetTerminalBindApplyDetail(LiteApplyDetail liteApplyDetail) {
    }

    @Override
    public void bindAlipayTouchTerminalv3(LiteBean bean) {
    }

    @Override
    public void getTerminalBindApplyList(LiteApplyListBean bean) {

        // On success the list is cleared before refilling. A result that is null or empty
        // therefore removes stale rows instead of keeping them. A non-"00" status leaves the
        // current rows untouched and toasts the message.
        if (bean.getStatus().equals("00")) {
            dataBeanList.clear();
            if (bean.getData().getTerminalBindApplyList() != null && bean.getData().getTerminalBindApplyList().size() > 0) {
                dataBeanList.addAll(bean.getData().getTerminalBindApplyList());
                adapter.notifyDataSetChanged();
            }
            adapter.notifyDataSetChanged();
            // The empty text depends only on the list after refilling. For example, a success with
            // no items shows tvEmpty, and one with three items hides it.
            if (dataBeanList.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShortToast(mContext, bean.getMsg());
        }
    }

    @Override
    public void newUnbindAlipayTouchTerminal(ResComBean bean) {
        // A null response is ignored without any message.
        if (bean != null) {
            if (bean.getStatus().equals("00")) {
                // After a successful unbind, the list is requested again with a new timestamp and
                // signature, so the removed row disappears once that answer arrives.
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("UserCode", "10000001");
                String TimeSpan = AppUtils.getTimeSpan();
                treeMap.put("Timespan", TimeSpan);
                treeMap.put("BodyID", SPHelper.getBodyId());
                treeMap.put("MerchantID", MerchantID);
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));
                mPresenter.getTerminalBindApplyList(SPHelper.getBodyId(), "10000001", TimeSpan, MerchantID, sign);
                ToastUtils.showShortToast(this, "解绑成功!");
            } else {
                ToastUtils.showShortToast(this, bean.getMsg());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The same "merchantID" key that getBundleExtras reads is used here. When the user
        // returns, onResume reloads the list.
        if (view.getId() == R.id.rlAdd) {
            Intent intent = new Intent(this, BindLiteActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putString("merchantID", MerchantID);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void back(View view) {
        onBackPressed();
    }
}
