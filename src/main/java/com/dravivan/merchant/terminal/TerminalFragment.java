/*
 * Fragment for the POS terminal tab. onSearch builds a signed request for the terminal with the
 * given SN and hands it to the presenter. The presenter's answer arrives in onGetTerminalInfoBySn,
 * which fills the detail panel and stores TerminalID and StoreID. The unbind button opens a
 * confirmation dialog, and on confirm unBind sends a signed request with those stored IDs;
 * onUnBindTerminal hides the panel on success. The contract's callbacks for QR and cloud devices
 * are empty here.
 */
package com.dravivan.merchant.terminal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.TreeMap;

public class TerminalFragment extends BaseFragment<TerSearchPresenter, TerSearchModel> implements TerSearchContract.View, View.OnClickListener {
    private TextView tvTerminalNo;
    private TextView tvTerminalSn;
    private TextView tvFactory;
    private TextView tvModel;
    private TextView tvMerchantName;
    private TextView tvStore;
    private TextView tvTime;
    private Button btnLoose;
    private LinearLayout ll_content;
    /**
     * TerminalID and StoreID are set by each successful lookup and read by unBind; they stay null
     * until the first lookup succeeds.
     */
    private String TerminalID;
    private String StoreID;

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and its model, so the presenter's results arrive in
        // this fragment's callbacks.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_terminal;
    }

    @Override
    protected void initView() {
        tvTerminalNo = rootView.findViewById(R.id.tvTerminalNo);
        tvTerminalSn = rootView.findViewById(R.id.tvTerminalSn);
        tvFactory = rootView.findViewById(R.id.tvFactory);
        tvModel = rootView.findViewById(R.id.tvModel);
        tvMerchantName = rootView.findViewById(R.id.tvMerchantName);
        tvStore = rootView.findViewById(R.id.tvStore);
        tvTime = rootView.findViewById(R.id.tvTime);
        btnLoose = rootView.findViewById(R.id.btnLoose);
        ll_content = rootView.findViewById(R.id.ll_content);
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onSearch(String key) {
        super.onSearch(key);
        // An empty key sends no request.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // A TreeMap sorts its keys, so getBeforeSignData always receives them in one order:
        // BodyID, TerminalSN, Timespan, UserCode. The same timespan value goes into the signed map
        // and the request, so both carry the same value.
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        paramsMap.put("Timespan", timespan);
        paramsMap.put("BodyID", SPHelper.getBodyId());
        paramsMap.put("TerminalSN", key);
        String signStr = AppUtils.getBeforeSignData(paramsMap);
        String sign_pre = "SIGN_KEY_PLACEHOLDER";
        // The signature is made by encoderByMd5 from a fixed prefix string and the joined sorted
        // parameters, then sent along with the same values.
        String sign = AppUtils.encoderByMd5(sign_pre, signStr);
        mPresenter.getTerminalInfoBySn(SPHelper.getBodyId(), "10000001", timespan, key, sign);
    }

    @Override
    public void onGetTerminalInfoBySn(PosTerminalBean bean) {
        // Status "00" counts as success. Any other status hides the panel and shows the server's
        // message.
        if (bean.getStatus().equals("00")) {
            ll_content.setVisibility(View.VISIBLE);
            PosTerminalBean.DataBean data = bean.getData();
            TerminalID = data.getTerminalID();
            StoreID = data.getStoreID();
            // Every field is cleared first, so a field that is null in this response does not keep
            // the previous terminal's text.
            tvTime.setText("");
            tvFactory.setText("");
            tvMerchantName.setText("");
            tvModel.setText("");
            tvTerminalNo.setText("");
            tvTerminalSn.setText("");
            tvStore.setText("");
            if (data.getBindTime() != null) {
                tvTime.setText(data.getBindTime());
            }
            if (data.getManufacturerName() != null) {
                tvFactory.setText(data.getManufacturerName());
            }
            if (data.getMerchantInfo() != null) {
                tvMerchantName.setText(data.getMerchantInfo());
            }
            if (data.getModelName() != null) {
                tvModel.setText(data.getModelName());
            }
            if (data.getTerminalNum() != null) {
                tvTerminalNo.setText(data.getTerminalNum());
            }
            if (data.getTerminalSn() != null) {
                tvTerminalSn.setText(data.getTerminalSn());
            }
            if (data.getStoreInfo() != null) {
                tvStore.setText(data.getStoreInfo());
            }

            // The unbind button is hidden only when the touch-device flag equals "1"; any other
            // value, including null, shows it.
            if ("1".equals(data.getIsAlipayTouchDevice())) {
                btnLoose.setVisibility(View.GONE);
            } else {
                btnLoose.setVisibility(View.VISIBLE);
            }
            // btnLoose is the only view that registers this fragment as its click listener, so
            // onClick needs no view check.
            btnLoose.setOnClickListener(this);
        } else {
            ll_content.setVisibility(View.GONE);
            ToastUtils.showShortToast(getContext(), bean.getMsg());
        }
    }

    @Override
    public void onQrTerminalInfoBySn(QrTerminalInfo bean) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onUnBindTerminal(UnBindTerminalBean bean) {
        // On "00" the whole panel is hidden, including the unbind button, so the same terminal
        // cannot be unbound twice from this view.
        if (bean.getStatus().equals("00")) {
            ll_content.setVisibility(View.GONE);
            ToastUtils.showShortToast(getContext(), "解绑成功!");
        } else {
            ToastUtils.showShortToast(getContext(), bean.getMsg());
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick one of its buttons. Only the positive
     * button calls unBind, using the IDs stored by the last lookup.
     */
    @Override
    public void onClick(View v) {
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
                unBind(StoreID, TerminalID);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onUnBindMerCloudSoundTerminal(UnBindTerminalBean bean) {
    }

    /**
     * The signing follows the same steps as onSearch. Here the sorted key order is BodyID,
     * StoreID, TerminalID, Timespan, UserCode, and the same timespan goes into both the signature
     * and the request.
     */
    private void unBind(String storeId, String terminalId) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        paramsMap.put("Timespan", timespan);
        paramsMap.put("BodyID", SPHelper.getBodyId());
        paramsMap.put("TerminalID", terminalId);
        paramsMap.put("StoreID", storeId);
        String signStr = AppUtils.getBeforeSignData(paramsMap);
        String sign_pre = "SIGN_KEY_PLACEHOLDER";
        String sign = AppUtils.encoderByMd5(sign_pre, signStr);
        mPresenter.unbindTerminal(SPHelper.getBodyId(), "10000001", timespan, terminalId, storeId, sign);
    }

    @Override
    public void onGetCloudSoundTerminalInfoBySn(CloudSoundTerminalBean bean) {
    }

    @Override
    public void onUnbindQRCodeBindDevice(UnBindTerminalBean bean) {
    }
}
