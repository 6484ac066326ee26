/*
 * Looks up a QR-code terminal by serial number and shows its details and the devices bound to it.
 * The user can view or save its QR image and unbind a device. onSearch remembers the keywords and
 * sends a signed request. onQrTerminalInfoBySn fills the panel, points the show button at a
 * QRDialog for the returned address, refreshes the RecyclerView list and registers this fragment
 * as the adapter's listener. onUnBind confirms and then sends a signed QR unbind request; a
 * successful result reruns the last search. Saving the image checks storage permission first on
 * versions below Android 10.
 */
package com.dravivan.merchant.terminal;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.UnBindTerminalBean;
import com.dravivan.merchant.contract.TerSearchContract;
import com.dravivan.merchant.model.TerSearchModel;
import com.dravivan.merchant.persenter.TerSearchPresenter;
import com.dravivan.merchant.terminal.bean.CloudSoundTerminalBean;
import com.dravivan.merchant.terminal.bean.PosTerminalBean;
import com.dravivan.merchant.terminal.bean.QrTerminalInfo;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.QRDialog;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DeviceFragment extends BaseFragment<TerSearchPresenter, TerSearchModel>
        implements TerSearchContract.View, QRDialog.OnLongClickListener, TerSearchAdapter.OnItemSelectListener {


    private TextView tvTerminalNo;
    private TextView tvFactory;
    private TextView tvMerchantName;
    private TextView tvStore;
    private TextView tvTime;
    private Button btnShow;
    private TextView tvBindObject;
    private TextView tvEmpty;

    private RecyclerView recyclerView;

    /**
     * This same instance is handed to TerSearchAdapter in initView. onQrTerminalInfoBySn clears
     * and refills it in place before notifying the adapter.
     */
    private List<QrTerminalInfo.DataBean.BindDeviceInfosBean> dataList = new ArrayList<>();
    private TerSearchAdapter adapter;

    /**
     * Last non-empty search term, kept so that a successful unbind can rerun the same lookup.
     */
    private String keywords;
    private LinearLayout ll_content;
    /**
     * The most recently opened QR dialog. The long-click and permission-result handlers save its
     * image, and they do nothing while it is null.
     */
    private QRDialog qrDialog;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initView() {
        tvTerminalNo = (TextView) rootView.findViewById(R.id.tvTerminalNo);
        tvFactory = (TextView) rootView.findViewById(R.id.tvFactory);
        tvMerchantName = (TextView) rootView.findViewById(R.id.tvMerchantName);
        tvStore = (TextView) rootView.findViewById(R.id.tvStore);
        tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        btnShow = (Button) rootView.findViewById(R.id.btnShow);
        ll_content = (LinearLayout) rootView.findViewById(R.id.ll_content);
        tvBindObject = (TextView) rootView.findViewById(R.id.tvBindObject);
        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new TerSearchAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSearch(String keywords) {
        super.onSearch(keywords);

        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        // Stored only after the empty check, so a blank query keeps the previous term for the
        // refresh after unbinding.
        this.keywords = keywords;

        // Same signing scheme as the cloud lookup (sorted keys, one shared timestamp, signature
        // over the joined string), here for a QR terminal lookup.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("TerminalSN", keywords);
        String dataEncrypt = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SECRET_KEY", dataEncrypt);

        mPresenter.getQrTerminalInfoBySn(SPHelper.getBodyId(), "10000001",
                timespan, keywords, sign);
    }

    @Override
    public void onGetTerminalInfoBySn(PosTerminalBean bean) {
    }

    @Override
    public void onGetCloudSoundTerminalInfoBySn(CloudSoundTerminalBean bean) {
    }

    @Override
    public void onUnBindTerminal(UnBindTerminalBean bean) {
    }

    @Override
    public void onQrTerminalInfoBySn(QrTerminalInfo info) {
        // Status "00" shows the panel. Anything else hides it and toasts the response message.
        if (info.getStatus().equals("00")) {
            ll_content.setVisibility(View.VISIBLE);
            QrTerminalInfo.DataBean data = info.getData();
            // Text fields are blanked before filling so values absent from this response don't
            // linger. tvTime is handled by its own else branch instead.
            tvFactory.setText("");
            tvMerchantName.setText("");
            tvTerminalNo.setText("");
            tvStore.setText("");
            tvBindObject.setText("");
            if (data.getBindTime() != null) {
                tvTime.setText(data.getBindTime());
            } else {
                tvTime.setText("");
            }
            if (data.getAgentInfo() != null) {
                tvFactory.setText(data.getAgentInfo());
            }
            // The address is captured by the click listener below. That listener is replaced on
            // each successful lookup, so the button opens the QR image for the latest result.
            String url = data.getQRCodeAddress();

            btnShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is created on each click and stored in qrDialog, so a later
                    // save works on the one shown most recently.
                    qrDialog = new QRDialog(getContext(), R.style.CustomDialog, url);
                    qrDialog.show();
                    qrDialog.setListener(DeviceFragment.this);
                }
            });
            if (data.getMerchantInfo() != null) {
                tvMerchantName.setText(data.getMerchantInfo());
            }
            if (data.getQRCodeNumber() != null) {
                tvTerminalNo.setText(data.getQRCodeNumber());
            }
            if (data.getStoreInfo() != null) {
                tvStore.setText(data.getStoreInfo());
            }
            if (data.getBindObject() != null) {
                tvBindObject.setText(data.getBindObject());
            }
            // The list is cleared even when the response has no devices. A null list shows
            // tvEmpty, while an empty but non-null list hides it and the list shows nothing.
            dataList.clear();
            if (data.getBindDeviceInfos() != null) {
                dataList.addAll(data.getBindDeviceInfos());
                tvEmpty.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            adapter.setListener(this);
        } else {
            ll_content.setVisibility(View.GONE);
            ToastUtils.showShortToast(getContext(), info.getMsg());
        }
    }

    @Override
    public void onUnBindMerCloudSoundTerminal(UnBindTerminalBean bean) {
    }

    /**
     * 二维码取消绑定
     */
    @Override
    public void onUnbindQRCodeBindDevice(UnBindTerminalBean bean) {
        if (bean.getStatus().equals("00")) {
            ToastUtils.showShortToast(getContext(), "解绑成功!");
            // Reruns the last search to redraw the details and the bound-device list after a
            // successful unbind.
            onSearch(keywords);
        } else {
            ToastUtils.showShortToast(getContext(), bean.getMsg());
        }
    }

    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onLongClick() {
        // Below Android 10 (Q), this code requests WRITE_EXTERNAL_STORAGE at runtime before
        // saving. From Q on, the image is saved without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //先判断是否有权限。
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            } else {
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
        // Request code 0 matches the request made in onLongClick. The save runs only when the
        // first result is a grant; an empty result array counts as a refusal.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//权限被授予
                if (qrDialog != null) {
                    qrDialog.saveImage();
                }
            } else {//权限被拒绝
                Toast.makeText(getContext(), "你拒绝了该权限，无法保存图片！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 二维码取消绑定 dialog
     */
    @Override
    public void onUnBind(String QRCodeBindDeviceID) {
        // Confirms before unbinding. setCancelable(false) leaves only the two buttons, and only
        // the positive one sends the request with the given ID.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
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
                unBind(QRCodeBindDeviceID);
            }
        });
        builder.create().show();
    }

    /**
     * 取消二维码绑定
     */
    private void unBind(String QRCodeBindDeviceID) {
        // Builds the same signed request as the cloud fragment's QR unbind. Its success handler,
        // onUnbindQRCodeBindDevice, refreshes the screen by searching again.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("QRCodeBindDeviceID", QRCodeBindDeviceID);
        String dataEncrypt = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SECRET_KEY", dataEncrypt);
        mPresenter.unbindQRCodeBindDevice(SPHelper.getBodyId(), "10000001",
                timespan, QRCodeBindDeviceID, sign);
    }
}
