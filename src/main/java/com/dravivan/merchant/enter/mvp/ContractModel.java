package com.dravivan.merchant.enter.mvp;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Each method passes its arguments straight to Api.getDefault() in the order received and applies
 * the shared io_main transformer. No value is checked or changed here.
 */
public class ContractModel implements ContractContract.Model {
    @Override
    public Flowable<AddMerchantBean> commit4SendContractMsg(String versionCode, String deviceType, String channel, String orderID, String url, String appId) {
        // Presenters subscribe to this result as returned, so any threading they get comes from
        // this io_main step.
        return Api.getDefault().commit4SendContractMsg(versionCode, deviceType, channel, orderID, url, appId)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    @Override
    public Flowable<AddMerchantBean> commit4ConfirmContractMsg(String versionCode, String deviceType, String channel, String orderID, String address, String beginDate, String time) {
        return Api.getDefault().commit4ConfirmContractMsg(versionCode, deviceType, channel, orderID, address, beginDate, time)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    @Override
    public Flowable<AddMerchantBean> commit4MerchantAuto(String versionCode, String deviceType, String channel, String orderID, String type, String orderType) {
        return Api.getDefault().commit4MerchantAuto(versionCode, deviceType, channel, orderID, type, orderType)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }
}
