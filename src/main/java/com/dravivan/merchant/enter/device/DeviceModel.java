/*
 * Turns the device screen's calls into requests on the Api service: listing the devices bound to a
 * QR code, fetching the cloud speaker models, binding a device and unbinding one. Each method
 * forwards its strings unchanged and returns the Flowable with the io_main transformer applied, so
 * DevicePresenter can subscribe and update the view in its callbacks. No method checks or builds
 * any argument, signStr included; the caller computes it.
 */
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
    public Flowable<DeviceBean> getDeviceList(String bodyID, String userCode, String timespan, String qrCodeID, String signStr) {
        // Api.getDefault() is called on each request rather than held in a field, so whatever
        // instance it returns at call time is used.
        return Api.getDefault()
                .getDeviceList(bodyID, userCode, timespan, qrCodeID, signStr)
                .compose(RxSchedulers.<DeviceBean>io_main());
    }

    @Override
    public Flowable<KvPairs> getCloudSound(String bodyID, String userCode, String timespan, String BodyType, String signStr) {
        return Api.getDefault()
                .getCloudSound(bodyID, userCode, timespan, BodyType, signStr)
                .compose(RxSchedulers.<KvPairs>io_main());
    }

    @Override
    public Flowable<BindDeviceBean> bindDevice(String bodyID, String userCode, String timespan, String QRCodeID, String DeviceKey, String DeviceSN, String DeviceType, String ChargeMode, String Money, String SimCard, String SimMoney, String signStr) {
        return Api.getDefault()
                .bindDevice(bodyID, userCode, timespan, QRCodeID, DeviceKey, DeviceSN, DeviceType, ChargeMode, Money, SimCard, SimMoney, signStr)
                .compose(RxSchedulers.<BindDeviceBean>io_main());
    }

    @Override
    public Flowable<UnBindDeviceBean> unbindDevice(String bodyID, String userCode, String timespan, String QRCodeBindDeviceID, String signStr) {
        return Api.getDefault()
                .unbindDevice(bodyID, userCode, timespan, QRCodeBindDeviceID, signStr)
                .compose(RxSchedulers.<UnBindDeviceBean>io_main());
    }
}
