/*
 * Looks up POS, cloud sound and QR terminals by serial number and unbinds terminals, cloud sound
 * devices and QR-bound devices, sending each model result to its own view callback. Each method
 * passes its arguments in order to the mModel method of the same name. It subscribes an
 * RxSubscriber, with true as the second argument in every method here, and on success gives the
 * bean to one mView method. Errors only show a toast; no callback fires. The three unbind methods
 * all return UnBindTerminalBean, so the view tells them apart only by the callback:
 * onUnBindTerminal, onUnBindMerCloudSoundTerminal or onUnbindQRCodeBindDevice.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.UnBindTerminalBean;
import com.dravivan.merchant.contract.TerSearchContract;
import com.dravivan.merchant.terminal.bean.CloudSoundTerminalBean;
import com.dravivan.merchant.terminal.bean.PosTerminalBean;
import com.dravivan.merchant.terminal.bean.QrTerminalInfo;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * @description 查询类相关操作Presenter
 */
public class TerSearchPresenter extends TerSearchContract.Presenter {
    @Override
    public void getTerminalInfoBySn(String bodyID, String userCode,
                                    String timespan, String terminalSN, String signStr) {
        // The three lookups take identical parameter lists, so the method the caller picks decides
        // which terminal type and bean come back. terminalSN is forwarded unchecked.
        mModel.getTerminalInfoBySn(bodyID, userCode,
                timespan, terminalSN, signStr).subscribe(new RxSubscriber<PosTerminalBean>(mContext, true) {
            @Override
            protected void _onNext(PosTerminalBean posTerminalBean) {
                mView.onGetTerminalInfoBySn(posTerminalBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getCloudSoundTerminalInfoBySn(String bodyID, String userCode, String timespan, String terminalSN, String signStr) {
        // A cloud sound lookup returns a CloudSoundTerminalBean rather than the PosTerminalBean
        // used by getTerminalInfoBySn, even for the same serial number.
        mModel.getCloudSoundTerminalInfoBySn(bodyID, userCode,
                timespan, terminalSN, signStr).subscribe(new RxSubscriber<CloudSoundTerminalBean>(mContext, true) {
            @Override
            protected void _onNext(CloudSoundTerminalBean cloudSoundTerminalBean) {
                mView.onGetCloudSoundTerminalInfoBySn(cloudSoundTerminalBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getQrTerminalInfoBySn(String bodyID, String userCode,
                                      String timespan, String terminalSN, String signStr) {
        mModel.getQrTerminalInfoBySn(bodyID, userCode,
                timespan, terminalSN, signStr).subscribe(new RxSubscriber<QrTerminalInfo>(mContext, true) {
            @Override
            protected void _onNext(QrTerminalInfo qrTerminalInfo) {
                // The callback is onQrTerminalInfoBySn, without the "Get" that the two other
                // lookup callbacks have.
                mView.onQrTerminalInfoBySn(qrTerminalInfo);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void unbindTerminal(String bodyID, String userCode,
                               String timespan, String terminalID,
                               String storeID, String signStr) {
        // Both terminalID and storeID go to the model unchecked; this presenter does not confirm
        // that they belong together.
        mModel.unbindTerminal(bodyID, userCode,
                timespan, terminalID,
                storeID, signStr).subscribe(new RxSubscriber<UnBindTerminalBean>(mContext, true) {
            @Override
            protected void _onNext(UnBindTerminalBean unBindTerminalBean) {
                mView.onUnBindTerminal(unBindTerminalBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Takes seven Strings. The order must match mModel.unbindMerCloudSoundTerminal.
     */
    @Override
    public void unbindMerCloudSoundTerminal(String bodyID, String userCode, String timespan,
                                            String BindObjectID, String DeviceSN,
                                            String ObjectType, String signStr) {
        // BindObjectID, DeviceSN and ObjectType are forwarded as given; their meaning is up to the
        // model.
        mModel.unbindMerCloudSoundTerminal(bodyID, userCode, timespan,
                BindObjectID, DeviceSN,
                ObjectType, signStr).subscribe(new RxSubscriber<UnBindTerminalBean>(mContext, true) {
            @Override
            protected void _onNext(UnBindTerminalBean unBindTerminalBean) {
                mView.onUnBindMerCloudSoundTerminal(unBindTerminalBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void unbindQRCodeBindDevice(String bodyID, String userCode,
                                       String timespan, String QRCodeBindDeviceID, String signStr) {
        // Only QRCodeBindDeviceID identifies the device to unbind here; no terminal or store ID is
        // sent.
        mModel.unbindQRCodeBindDevice(bodyID, userCode,
                timespan, QRCodeBindDeviceID, signStr).subscribe(new RxSubscriber<UnBindTerminalBean>(mContext, true) {
            @Override
            protected void _onNext(UnBindTerminalBean unBindTerminalBean) {
                mView.onUnbindQRCodeBindDevice(unBindTerminalBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }
}
