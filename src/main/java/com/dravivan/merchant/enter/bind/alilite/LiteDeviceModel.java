package com.dravivan.merchant.enter.bind.alilite;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.GetTerminalListBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class LiteDeviceModel implements LiteDeviceContract.Model {

    @Override
    public Flowable<ResComBean> bindAlipayTouchTerminal(String bodyID, String userCode, String timeSpan, String Sn, String MID, String StoreID, String storeName, String DeviceType, String DeviceName, String ExpireTime, String Sign) {
        return Api.getDefault()
                .bindAlipayTouchTerminal(bodyID, userCode, timeSpan, Sn, MID, StoreID, storeName, DeviceType, DeviceName, ExpireTime, Sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ResComBean> unbindAlipayTouchTerminal(String bodyID, String userCode, String timeSpan, String terminalID, String sign) {
        return Api.getDefault()
                .unbindAlipayTouchTerminal(bodyID, userCode, timeSpan, terminalID, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<GetTerminalListBean> getAlipayTouchTerminalList(String bodyID, String userCode, String timeSpan, String MID, String sign) {
        return Api.getDefault()
                .getAlipayTouchTerminalList(bodyID, userCode, timeSpan, MID, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<StoreListBean> getStoreList(String bodyID, String userCode, String timeSpan, String MerchantID, String pageNo, String pageSize, String keyword, String sign) {
        return Api.getDefault()
                .getStoreList(bodyID, userCode, timeSpan, MerchantID, pageNo, pageSize, keyword, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<InstallAddressBean> getInstallAddress(String bodyID, String userCode, String timeSpan, String Sn, String sign) {
        return Api.getDefault()
                .getInstallAddress(bodyID, userCode, timeSpan, Sn, sign)
                .compose(RxSchedulers.io_main());
    }

}
