package com.dravivan.merchant.enter.device;

import com.dravivan.merchant.api.Api;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Device requests for a QR code. Arguments go to the Api methods by position; each Flowable is
 * already switched to io/main threads.
 */
public class DeviceModel implements DeviceContract.Model {

    @Override
    public Flowable<DeviceBean> getDeviceList(String bodyId, String userCode, String timespan, String qrCodeID, String sign) {
        return Api.getDefault()
                .getDeviceList(bodyId, userCode, timespan, qrCodeID, sign)
                .compose(RxSchedulers.<DeviceBean>io_main());
    }

    @Override
    public Flowable<KvPairs> getCloudSound(String bodyId, String userCode, String timespan, String bodyType, String sign) {
        return Api.getDefault()
                .getCloudSound(bodyId, userCode, timespan, bodyType, sign)
                .compose(RxSchedulers.<KvPairs>io_main());
    }

    @Override
    public Flowable<BindDeviceBean> bindDevice(String bodyId, String userCode, String timespan, String qrCodeID, String deviceKey, String deviceSN, String deviceType, String chargeType, String terminalMoney, String sIMCardNumber, String sIMCardMoney, String sign) {
        return Api.getDefault()
                .bindDevice(bodyId, userCode, timespan, qrCodeID, deviceKey, deviceSN, deviceType, chargeType, terminalMoney, sIMCardNumber, sIMCardMoney, sign)
                .compose(RxSchedulers.<BindDeviceBean>io_main());
    }

    @Override
    public Flowable<UnBindDeviceBean> unbindDevice(String bodyId, String userCode, String timespan, String qrCodeBindDeviceId, String sign) {
        return Api.getDefault()
                .unbindDevice(bodyId, userCode, timespan, qrCodeBindDeviceId, sign)
                .compose(RxSchedulers.<UnBindDeviceBean>io_main());
    }
}
