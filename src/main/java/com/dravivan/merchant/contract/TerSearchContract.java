/*
 * Declares the terminal lookup and unbind contract as matching Model, View and Presenter parts.
 * Each Model method returns an RxJava Flowable of a reply bean and has a Presenter twin with the
 * same name and parameters but a void return. Three lookups take a terminalSN and differ only in
 * reply type. Three unbinds all reply with UnBindTerminalBean, so the View tells them apart by
 * callback.
 */
package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.UnBindTerminalBean;
import com.dravivan.merchant.terminal.bean.CloudSoundTerminalBean;
import com.dravivan.merchant.terminal.bean.PosTerminalBean;
import com.dravivan.merchant.terminal.bean.QrTerminalInfo;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * 终端查询: 按SN查POS终端/二维码/云设备, 及解绑
 */
public interface TerSearchContract {

    interface Model extends BaseModel {
        /**
         * The three lookups share the list bodyID, userCode, timespan, terminalSN, signStr; only
         * the method chosen decides which reply bean comes back.
         */
        Flowable<PosTerminalBean> getTerminalInfoBySn(String bodyID, String userCode, String timespan, String terminalSN, String signStr);

        Flowable<CloudSoundTerminalBean> getCloudSoundTerminalInfoBySn(String bodyID, String userCode, String timespan, String terminalSN, String signStr);

        Flowable<QrTerminalInfo> getQrTerminalInfoBySn(String bodyID, String userCode, String timespan, String terminalSN, String signStr);

        /**
         * Each unbind takes a different key: terminalID plus storeID here, BindObjectID with
         * DeviceSN and ObjectType in unbindMerCloudSoundTerminal, and QRCodeBindDeviceID alone in
         * unbindQRCodeBindDevice.
         */
        Flowable<UnBindTerminalBean> unbindTerminal(String bodyID, String userCode, String timespan, String terminalID, String storeID, String signStr);

        Flowable<UnBindTerminalBean> unbindMerCloudSoundTerminal(String bodyID, String userCode, String timespan, String BindObjectID,
                                                                 String DeviceSN, String ObjectType, String signStr);

        Flowable<UnBindTerminalBean> unbindQRCodeBindDevice(String bodyID, String userCode, String timespan, String QRCodeBindDeviceID, String signStr);
    }

    interface View extends BaseView {
        void onGetTerminalInfoBySn(PosTerminalBean bean);

        void onGetCloudSoundTerminalInfoBySn(CloudSoundTerminalBean bean);

        /**
         * Unlike its siblings this name has no Get, and it receives QrTerminalInfo rather than a
         * Bean class.
         */
        void onQrTerminalInfoBySn(QrTerminalInfo info);

        void onUnBindTerminal(UnBindTerminalBean bean);

        void onUnBindMerCloudSoundTerminal(UnBindTerminalBean bean);

        void onUnbindQRCodeBindDevice(UnBindTerminalBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTerminalInfoBySn(String bodyID, String userCode, String timespan, String terminalSN, String signStr);

        public abstract void getCloudSoundTerminalInfoBySn(String bodyID, String userCode, String timespan, String terminalSN, String signStr);

        public abstract void getQrTerminalInfoBySn(String bodyID, String userCode, String timespan, String terminalSN, String signStr);

        public abstract void unbindTerminal(String bodyID, String userCode, String timespan, String terminalID, String storeID, String signStr);

        public abstract void unbindMerCloudSoundTerminal(String bodyID, String userCode, String timespan, String BindObjectID,
                                                         String DeviceSN, String ObjectType, String signStr);

        public abstract void unbindQRCodeBindDevice(String bodyID, String userCode, String timespan, String QRCodeBindDeviceID, String signStr);
    }
}
