package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.UnBindTerminalBean;
import com.dravivan.merchant.contract.TerSearchContract;
import com.dravivan.merchant.terminal.bean.CloudSoundTerminalBean;
import com.dravivan.merchant.terminal.bean.PosTerminalBean;
import com.dravivan.merchant.terminal.bean.QrTerminalInfo;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Each method forwards its arguments unchanged to Api.getDefault() and composes
 * RxSchedulers.io_main().
 */
public class TerSearchModel implements TerSearchContract.Model {
    /**
     * The contract name getTerminalInfoBySn maps to getPosTerminalInfoBySn. In all three lookups,
     * the mac argument is what gets sent as the search value.
     */
    @Override
    public Flowable<PosTerminalBean> getTerminalInfoBySn(String hp_path, String type, String mobile, String merchantID, String mac) {
        return Api.getDefault().getPosTerminalInfoBySn(hp_path, type, mobile, merchantID, mac).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<CloudSoundTerminalBean> getCloudSoundTerminalInfoBySn(String hp_path, String type, String mobile, String merchantID, String mac) {
        return Api.getDefault().getCloudSoundTerminalInfoBySn(hp_path, type, mobile, merchantID, mac).compose(RxSchedulers.io_main());

    }

    @Override
    public Flowable<QrTerminalInfo> getQrTerminalInfoBySn(String hp_path, String type, String mobile, String merchantID, String mac) {
        return Api.getDefault().getQrTerminalInfoBySn(hp_path, type, mobile, merchantID, mac).compose(RxSchedulers.io_main());

    }

    @Override
    public Flowable<UnBindTerminalBean> unbindTerminal(String hp_path, String type, String mobile, String merchantID, String macAddress, String pinHaoType) {
        return Api.getDefault().unbindTerminal(hp_path, type, mobile, merchantID, macAddress, pinHaoType).compose(RxSchedulers.io_main());

    }

    /**
     * The cloud sound unbind also needs xcsimei and merchantName, in addition to macAddress.
     */
    @Override
    public Flowable<UnBindTerminalBean> unbindMerCloudSoundTerminal(String hp_path, String type, String mobile, String merchantID, String macAddress, String xcsimei, String merchantName) {
        return Api.getDefault().unbindMerCloudSoundTerminal(hp_path, type, mobile, merchantID, macAddress, xcsimei,merchantName).compose(RxSchedulers.io_main());
    }

    /**
     * A QR device is unbound by qrId, not by macAddress like the other two unbind calls.
     */
    @Override
    public Flowable<UnBindTerminalBean> unbindQRCodeBindDevice(String hp_path, String type, String mobile, String merchantID, String qrId) {
        return Api.getDefault().unbindQRCodeBindDevice(hp_path, type, mobile, merchantID, qrId).compose(RxSchedulers.io_main());
    }
}
