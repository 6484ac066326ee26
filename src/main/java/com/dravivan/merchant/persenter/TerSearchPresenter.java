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
    /**
     * One of three lookups by serial number, one per terminal kind: POS, cloud sound and QR. Each
     * has its own response type and view callback.
     */
    @Override
    public void getTerminalInfoBySn(String sn, String userId,
                                    String token, String posModelId, String firmId) {
        mModel.getTerminalInfoBySn(sn, userId,
                token, posModelId, firmId).subscribe(new RxSubscriber<PosTerminalBean>(mContext, true) {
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

    /**
     * merId and cshIdfication are passed on unchanged after the token.
     */
    @Override
    public void getCloudSoundTerminalInfoBySn(String sn, String userId, String token, String merId, String cshIdfication) {
        mModel.getCloudSoundTerminalInfoBySn(sn, userId,
                token, merId, cshIdfication).subscribe(new RxSubscriber<CloudSoundTerminalBean>(mContext, true) {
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

    /**
     * Here mobileNo comes second, before userId, unlike the other lookups. The order follows
     * mModel.getQrTerminalInfoBySn.
     */
    @Override
    public void getQrTerminalInfoBySn(String sn, String mobileNo,
                                      String userId, String token, String merId) {
        mModel.getQrTerminalInfoBySn(sn, mobileNo,
                userId, token, merId).subscribe(new RxSubscriber<QrTerminalInfo>(mContext, true) {
            @Override
            protected void _onNext(QrTerminalInfo qrTerminalInfo) {
                mView.onQrTerminalInfoBySn(qrTerminalInfo);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * The three unbind methods all return an UnBindTerminalBean but report to separate view
     * callbacks. Keep each call tied to its own callback.
     */
    @Override
    public void unbindTerminal(String unbindSn, String userId,
                               String merTerminalId, String token,
                               String isActived, String mobileNo) {
        mModel.unbindTerminal(unbindSn, userId,
                merTerminalId, token,
                isActived, mobileNo).subscribe(new RxSubscriber<UnBindTerminalBean>(mContext, true) {
            @Override
            protected void _onNext(UnBindTerminalBean unBindTerminalBean) {
                mView.onUnBindTerminal(unBindTerminalBean);
            }

            // On failure only a toast is shown and the view receives no unbind callback. The
            // view's device list is therefore left unchanged in that case.
            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Takes seven Strings, starting with deviceId, posId and terSn. The order must match
     * mModel.unbindMerCloudSoundTerminal.
     */
    @Override
    public void unbindMerCloudSoundTerminal(String deviceId, String posId, String terSn,
                                            String userId, String merTerminalId,
                                            String merId, String token) {
        mModel.unbindMerCloudSoundTerminal(deviceId, posId, terSn,
                userId, merTerminalId,
                merId, token).subscribe(new RxSubscriber<UnBindTerminalBean>(mContext, true) {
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
    public void unbindQRCodeBindDevice(String userId, String token,
                                       String isActived, String qrcodeDeviceId, String merId) {
        mModel.unbindQRCodeBindDevice(userId, token,
                isActived, qrcodeDeviceId, merId).subscribe(new RxSubscriber<UnBindTerminalBean>(mContext, true) {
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
