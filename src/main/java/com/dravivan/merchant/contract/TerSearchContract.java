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
        Flowable<PosTerminalBean> getTerminalInfoBySn(String bodyId, String userCode, String timespan, String terminalSn, String sign);

        Flowable<CloudSoundTerminalBean> getCloudSoundTerminalInfoBySn(String bodyId, String userCode, String timespan, String terminalSn, String sign);

        Flowable<QrTerminalInfo> getQrTerminalInfoBySn(String bodyId, String userCode, String timespan, String terminalSn, String sign);

        Flowable<UnBindTerminalBean> unbindTerminal(String bodyId, String userCode, String timespan, String terminalId, String storeId, String sign);

        Flowable<UnBindTerminalBean> unbindMerCloudSoundTerminal(String bodyId, String userCode, String timespan, String bindObjectId,
                                                                 String deviceSn, String objectType, String sign);

        Flowable<UnBindTerminalBean> unbindQRCodeBindDevice(String bodyId, String userCode, String timespan, String qrCodeBindDeviceId, String sign);
    }

    interface View extends BaseView {
        void onGetTerminalInfoBySn(PosTerminalBean bean);

        void onGetCloudSoundTerminalInfoBySn(CloudSoundTerminalBean bean);

        void onQrTerminalInfoBySn(QrTerminalInfo info);

        void onUnBindTerminal(UnBindTerminalBean bean);

        void onUnBindMerCloudSoundTerminal(UnBindTerminalBean bean);

        void onUnbindQRCodeBindDevice(UnBindTerminalBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTerminalInfoBySn(String bodyId, String userCode, String timespan, String terminalSn, String sign);

        public abstract void getCloudSoundTerminalInfoBySn(String bodyId, String userCode, String timespan, String terminalSn, String sign);

        public abstract void getQrTerminalInfoBySn(String bodyId, String userCode, String timespan, String terminalSn, String sign);

        public abstract void unbindTerminal(String bodyId, String userCode, String timespan, String terminalId, String storeId, String sign);

        public abstract void unbindMerCloudSoundTerminal(String bodyId, String userCode, String timespan, String bindObjectId,
                                                         String deviceSn, String objectType, String sign);

        public abstract void unbindQRCodeBindDevice(String bodyId, String userCode, String timespan, String qrCodeBindDeviceId, String sign);
    }
}
