/*
 * Implements the contract's Model by handing each call's arguments, unchanged and in the same
 * order, to the method of the same name on Api.getDefault(). It returns that Flowable after
 * passing it through compose with RxSchedulers.io_main(), typed for AddMerchantBean. No fields are
 * kept, so calls do not affect one another.
 */
package com.dravivan.merchant.enter.mvp;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class ContractModel implements ContractContract.Model {
    @Override
    public Flowable<AddMerchantBean> commit4SendContractMsg(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        return Api.getDefault().commit4SendContractMsg(bodyID, userCode, timespan, MerchantID, Apititude, signStr)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    @Override
    public Flowable<AddMerchantBean> commit4ConfirmContractMsg(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String verifyCode, String signStr) {
        // verifyCode goes between Apititude and signStr. Because all of these are Strings,
        // reordering them here or in the Api method still compiles.
        return Api.getDefault().commit4ConfirmContractMsg(bodyID, userCode, timespan, MerchantID, Apititude, verifyCode, signStr)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    @Override
    public Flowable<AddMerchantBean> commit4MerchantAuto(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        return Api.getDefault().commit4MerchantAuto(bodyID, userCode, timespan, MerchantID, Apititude, signStr)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }
}
