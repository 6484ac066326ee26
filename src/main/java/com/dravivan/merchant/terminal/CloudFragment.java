/*
 * Looks up a cloud speaker device by serial number and lets the user unbind it. onSearch signs the
 * request parameters and asks TerSearchPresenter for device info. onGetCloudSoundTerminalInfoBySn
 * then fills the details panel and records the binding IDs in fields. Pressing the unbind button
 * opens a confirmation dialog; confirming uses those fields to send either a QR-code unbind or a
 * merchant device unbind, and a successful result hides the panel. The POS and QR lookup callbacks
 * of the shared contract are left empty here.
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

public class CloudFragment extends BaseFragment<TerSearchPresenter, TerSearchModel>
        implements TerSearchContract.View, View.OnClickListener {


  private TextView tvTerminalNo;
  private TextView tvTerminalSn;
  private TextView tvFactory;
  private TextView tvObject;
  private TextView tvMerchantName;
  private TextView tvStore;
  private TextView tvTime;
  private Button btnLoose;
  private LinearLayout ll_content;
  /**
   * Binding details from the latest successful lookup. onClick reads them to choose and fill the
   * unbind request, so they stay unset until a lookup succeeds.
   */
  private String DeviceSN;
  private String BindObjectID;
  private String ObjectType;
  private String QRCodeBindDeviceID;

  @Override
  public void initPresenter() {
    mPresenter.setVM(this, mModel);
  }

  @Override
  protected void getBundleExtras(Bundle extras) {

  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_cloud;
  }

  @Override
  protected void initView() {
    tvTerminalNo = (TextView) rootView.findViewById(R.id.tvTerminalNo);
    tvTerminalSn = (TextView) rootView.findViewById(R.id.tvTerminalSn);
    tvFactory = (TextView) rootView.findViewById(R.id.tvFactory);
    tvObject = (TextView) rootView.findViewById(R.id.tvObject);
    tvMerchantName = (TextView) rootView.findViewById(R.id.tvMerchantName);
    tvStore = (TextView) rootView.findViewById(R.id.tvStore);
    tvTime = (TextView) rootView.findViewById(R.id.tvTime);
    btnLoose = (Button) rootView.findViewById(R.id.btnLoose);
    ll_content = (LinearLayout) rootView.findViewById(R.id.ll_content);
    btnLoose.setOnClickListener(this);
  }

  @Override
  public void onSearch(String keywords) {
    // super.onSearch runs even for empty keywords; only the request below is skipped.
    super.onSearch(keywords);

    if (TextUtils.isEmpty(keywords)) {
      return;
    }

    // A TreeMap iterates in key order, so getBeforeSignData sees the parameters as BodyID,
    // TerminalSN, Timespan, UserCode, whatever order they were put in.
    TreeMap<String, String> map = new TreeMap<>();
    map.put("UserCode", "10000001");
    // One timestamp is taken and reused in both the signed map and the request, so the Timespan
    // that is sent matches the one that was signed.
    String timespan = AppUtils.getTimeSpan();
    map.put("Timespan", timespan);
    map.put("BodyID", SPHelper.getBodyId());
    map.put("TerminalSN", keywords);
    String dataEncrypt = AppUtils.getBeforeSignData(map);
    String sign = AppUtils.encoderByMd5("YOUR_SECRET_KEY", dataEncrypt);

    // The presenter gets the same BodyID, UserCode, Timespan and TerminalSN that went into the
    // signature, plus the signature itself.
    mPresenter.getCloudSoundTerminalInfoBySn(SPHelper.getBodyId(), "10000001",
            timespan, keywords, sign);
  }

  @Override
  public void onGetTerminalInfoBySn(PosTerminalBean bean) {

  }

  @Override
  public void onUnBindTerminal(UnBindTerminalBean bean) {

  }

  @Override
  public void onQrTerminalInfoBySn(QrTerminalInfo info) {

  }

  /**
   * 获取云音箱设备信息
   */
  @Override
  public void onGetCloudSoundTerminalInfoBySn(CloudSoundTerminalBean bean) {
    // Status "00" takes the success branch. Any other status hides the details panel and toasts
    // the response message.
    if (bean.getStatus().equals("00")) {
      ll_content.setVisibility(View.VISIBLE);
      CloudSoundTerminalBean.DataBean data = bean.getData();
      // Every field is blanked first, so a value missing from this response doesn't leave text
      // from an earlier lookup on screen.
      tvTime.setText("");
      tvFactory.setText("");
      tvMerchantName.setText("");
      tvTerminalNo.setText("");
      tvTerminalSn.setText("");
      tvStore.setText("");
      tvObject.setText("");
      if (data.getBindTime() != null) {
        tvTime.setText(data.getBindTime());
      }
      if (data.getAgentInfo() != null) {
        tvFactory.setText(data.getAgentInfo());
      }
      if (data.getMerchantInfo() != null) {
        tvMerchantName.setText(data.getMerchantInfo());
      }
      if (data.getDeviceType() != null) {
        tvTerminalNo.setText(data.getDeviceType());
      }
      if (data.getDeviceSN() != null) {
        tvTerminalSn.setText(data.getDeviceSN());
      }
      // Stored even when null, unlike the text views, because the unbind request uses whatever the
      // latest response held.
      DeviceSN = data.getDeviceSN();
      if (data.getStoreInfo() != null) {
        tvStore.setText(data.getStoreInfo());
      }
      QRCodeBindDeviceID = data.getQRCodeBindDeviceID();
      BindObjectID = data.getBindObjectID();
      ObjectType = data.getObjectType();
      // Types 1 and 2 label the device as bound to a merchant, 3 and 4 to a store, and 5 to a QR
      // code. Any other type leaves the label blank from the reset above.
      if ("1".equals(ObjectType)) {
        tvObject.setText("商户绑定的云设备");
      } else if ("2".equals(ObjectType)) {
        tvObject.setText("商户绑定的云设备");
      } else if ("3".equals(ObjectType)) {
        tvObject.setText("门店绑定的云设备");
      } else if ("4".equals(ObjectType)) {
        tvObject.setText("门店绑定的云设备");
      } else if ("5".equals(ObjectType)) {
        tvObject.setText("二维码绑定的云设备");
      }

      btnLoose.setOnClickListener(this);
    } else {
      ll_content.setVisibility(View.GONE);
      ToastUtils.showShortToast(getContext(), bean.getMsg());
    }
  }


  /**
   * 商户云设备解绑
   */
  @Override
  public void onUnBindMerCloudSoundTerminal(UnBindTerminalBean bean) {
    // On success the details panel is hidden, since the device shown is no longer bound.
    if (bean.getStatus().equals("00")) {
      ll_content.setVisibility(View.GONE);
      ToastUtils.showShortToast(getContext(), "解绑成功!");
    } else {
      ToastUtils.showShortToast(getContext(), bean.getMsg());
    }
  }

  /**
   * 二维码取消绑定
   */
  @Override
  public void onUnbindQRCodeBindDevice(UnBindTerminalBean bean) {
    // Handled the same way as the merchant unbind result, but for the QR-code unbind request.
    if (bean.getStatus().equals("00")) {
      ll_content.setVisibility(View.GONE);
      ToastUtils.showShortToast(getContext(), "解绑成功!");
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
  public void onClick(View view) {
    // Each button press builds a fresh confirmation dialog. setCancelable(false) means the back
    // key can't dismiss it, so the user must pick one of the two buttons.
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
        // ObjectType "5" needs only the QR binding ID. Every other type goes through the merchant
        // unbind, which takes the object ID, serial and type.
        if ("5".equals(ObjectType)) {
          unBind(QRCodeBindDeviceID);
        } else {
          unBind(BindObjectID, DeviceSN, ObjectType);
        }
      }
    });
    builder.create().show();
  }

  /**
   * 取消二维码绑定
   */
  private void unBind(String QRCodeBindDeviceID) {
    // Signed the same way as the search: sorted keys, one shared timestamp and a signature over
    // the joined string. Here QRCodeBindDeviceID is the only request-specific key.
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

  /**
   * 商户云设备解绑
   *
   * @param BindObjectID 要解绑的云设备绑定的对象Id
   * @param DeviceSN     设备串号
   * @param ObjectType   绑定对象的类型
   */
  private void unBind(String BindObjectID, String DeviceSN, String ObjectType) {
    // Three request-specific keys join the three common ones before signing. All six values then
    // go to the presenter along with the signature.
    TreeMap<String, String> map = new TreeMap<>();
    map.put("UserCode", "10000001");
    String timespan = AppUtils.getTimeSpan();
    map.put("Timespan", timespan);
    map.put("BodyID", SPHelper.getBodyId());
    map.put("BindObjectID", BindObjectID);
    map.put("DeviceSN", DeviceSN);
    map.put("ObjectType", ObjectType);
    String dataEncrypt = AppUtils.getBeforeSignData(map);
    String sign = AppUtils.encoderByMd5("YOUR_SECRET_KEY", dataEncrypt);

    mPresenter.unbindMerCloudSoundTerminal(SPHelper.getBodyId(), "10000001",
            timespan, BindObjectID, DeviceSN, ObjectType, sign);
  }

}
