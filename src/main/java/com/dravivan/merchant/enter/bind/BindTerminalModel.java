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
 * Thin layer over Api.getDefault(): no validation, defaults or caching, so empty or null arguments
 * reach the request exactly as given.
 */
public class BindTerminalModel implements BindTerminalContract.Model {


    @Override
    public Flowable<GetTerminalListBean> getTerminalList(String userId, String accessToken, String terminalType, String pageSize, String pageNum) {
        // Every call is composed through RxSchedulers.io_main() with its explicit bean type, so
        // all requests here share one scheduler setup. A new method should follow the same
        // pattern.
        return Api.getDefault()
                .getTerminalList(userId, accessToken, terminalType, pageSize, pageNum)
                .compose(RxSchedulers.<GetTerminalListBean>io_main());
    }

    @Override
    public Flowable<BindTerminalBean> bindTerminal(String userId, String accessToken, String ts, String uuid , String storeId , String blueMac, String blueName, String bluePrinterDevice, String bluePrintName, String blueReaderDevice, String blueReaderName,String binderName,String binderTel,String firm,String model,String installAddress,String cdKey) {
        // Arguments keep the order they arrive in. The Api signature must keep the same order,
        // since all are Strings and a swap would still compile.
        return Api.getDefault().bindTerminal(userId, accessToken, ts, uuid , storeId,blueMac, blueName,bluePrinterDevice,bluePrintName,blueReaderDevice,blueReaderName,binderName,binderTel,firm,model,installAddress,cdKey)
                .compose(RxSchedulers.<BindTerminalBean>io_main());
    }

    @Override
    public Flowable<UnBindTerminalBean> unbindTerminal(String userId, String accessToken, String pageSize, String pageNum, String ts, String terminalId) {
        return Api.getDefault()
                .unbindTerminal(userId, accessToken, pageSize, pageNum, ts, terminalId)
                .compose(RxSchedulers.<UnBindTerminalBean>io_main());
    }

    @Override
    public Flowable<StoreListBean> getStoreList(String userId, String accessToken, String state, String terminalId, String ts, String pageSize, String pageNum, String merchantName) {
        return Api.getDefault()
                .getStoreList(userId, accessToken, state, terminalId, ts, pageSize, pageNum, merchantName)
                .compose(RxSchedulers.<StoreListBean>io_main());
    }

    @Override
    public Flowable<FirmBean> getFirm(String userId, String accessToken, String ts, String firmName) {
        return Api.getDefault()
                .getFirm(userId, accessToken, ts, firmName)
                .compose(RxSchedulers.<FirmBean>io_main());
    }

    @Override
    public Flowable<ModelBean> getModel(String userId, String accessToken, String ts, String firmCode, String modelName) {
        return Api.getDefault()
                .getModel(userId, accessToken, ts, firmCode, modelName)
                .compose(RxSchedulers.<ModelBean>io_main());
    }

    @Override
    public Flowable<InstallAddressBean> getInstallAddress(String userId, String accessToken, String ts, String firmCode, String modelCode) {
        return Api.getDefault()
                .getInstallAddress(userId, accessToken, ts, firmCode, modelCode)
                .compose(RxSchedulers.<InstallAddressBean>io_main());
    }

    @Override
    public Flowable<CDKeyBean> getTerminalCDKey(String userId, String accessToken, String ts, String firm, String model) {
        return Api.getDefault()
                .getTerminalCDKey(userId, accessToken, ts, firm, model)
                .compose(RxSchedulers.<CDKeyBean>io_main());
    }
}
