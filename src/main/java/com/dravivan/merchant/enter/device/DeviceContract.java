package com.dravivan.merchant.enter.device;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * MVP contract for the device screens: binding, unbinding, the device list and the speaker model
 * list. Every call carries a timestamp and an MD5 sign built from the caller's TreeMap. The Model
 * returns a Flowable for each request, and the Presenter passes each result to the matching View
 * callback.
 */
public interface DeviceContract {
    interface View extends BaseView {
        void onDeviceList(DeviceBean deviceBean);

        void onCloundSound(KvPairs kvPairs);

        void onBindDevice(BindDeviceBean bindDeviceBean);

        void onUnBindDevice(UnBindDeviceBean unBindDeviceBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDeviceList(String bodyId, String userCode, String timespan, String qrCodeID, String sign);

        public abstract void getCloudSound(String bodyId, String userCode, String timespan, String bodyType, String sign);

        public abstract void bindDevice(String bodyId, String userCode, String timespan, String qrCodeID, String deviceKey, String deviceSN, String deviceType, String chargeType, String terminalMoney, String sIMCardNumber, String sIMCardMoney, String sign);

        public abstract void unbindDevice(String bodyId, String userCode, String timespan, String qrCodeBindDeviceId, String sign);
    }

    interface Model extends BaseModel {
        Flowable<DeviceBean> getDeviceList(String bodyId, String userCode, String timespan, String qrCodeID, String sign);

        Flowable<KvPairs> getCloudSound(String bodyId, String userCode, String timespan, String bodyType, String sign);

        Flowable<BindDeviceBean> bindDevice(String bodyId, String userCode, String timespan, String qrCodeID, String deviceKey, String deviceSN, String deviceType, String chargeType, String terminalMoney, String sIMCardNumber, String sIMCardMoney, String sign);

        Flowable<UnBindDeviceBean> unbindDevice(String bodyId, String userCode, String timespan, String qrCodeBindDeviceId, String sign);
    }
}
