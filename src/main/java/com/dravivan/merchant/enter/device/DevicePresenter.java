/*
 * Runs the four device requests from DeviceContract.Model and sends each reply to its own view
 * callback: the device list to onDeviceList, speaker models to onCloundSound, and bind and unbind
 * replies to onBindDevice and onUnBindDevice. mModel, mView and mContext come from the
 * DeviceContract.Presenter base and are used without null checks, so they must be set before any
 * method is called. No reply's status is checked here; the view receives every parsed bean and
 * judges it.
 */
package com.dravivan.merchant.enter.device;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Hands each device reply to the matching view callback; a failed request is only toasted.
 */
public class DevicePresenter extends DeviceContract.Presenter {

    @Override
    public void getDeviceList(String bodyID, String userCode, String timespan, String qrCodeID, String signStr) {
        mModel.getDeviceList(bodyID, userCode, timespan, qrCodeID, signStr)
                .subscribe(new RxSubscriber<DeviceBean>(mContext, true) {
                    @Override
                    protected void _onNext(DeviceBean deviceBean) {
                        mView.onDeviceList(deviceBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure the view gets no callback, so any screen state waiting on
                        // this reply stays as it was; the message only appears as a short toast.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getCloudSound(String bodyID, String userCode, String timespan, String BodyType, String signStr) {
        mModel.getCloudSound(bodyID, userCode, timespan, BodyType, signStr)
                .subscribe(new RxSubscriber<KvPairs>(mContext, false) {
                    @Override
                    protected void _onNext(KvPairs kvPairs) {
                        mView.onCloundSound(kvPairs);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void bindDevice(String bodyID, String userCode, String timespan, String QRCodeID, String DeviceKey, String DeviceSN, String DeviceType, String ChargeMode, String Money, String SimCard, String SimMoney, String signStr) {
        mModel.bindDevice(bodyID, userCode, timespan, QRCodeID, DeviceKey, DeviceSN, DeviceType, ChargeMode, Money, SimCard, SimMoney, signStr)
                .subscribe(new RxSubscriber<BindDeviceBean>(mContext, true) {
                    @Override
                    protected void _onNext(BindDeviceBean bindDeviceBean) {
                        mView.onBindDevice(bindDeviceBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void unbindDevice(String bodyID, String userCode, String timespan, String QRCodeBindDeviceID, String signStr) {
        mModel.unbindDevice(bodyID, userCode, timespan, QRCodeBindDeviceID, signStr)
                .subscribe(new RxSubscriber<UnBindDeviceBean>(mContext, true) {
                    @Override
                    protected void _onNext(UnBindDeviceBean unBindDeviceBean) {
                        mView.onUnBindDevice(unBindDeviceBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
