/*
 * Declares the contract shared by both device screens. The View gets one callback per request, the
 * Presenter exposes the same four requests, and the Model returns each as an RxJava Flowable.
 * Every request carries BodyID, a user code, a timestamp and an MD5 signature that the caller
 * computes over the sorted request fields. Both activities implement the whole View but only act
 * in the callbacks they need.
 */
package com.dravivan.merchant.enter.device;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface DeviceContract {
    interface View extends BaseView {
        void onDeviceList(DeviceBean deviceBean);

        void onCloundSound(KvPairs kvPairs);

        void onBindDevice(BindDeviceBean bindDeviceBean);

        void onUnBindDevice(UnBindDeviceBean unBindDeviceBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDeviceList(String bodyID, String userCode, String timespan, String qrCodeID, String signStr);

        public abstract void getCloudSound(String bodyID, String userCode, String timespan, String BodyType, String signStr);

        /**
         * AddDeviceActivity passes ChargeType as ChargeMode, TerminalMoney as Money, SIMCardNumber
         * as SimCard and SIMCardMoney as SimMoney, in this order.
         */
        public abstract void bindDevice(String bodyID, String userCode, String timespan, String QRCodeID, String DeviceKey, String DeviceSN, String DeviceType, String ChargeMode, String Money, String SimCard, String SimMoney, String signStr);

        public abstract void unbindDevice(String bodyID, String userCode, String timespan, String QRCodeBindDeviceID, String signStr);
    }

    interface Model extends BaseModel {
        Flowable<DeviceBean> getDeviceList(String bodyID, String userCode, String timespan, String qrCodeID, String signStr);

        Flowable<KvPairs> getCloudSound(String bodyID, String userCode, String timespan, String BodyType, String signStr);

        Flowable<BindDeviceBean> bindDevice(String bodyID, String userCode, String timespan, String QRCodeID, String DeviceKey, String DeviceSN, String DeviceType, String ChargeMode, String Money, String SimCard, String SimMoney, String signStr);

        Flowable<UnBindDeviceBean> unbindDevice(String bodyID, String userCode, String timespan, String QRCodeBindDeviceID, String signStr);
    }
}
