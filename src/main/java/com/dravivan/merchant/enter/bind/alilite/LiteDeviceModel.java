/*
 * Turns each contract request into a Flowable from the shared Api.getDefault() service, passing
 * the arguments through unchanged and in the same order, and applying the RxSchedulers.io_main()
 * transform to each. It holds no state, so every call builds a fresh request that the presenter
 * then subscribes to.
 */
package com.dravivan.merchant.enter.bind.alilite;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.GetTerminalListBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class LiteDeviceModel implements LiteDeviceContract.Model {

    /**
     * Passes ten binding fields plus the signature; since every parameter is a String, the
     * compiler cannot catch a swapped argument, so the order must match the Api method.
     */
    @Override
    public Flowable<ResComBean> bindAlipayTouchTerminal(String bodyID, String userCode, String timespan, String storeID, String terminalSN, String supplierID, String terminalOwner, String terminalChargeMode, String terminalMoney, String installAddress, String signStr) {
        return Api.getDefault()
                .bindAlipayTouchTerminal(bodyID, userCode, timespan, storeID, terminalSN, supplierID, terminalOwner, terminalChargeMode, terminalMoney, installAddress, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Takes only the terminal ID besides the common signed fields; the caller signs BodyID,
     * TerminalID, Timespan and UserCode.
     */
    @Override
    public Flowable<ResComBean> unbindAlipayTouchTerminal(String bodyID, String userCode, String timespan, String TerminalID, String signStr) {
        return Api.getDefault()
                .unbindAlipayTouchTerminal(bodyID, userCode, timespan, TerminalID, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<GetTerminalListBean> getAlipayTouchTerminalList(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        return Api.getDefault()
                .getAlipayTouchTerminalList(bodyID, userCode, timespan, merchantID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * StartPage and pageSize travel as strings like every other field, with no parsing or range
     * check here.
     */
    @Override
    public Flowable<StoreListBean> getStoreList(String bodyID, String userCode, String timespan, String merchantID, String storeName, String StartPage, String pageSize, String signStr) {
        return Api.getDefault()
                .getStoreList(bodyID, userCode, timespan, merchantID, storeName, StartPage, pageSize, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<InstallAddressBean> getInstallAddress(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        return Api.getDefault()
                .getInstallAddress(bodyID, userCode, timespan, merchantID, signStr)
                .compose(RxSchedulers.io_main());
    }

}
