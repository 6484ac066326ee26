package com.dravivan.merchant.enter.device;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Hands each device reply to the matching view callback; a failed request is only toasted.
 */
public class DevicePresenter extends DeviceContract.Presenter {

    @Override
    public void getDeviceList(String bodyId, String userCode, String timespan, String qrCodeID, String sign) {
        mModel.getDeviceList(bodyId, userCode, timespan, qrCodeID, sign)
                .subscribe(new RxSubscriber<DeviceBean>(mContext, true) {
                    @Override
                    protected void _onNext(DeviceBean deviceBean) {
                        mView.onDeviceList(deviceBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getCloudSound(String bodyId, String userCode, String timespan, String bodyType, String sign) {
        mModel.getCloudSound(bodyId, userCode, timespan, bodyType, sign)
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
    public void bindDevice(String bodyId, String userCode, String timespan, String qrCodeID, String deviceKey, String deviceSN, String deviceType, String chargeType, String terminalMoney, String sIMCardNumber, String sIMCardMoney, String sign) {
        mModel.bindDevice(bodyId, userCode, timespan, qrCodeID, deviceKey, deviceSN, deviceType, chargeType, terminalMoney, sIMCardNumber, sIMCardMoney, sign)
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
    public void unbindDevice(String bodyId, String userCode, String timespan, String qrCodeBindDeviceId, String sign) {
        mModel.unbindDevice(bodyId, userCode, timespan, qrCodeBindDeviceId, sign)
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
