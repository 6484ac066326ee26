/*
 * Shows the terminals bound to one merchant and lets the user unbind a terminal or fetch its
 * activation key. The merchant ID arrives in the extras, and each onResume builds a signed request
 * and asks the presenter for the list. The presenter answers through the View callbacks:
 * onTerminalList, onUnBindTerminal and onGetTerminalCDKey act, and the rest are empty. The adapter
 * shares dataBeanList with this activity, so the list is refilled in place and the adapter is then
 * told to redraw. A successful unbind sends a fresh list request, and a key result opens
 * ActivationActivity.
 */
package com.dravivan.merchant.enter.bind;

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
import com.dravivan.merchant.bean.BindTerminalBean;
import com.dravivan.merchant.bean.FirmBean;
import com.dravivan.merchant.bean.GetTerminalListBean;
import com.dravivan.merchant.bean.ModelBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.UnBindTerminalBean;
import com.dravivan.merchant.enter.bind.adapter.TerminalListAdapter;
import com.dravivan.merchant.enter.device.ActivationActivity;
import com.dravivan.merchant.enter.device.CDKeyBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TerminalListActivity extends BaseActivity<BindTerminalPresenter, BindTerminalModel> implements BindTerminalContract.View, View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    /**
     * The same list instance is handed to the adapter in initView. onTerminalList clears and
     * refills it rather than replacing it, so the adapter keeps reading the current rows.
     */
    private List<GetTerminalListBean.DataBean.TerminalListBean> dataBeanList = new ArrayList<>();
    private TerminalListAdapter adapter;
    /**
     * Set from the "merchantID" extra. It is sent with every list request and passed on to
     * BindTerminalActivity, and it stays null if the extra is missing.
     */
    private String MerchantID;

    @Override
    protected void getBundleExtras(Bundle extras) {
        MerchantID = extras.getString("merchantID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_terminal_list;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view, so its results come back through the
        // callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onResume() {
        // Runs on first show and again whenever the user returns, for instance after binding a
        // terminal in BindTerminalActivity, so the list is requested again each time.
        super.onResume();
        // A TreeMap keeps its keys sorted, so the data handed to the signer has the same key order
        // whatever order the put calls use. The same values are then passed to the presenter along
        // with the sign.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", MerchantID);        //商户ID
        // The sign covers exactly the keys put into the map above. A request field that is not
        // added to the map is not part of the signature.
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(params));
        mPresenter.getTerminalList(SPHelper.getBodyId(), "10000001", timespan, MerchantID, sign);
    }

    @Override
    public void initView() {
        initStatusBar();
        findViewById(R.id.rlAdd).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);

        // The RecyclerView's own size does not depend on the adapter contents, so it can skip
        // measuring itself again when items change.
        recyclerView.setHasFixedSize(true);

        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // Passing true makes every row show its register button, and a tap on it leads to
        // onRegister.
        adapter = new TerminalListAdapter(this, dataBeanList, true);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new TerminalListAdapter.OnItemSelectListener() {
            @Override
            public void onUnBind(String StoreID, String TerminalID) {
                // This confirm dialog cannot be cancelled, so back and outside taps do not close
                // it. Unbinding only goes ahead from the positive button.
                AlertDialog.Builder builder = new AlertDialog.Builder(TerminalListActivity.this);
                builder.setTitle("解绑提醒");
                builder.setMessage("解绑后将无法使用，是否解绑");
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
                        // StoreID and TerminalID are the values the adapter passed for the row
                        // that was tapped.
                        unBind(StoreID, TerminalID);
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

            @Override
            public void onRegister(String terminalId) {
                // Signed the same way as the list request, but with TerminalID in place of
                // MerchantID. The answer arrives in onGetTerminalCDKey.
                TreeMap<String, String> params = new TreeMap<>();
                params.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                params.put("Timespan", timespan);
                params.put("BodyID", SPHelper.getBodyId());
                params.put("TerminalID", terminalId);
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(params));
                mPresenter.getTerminalCDKey(SPHelper.getBodyId(), "10000001", timespan, terminalId, sign);
            }
        });
    }

    /**
     * Builds the signed unbind request with both TerminalID and StoreID in the map. The result
     * comes back in onUnBindTerminal.
     */
    private void unBind(String StoreID, String TerminalID) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("TerminalID", TerminalID);
        params.put("StoreID", StoreID);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(params));
        mPresenter.unbindTerminal(SPHelper.getBodyId(), "10000001", timespan, TerminalID, StoreID, sign);
    }

    /**
     * Takes a View so it matches the click handler signature, and does the same as the back key.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * The contract requires this callback and the four below it, but this screen only acts on
     * list, unbind and key results.
     */
    @Override
    public void onStoreListBean(StoreListBean bean) {

    }

    @Override
    public void onInstallAddress(InstallAddressBean bean) {

    }

    @Override
    public void onGetFirm(FirmBean bean) {

    }

    @Override
    public void onGetModel(ModelBean bean) {

    }

    @Override
    public void onBindTerminal(BindTerminalBean bindTerminalBean) {

    }

    @Override
    public void onTerminalList(GetTerminalListBean bean) {
        // Only status "00" touches the list. Any other status leaves the current rows in place and
        // shows the server's message.
        if (bean.getStatus().equals("00")) {
            // The list is cleared before the null and size check, so an empty or missing list from
            // the server empties the screen and shows tvEmpty.
            dataBeanList.clear();
            if (bean.getData().getTerminalList() != null && bean.getData().getTerminalList().size() > 0) {
                dataBeanList.addAll(bean.getData().getTerminalList());
                adapter.notifyDataSetChanged();
            }
            adapter.notifyDataSetChanged();
            // For example, two terminals returned give a size of 2, so the empty text is hidden;
            // zero returned shows it.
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
    public void onUnBindTerminal(UnBindTerminalBean bean) {
        // A null result is ignored and no message is shown.
        if (bean != null) {
            if (bean.getStatus().equals("00")) {
                // On success the list is requested again with the same signed fields as onResume,
                // so the unbound terminal drops out once the reply arrives.
                TreeMap<String, String> params = new TreeMap<>();
                params.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                params.put("Timespan", timespan);
                params.put("BodyID", SPHelper.getBodyId());
                params.put("MerchantID", MerchantID);        //商户ID
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(params));
                mPresenter.getTerminalList(SPHelper.getBodyId(), "10000001", timespan, MerchantID, sign);
                ToastUtils.showShortToast(this, "解绑成功!");
            } else {
                ToastUtils.showShortToast(this, bean.getMsg());
            }
        }

    }

    @Override
    public void onGetTerminalCDKey(CDKeyBean bean) {
        // The serial number, key and QR address go to ActivationActivity as the "name", "code" and
        // "address" extras.
        if (bean.getStatus().equals("00")) {
            Intent intent = new Intent(this, ActivationActivity.class);
            intent.putExtra("name", bean.getData().getTerminalSN());
            intent.putExtra("code", bean.getData().getCDKey());
            intent.putExtra("address", bean.getData().getQrCodeAddress());
            startActivity(intent);
        } else {
            ToastUtils.showShortToast(mContext, bean.getMsg());
        }

    }

    /**
     * Errors and loading states produce no UI on this screen.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onClick(View v) {
        // Only rlAdd is registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.rlAdd:
                Intent intent = new Intent(this, BindTerminalActivity.class);
                Bundle bundle = new Bundle();
                // Passes the merchant on under the same "merchantID" key this screen reads. When
                // the user returns, the list refreshes in onResume.
                bundle.putString("merchantID", MerchantID);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        //5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The flags are applied only on API 23 and above, because the light status bar flag
            // needs 23. On API 21 and 22 the window is fetched but left unchanged.
            Window window = getWindow();
            //6.0以上：白色状态栏，深色图标
            if (Build.VERSION.SDK_INT >= 23) {
                // This flag is needed for setStatusBarColor to take effect, and the light status
                // bar flag then draws dark icons on the white bar.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
