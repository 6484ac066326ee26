/*
 * Looks up and unbinds terminals of three kinds: POS, cloud sound and QR. It does this by
 * forwarding signed requests to Api.getDefault() and composing each Flowable with
 * RxSchedulers.io_main(). Each kind has its own lookup method, result type and unbind method, and
 * the unbinds take different keys. Every method sends bodyID, userCode and timespan first and
 * signStr last, unchanged.
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.UnBindTerminalBean;
import com.dravivan.merchant.contract.TerSearchContract;
import com.dravivan.merchant.terminal.bean.CloudSoundTerminalBean;
import com.dravivan.merchant.terminal.bean.PosTerminalBean;
import com.dravivan.merchant.terminal.bean.QrTerminalInfo;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class TerSearchModel implements TerSearchContract.Model {
    /**
     * The contract name getTerminalInfoBySn maps to getPosTerminalInfoBySn. In all three lookups,
     * terminalSN is what gets sent as the search value.
     */
    @Override
    public Flowable<PosTerminalBean> getTerminalInfoBySn(String bodyID, String userCode, String timespan, String terminalSN, String signStr) {
        return Api.getDefault().getPosTerminalInfoBySn(bodyID, userCode, timespan, terminalSN, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<CloudSoundTerminalBean> getCloudSoundTerminalInfoBySn(String bodyID, String userCode, String timespan, String terminalSN, String signStr) {
        // Takes the same arguments as getTerminalInfoBySn, but the result is a
        // CloudSoundTerminalBean.
        return Api.getDefault().getCloudSoundTerminalInfoBySn(bodyID, userCode, timespan, terminalSN, signStr).compose(RxSchedulers.io_main());

    }

    @Override
    public Flowable<QrTerminalInfo> getQrTerminalInfoBySn(String bodyID, String userCode, String timespan, String terminalSN, String signStr) {
        // Returns a QrTerminalInfo for the same serial-number lookup.
        return Api.getDefault().getQrTerminalInfoBySn(bodyID, userCode, timespan, terminalSN, signStr).compose(RxSchedulers.io_main());

    }

    @Override
    public Flowable<UnBindTerminalBean> unbindTerminal(String bodyID, String userCode, String timespan, String terminalID, String storeID, String signStr) {
        // Needs both a terminalID and a storeID. Neither is a parameter of the lookups, which take
        // only terminalSN.
        return Api.getDefault().unbindTerminal(bodyID, userCode, timespan, terminalID, storeID, signStr).compose(RxSchedulers.io_main());

    }

    /**
     * The cloud sound unbind takes BindObjectID, DeviceSN and ObjectType rather than a terminal and
     * store ID.
     */
    @Override
    public Flowable<UnBindTerminalBean> unbindMerCloudSoundTerminal(String bodyID, String userCode, String timespan, String BindObjectID, String DeviceSN, String ObjectType, String signStr) {
        // ObjectType is sent as a string with no check on its value.
        return Api.getDefault().unbindMerCloudSoundTerminal(bodyID, userCode, timespan, BindObjectID, DeviceSN, ObjectType,signStr).compose(RxSchedulers.io_main());
    }

    /**
     * A QR device is unbound by QRCodeBindDeviceID alone.
     */
    @Override
    public Flowable<UnBindTerminalBean> unbindQRCodeBindDevice(String bodyID, String userCode, String timespan, String QRCodeBindDeviceID, String signStr) {
        return Api.getDefault().unbindQRCodeBindDevice(bodyID, userCode, timespan, QRCodeBindDeviceID, signStr).compose(RxSchedulers.io_main());
    }
}
