/*
 * Lists the devices bound to one QR code and lets the user unbind them or open AddDeviceActivity.
 * The list is fetched in onResume, so it loads on first display and again whenever the user comes
 * back, including after a bind. The adapter's unbind callback shows a confirm dialog and then
 * sends a signed unbind request. On success, onUnBindDevice requests the list again. dataBeanList
 * is shared with the adapter and refilled in place on each fetch.
 */
package com.dravivan.merchant.enter.device;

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
import com.dravivan.merchant.enter.device.adapter.DeviceListAdapter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DeviceListActivity extends BaseActivity<DevicePresenter, DeviceModel> implements DeviceContract.View, View.OnClickListener {
    private TextView tvEmpty;

    private RecyclerView recyclerView;
    private DeviceListAdapter adapter;
    /**
     * Given to DeviceListAdapter and updated in place with clear and addAll before the adapter is
     * notified.
     */
    private List<DeviceBean.DataBean.DeviceListBean> dataBeanList = new ArrayList<>();
    /**
     * Read from the launching extras. It is used to fetch the list and is passed on to
     * AddDeviceActivity.
     */
    private String QRCodeID;
    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        QRCodeID = extras.getString("QRCodeID");
    }

    @Override
    public void initPresenter() {
        this.mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initStatusBar();
        findViewById(R.id.rlAdd).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tvEmpty);
        //为RecyclerView设置布局管理器和适配器
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceListAdapter(this, dataBeanList);
        recyclerView.setAdapter(adapter);
        // The id the adapter hands over is sent as QRCodeBindDeviceID in unBind.
        adapter.setListener(new DeviceListAdapter.OnItemSelectListener() {
            @Override
            public void onUnBind(String QrCodeID) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DeviceListActivity.this);
                builder.setTitle("解绑提醒");
                builder.setMessage("解绑后将无法使用，是否解绑");
                // Not cancelable, so the dialog only closes through one of its two buttons.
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
                        unBind(QrCodeID);
                    }
                });

                builder.create().show();
            }
        });
    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));//状态栏颜色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Signs UserCode, Timespan, BodyID and the binding id in sorted order, matching the values
     * passed to unbindDevice. The result arrives in onUnBindDevice.
     */
    private void unBind(String qrCodeBindDeviceId){
        TreeMap<String, String> treeMap1 = new TreeMap<>();
        treeMap1.put("UserCode", "10000001");
        String timeSpan1 = AppUtils.getTimeSpan();
        treeMap1.put("Timespan", timeSpan1);
        treeMap1.put("BodyID", SPHelper.getBodyId());
        treeMap1.put("QRCodeBindDeviceID", qrCodeBindDeviceId);
        String beforeSignData1 = AppUtils.getBeforeSignData(treeMap1);
        String encoderByMd51 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData1);
        mPresenter.unbindDevice(SPHelper.getBodyId(), "10000001", timeSpan1, qrCodeBindDeviceId, encoderByMd51);
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Fetching on every resume covers both the first display and the return from
     * AddDeviceActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TreeMap<String, String> treeMap1 = new TreeMap<>();
        treeMap1.put("UserCode", "10000001");
        String timeSpan1 = AppUtils.getTimeSpan();
        treeMap1.put("Timespan", timeSpan1);
        treeMap1.put("BodyID", SPHelper.getBodyId());
        treeMap1.put("QRCodeID", QRCodeID);
        String beforeSignData1 = AppUtils.getBeforeSignData(treeMap1);
        String encoderByMd51 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData1);
        mPresenter.getDeviceList(SPHelper.getBodyId(), "10000001", timeSpan1, QRCodeID, encoderByMd51);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onDeviceList(DeviceBean deviceBean) {
        // Only status "00" touches the list. It is cleared first, so a missing or empty device
        // list leaves it empty. For example, 3 devices hide the empty label and 0 show it.
        if (deviceBean.getStatus().equals("00")) {
            dataBeanList.clear();
            if (deviceBean.getData() != null && deviceBean.getData().getDeviceList().size() > 0) {
                dataBeanList.addAll(deviceBean.getData().getDeviceList());
                adapter.notifyDataSetChanged();
            }
            adapter.notifyDataSetChanged();
            if (dataBeanList.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShortToast(mContext, deviceBean.getMsg());
        }
    }

    @Override
    public void onCloundSound(KvPairs kvPairs) {

    }

    @Override
    public void onBindDevice(BindDeviceBean bindDeviceBean) {

    }

    @Override
    public void onUnBindDevice(UnBindDeviceBean unBindDeviceBean) {
        if (unBindDeviceBean != null) {
            if (unBindDeviceBean.getStatus().equals("00")) {
                // After a successful unbind, the list is requested again with the same signed
                // fields as onResume so the removed device disappears.
                TreeMap<String, String> treeMap1 = new TreeMap<>();
                treeMap1.put("UserCode", "10000001");
                String timeSpan1 = AppUtils.getTimeSpan();
                treeMap1.put("Timespan", timeSpan1);
                treeMap1.put("BodyID", SPHelper.getBodyId());
                treeMap1.put("QRCodeID", QRCodeID);
                String beforeSignData1 = AppUtils.getBeforeSignData(treeMap1);
                String encoderByMd51 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData1);
                mPresenter.getDeviceList(SPHelper.getBodyId(), "10000001", timeSpan1, QRCodeID, encoderByMd51);
                ToastUtils.showShortToast(this, "解绑成功!");
            } else {
                ToastUtils.showShortToast(this, unBindDeviceBean.getMsg());
            }
        } else {
            ToastUtils.showShortToast(this, "返回数据错误!");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlAdd:
                // Passes the same QRCodeID on so that the new device is bound to this code.
                Intent intent = new Intent(this, AddDeviceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("QRCodeID", QRCodeID);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
