/*
 * Forwards withdrawal requests for an act wallet to Api.getDefault(): loading the withdraw page,
 * previewing an amount and confirming it. A second preview and confirm pair returns PreviewInfo
 * and UpLoadTaxBean instead. Every resulting Flowable has RxSchedulers.io_main() applied before it
 * is returned.
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.ActConfirmWithdrawBean;
import com.dravivan.merchant.bean.ActWithdrawPageBean;
import com.dravivan.merchant.bean.ActWithdrawPreviewBean;
import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.PreviewInfo;
import com.dravivan.merchant.contract.ActContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class ActWithdrawModel implements ActContract.ActWithDrawModel {
    @Override
    public Flowable<ActWithdrawPageBean> getWithdrawPage(String bodyID, String userCode, String timespan, String WalletBodyID, String signStr) {
        return Api.getDefault().actWithdrawPage(bodyID, userCode, timespan, WalletBodyID, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ActWithdrawPreviewBean> getWithdrawPreview(String bodyID, String userCode, String timespan, String WalletBodyID, String Money, String signStr) {
        return Api.getDefault().actWithdrawPreview(bodyID, userCode, timespan, WalletBodyID, Money, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ActConfirmWithdrawBean> getConfirmWithdraw(String bodyID, String userCode, String timespan, String WalletBodyID, String Money, String signStr) {
        return Api.getDefault().actConfirmWithdraw(bodyID, userCode, timespan, WalletBodyID, Money, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<PreviewInfo> withdrawPreview(String bodyID, String userCode, String timespan, String walletID, String money, String signStr) {
        // Takes the same six arguments as getWithdrawPreview, but calls a different endpoint and
        // yields PreviewInfo rather than ActWithdrawPreviewBean.
        return Api.getDefault().withdrawPreview(bodyID, userCode, timespan, walletID, money, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<UpLoadTaxBean> confirmWithdraw(String bodyID, String userCode, String timespan, String WalletID, String Money, String PayPassword, String signStr) {
        // Unlike getConfirmWithdraw, this call also carries PayPassword, placed just before
        // signStr. Money travels as a String, so this class does no parsing or formatting of the
        // amount.
        return Api.getDefault().confirmWithdraw(bodyID, userCode, timespan, WalletID, Money, PayPassword, signStr)
                .compose(RxSchedulers.io_main());
    }
}
