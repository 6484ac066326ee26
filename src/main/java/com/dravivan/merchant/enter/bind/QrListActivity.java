/*
 * Lists the QR codes bound to the merchant from the "merchantID" extra and lets the user view,
 * unbind or attach devices to each one. The list is fetched with a signed request on every
 * onResume, and onQRList refills the single list instance the adapter was built with. Unbinding
 * asks for confirmation, then calls the presenter, and onUnBind fetches the list again on success.
 * Selecting a code opens a QRDialog; a long press there saves the image, first asking for storage
 * permission below API 29, and the permission reply then finishes the save.
 */
package com.dravivan.merchant.enter.bind;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.adapter.QrListAdapter;
import com.dravivan.merchant.bean.BindBean;
import com.dravivan.merchant.bean.QrCodeBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.UnBindBean;
import com.dravivan.merchant.enter.device.DeviceListActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.QRDialog;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class QrListActivity extends BaseActivity<BindPresenter, BindModel> implements BindContract.View,
        View.OnClickListener, QRDialog.OnLongClickListener {

    private RecyclerView recyclerView;
    private TextView tvEmpty;

    private String MerchantID;
    private QrListAdapter adapter;
    private QRDialog qrDialog;

    /**
     * Handed to the adapter once in initView; replies refill it in place rather than replacing it.
     */
    private List<QrCodeBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Runs each time the screen returns, so a code bound in QRActivity appears on return. The keys
     * sort as BodyID, MerchantID, Timespan, UserCode before signing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        String dataBeforeSign = AppUtils.getBeforeSignData(map);
        String accessToken = AppUtils.encoderByMd5("YOUR_SIGN_KEY", dataBeforeSign);
        mPresenter.getMerchantQrcode(SPHelper.getBodyId(), "10000001", timespan, MerchantID, accessToken);
    }

    /**
     * Same status bar setup as the other screens: white with dark icons, from API 23 only.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                window.setStatusBarColor(getResources().getColor(R.color.white));
                //设置状态栏模式
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        MerchantID = extras.getString("merchantID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initStatusBar();
        findViewById(R.id.rlAdd).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tvEmpty);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QrListAdapter(this, dataBeanList);
        recyclerView.setAdapter(adapter);

        // Row callbacks from the adapter, each carrying the QR code ID of the tapped row.
        adapter.setListener(new QrListAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(String codePath, String QrCodeID) {
                // Each selection creates a new dialog and keeps it in qrDialog, which the
                // long-press and permission handlers save from.
                qrDialog = new QRDialog(QrListActivity.this,
                        R.style.CustomDialog, codePath);
                qrDialog.show();
                qrDialog.setListener(QrListActivity.this);
            }

            @Override
            public void onUnBind(String QrCodeID) {
                AlertDialog.Builder builder = new AlertDialog.Builder(QrListActivity.this);
                builder.setTitle("解绑提醒");
                builder.setMessage("解绑后将无法使用，是否解绑");
                // The dialog can't be cancelled, so only its two buttons close it, and only the
                // positive button unbinds.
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

            @Override
            public void onBindDevice(String QRCodeID) {
                Intent intent = new Intent(QrListActivity.this, DeviceListActivity.class);
                Bundle bundle = new Bundle();
                // Passes the row's code ID to the device list under the "QRCodeID" key.
                bundle.putString("QRCodeID", QRCodeID);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Signs BodyID, QrCodeID, Timespan and UserCode; the merchant ID is not part of this request.
     * The reply arrives in onUnBind.
     */
    private void unBind(String QrCodeID) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("QrCodeID", QrCodeID);
        String dataBeforeSign = AppUtils.getBeforeSignData(map);
        String accessToken = AppUtils.encoderByMd5("YOUR_SIGN_KEY", dataBeforeSign);
        mPresenter.unBindQRCode(SPHelper.getBodyId(), "10000001", timespan, QrCodeID, accessToken);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The add button opens QRActivity for the same merchant; when that screen finishes,
        // onResume reloads the list.
        if (v.getId() == R.id.rlAdd) {
            Intent intent = new Intent(QrListActivity.this, QRActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("merchantID", MerchantID);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onBind(BindBean bean) {

    }

    @Override
    public void onQRList(QrCodeBean bean) {
        // Only status "00" touches the list; any other status shows the server's message and keeps
        // the current rows.
        if (bean.getStatus().equals("00")) {
            // Cleared first, so a reply with no data empties the screen instead of leaving old
            // rows.
            dataBeanList.clear();
            if (bean.getData() != null && bean.getData().size() > 0) {
                dataBeanList.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }
            adapter.notifyDataSetChanged();
            // The empty-state text is shown exactly when no codes remain.
            if (dataBeanList.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
            } else tvEmpty.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShortToast(mContext, bean.getMsg());
        }
    }

    @Override
    public void onUnBind(UnBindBean bean) {
        if (bean != null) {
            // On success the list is fetched again with a freshly signed request, using a new
            // Timespan, so the unbound code drops out.
            if (bean.getStatus().equals("00")) {
                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String timespan = AppUtils.getTimeSpan();
                map.put("Timespan", timespan);
                map.put("BodyID", SPHelper.getBodyId());
                map.put("MerchantID", MerchantID);
                String dataBeforeSign = AppUtils.getBeforeSignData(map);
                String accessToken = AppUtils.encoderByMd5("YOUR_SIGN_KEY", dataBeforeSign);
                mPresenter.getMerchantQrcode(SPHelper.getBodyId(), "10000001", timespan, MerchantID, accessToken);
                ToastUtils.showShortToast(this, "解绑成功!");
            } else
                ToastUtils.showShortToast(this, bean.getMsg());
        } else ToastUtils.showShortToast(this, "返回数据错误!");
    }

    @Override
    public void onStoreListBean(StoreListBean bean) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Called by QRDialog on a long press. Below API 29 saving needs WRITE_EXTERNAL_STORAGE at
     * runtime; if it is missing, it is requested with code 0 and the save waits for
     * onRequestPermissionsResult. From API 29 on the image is saved straight away.
     */
    @Override
    public void onLongClick() {
        //Android 10 以下需要动态获取存储的使用权限
        if (Build.VERSION.SDK_INT < 29) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            } else {//有权限直接保存图片
                // qrDialog stays null until a row has been selected.
                if (qrDialog != null) {
                    qrDialog.saveImage();
                }
            }
        } else {
            if (qrDialog != null) {
                qrDialog.saveImage();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the storage request from onLongClick; an empty result array counts as a
        // denial.
        if (requestCode == 0) {
            //如果权限被允许
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (qrDialog != null) {
                    qrDialog.saveImage();
                }
            } else {
                Toast.makeText(this, "你拒绝了该权限，无法保存图片！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
