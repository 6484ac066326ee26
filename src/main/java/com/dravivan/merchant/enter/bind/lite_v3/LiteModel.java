/*
 * Builds the lite_v3 terminal bind requests. Each method passes its arguments unchanged to the
 * matching method on Api.getDefault() and returns that Flowable after composing it with
 * RxSchedulers.io_main(). Nothing here subscribes; LitePresenter subscribes to each result.
 */
package com.dravivan.merchant.enter.bind.lite_v3;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Holds no state, so one instance can serve any number of calls.
 */
public class LiteModel implements LiteContract.Model {
    @Override
    public Flowable<LiteBean> bindAlipayTouchTerminalv3(String bodyID, String userCode, String timespan, String storeID, String terminalSN, String supplierID, String terminalOwner, String terminalChargeMode, String terminalMoney, String installAddress, String signStr) {
        // All values, including signStr, are passed through unchanged in the
        // order the API method takes them. Nothing here builds or checks them.
        return Api.getDefault().bindAlipayTouchTerminalv3(bodyID, userCode, timespan, storeID, terminalSN, supplierID, terminalOwner, terminalChargeMode, terminalMoney, installAddress, signStr).compose(RxSchedulers.io_main());
    }

    /**
     * TerminalBindApplyID is the apply ID that the list adapter reports through onUnBind.
     */
    @Override
    public Flowable<ResComBean> newUnbindAlipayTouchTerminal(String bodyID, String userCode, String timespan, String TerminalBindApplyID, String signStr) {
        return Api.getDefault().newUnbindAlipayTouchTerminal(bodyID, userCode, timespan, TerminalBindApplyID, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<LiteApplyListBean> getTerminalBindApplyList(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        // This list sends no StartPage or pageSize, unlike getStoreList.
        return Api.getDefault().getTerminalBindApplyList(bodyID, userCode, timespan, merchantID, signStr).compose(RxSchedulers.io_main());
    }

    /**
     * StartPage and pageSize travel as strings like every other argument, so the caller must turn
     * any page number into text first.
     */
    @Override
    public Flowable<StoreListBean> getStoreList(String bodyID, String userCode, String timespan, String merchantID, String storeName, String StartPage, String pageSize, String signStr) {
        return Api.getDefault().getStoreList(bodyID, userCode, timespan, merchantID, storeName, StartPage, pageSize, signStr).compose(RxSchedulers.io_main());
    }

    /**
     * Scoped by merchantID like the list and store calls. The result type comes from the shared
     * bind package, not from lite_v3.
     */
    @Override
    public Flowable<InstallAddressBean> getInstallAddress(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        return Api.getDefault().getInstallAddress(bodyID, userCode, timespan, merchantID, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<LiteApplyDetail> getTerminalBindApplyDetail(String bodyID, String userCode, String timespan, String terminalBindApplyID, String signStr) {
        // terminalBindApplyID is the same ID the list adapter hands to onUnBind and holds in each
        // list bean.
        return Api.getDefault().getTerminalBindApplyDetail(bodyID,userCode,timespan,terminalBindApplyID,signStr).compose(RxSchedulers.io_main());
    }
}
