/*
 * Implements the Model side of the binding contract by forwarding each request to the matching
 * method of the shared Api.getDefault() client. Every method passes its arguments through
 * unchanged and in the same order, then composes RxSchedulers.io_main() onto the returned
 * Flowable. No state is kept, and the Flowable is returned without a subscription;
 * BindTerminalPresenter is what subscribes to it.
 */
package com.dravivan.merchant.enter.bind;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.BindTerminalBean;
import com.dravivan.merchant.bean.FirmBean;
import com.dravivan.merchant.bean.GetTerminalListBean;
import com.dravivan.merchant.bean.ModelBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.UnBindTerminalBean;
import com.dravivan.merchant.enter.device.CDKeyBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Holds no fields; every call fetches the client through Api.getDefault() rather than keeping one.
 */
public class BindTerminalModel implements BindTerminalContract.Model {


    @Override
    public Flowable<GetTerminalListBean> getTerminalList(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        // Passes the five arguments to Api unchanged. The explicit type argument on io_main ties
        // the transformer to GetTerminalListBean, so compose keeps the Flowable's element type.
        return Api.getDefault()
                .getTerminalList(bodyID, userCode, timespan, merchantID, signStr)
                .compose(RxSchedulers.<GetTerminalListBean>io_main());
    }

    @Override
    public Flowable<BindTerminalBean> bindTerminal(String bodyID, String userCode, String timespan, String storeID , String modelID , String IsOwnMachine, String TerminalSN, String TerminalOwner, String TerminalChargeMode, String TerminalMoney, String IsOwnSIMCard,String SIMCardNumber,String SIMCardMoney,String InstallAddress,String InstallMoney,String fuwuPrice,String signStr) {
        // The seventeen arguments go to Api in declaration order. A reordering here would silently
        // send values to the wrong fields, because every one of them is a String.
        return Api.getDefault().bindTerminal(bodyID, userCode, timespan, storeID , modelID,IsOwnMachine, TerminalSN,TerminalOwner,TerminalChargeMode,TerminalMoney,IsOwnSIMCard,SIMCardNumber,SIMCardMoney,InstallAddress,InstallMoney,fuwuPrice,signStr)
                .compose(RxSchedulers.<BindTerminalBean>io_main());
    }

    @Override
    public Flowable<UnBindTerminalBean> unbindTerminal(String bodyID, String userCode, String timespan, String terminalID, String storeID, String signStr) {
        // Same pattern as the other methods: an Api call, then the io_main transformer, with
        // nothing subscribing here.
        return Api.getDefault()
                .unbindTerminal(bodyID, userCode, timespan, terminalID, storeID, signStr)
                .compose(RxSchedulers.<UnBindTerminalBean>io_main());
    }

    @Override
    public Flowable<StoreListBean> getStoreList(String bodyID, String userCode, String timespan, String merchantID, String storeName, String StartPage, String pageSize, String signStr) {
        // The filter and paging strings pass straight through, with no parsing or defaulting.
        return Api.getDefault()
                .getStoreList(bodyID, userCode, timespan, merchantID, storeName, StartPage, pageSize, signStr)
                .compose(RxSchedulers.<StoreListBean>io_main());
    }

    @Override
    public Flowable<FirmBean> getFirm(String bodyID, String userCode, String timespan, String signStr) {
        return Api.getDefault()
                .getFirm(bodyID, userCode, timespan, signStr)
                .compose(RxSchedulers.<FirmBean>io_main());
    }

    @Override
    public Flowable<ModelBean> getModel(String bodyID, String userCode, String timespan, String firmID, String signStr) {
        return Api.getDefault()
                .getModel(bodyID, userCode, timespan, firmID, signStr)
                .compose(RxSchedulers.<ModelBean>io_main());
    }

    @Override
    public Flowable<InstallAddressBean> getInstallAddress(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        return Api.getDefault()
                .getInstallAddress(bodyID, userCode, timespan, merchantID, signStr)
                .compose(RxSchedulers.<InstallAddressBean>io_main());
    }

    @Override
    public Flowable<CDKeyBean> getTerminalCDKey(String bodyID, String userCode, String timespan, String TerminalID, String signStr) {
        return Api.getDefault()
                .getTerminalCDKey(bodyID, userCode, timespan, TerminalID, signStr)
                .compose(RxSchedulers.<CDKeyBean>io_main());
    }
}
