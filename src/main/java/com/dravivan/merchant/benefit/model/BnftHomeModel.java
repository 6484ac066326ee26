/*
 * Implements the home model by forwarding each call to the Api returned by Api.getDefault(), with
 * the arguments in the same order, and composing the resulting Flowable with
 * RxSchedulers.io_main(). It keeps no state of its own, so one instance can serve repeated
 * requests.
 */
package com.dravivan.merchant.benefit.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.benefit.ProfitWalletInfo;
import com.dravivan.merchant.benefit.RemitOrderInfo;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class BnftHomeModel implements BnftContract.BnftHomeModel
{
    @Override
    public Flowable<ProfitWalletInfo> getProfitWalletInfo(String bodyID, String userCode, String timespan, String signStr)
    {
        return Api.getDefault().getProfitWalletInfo(bodyID, userCode, timespan, signStr).compose(RxSchedulers.<ProfitWalletInfo>io_main());
    }

    @Override
    public Flowable<RemitOrderInfo> getRemitOrderInfo(String bodyID, String userCode, String timespan, String beginDate, String endDate, String startPage, String pageSize, String signStr)
    {
        return Api.getDefault().getRemitOrderInfo(bodyID,userCode,timespan,beginDate,endDate,startPage,pageSize,signStr).compose(RxSchedulers.<RemitOrderInfo>io_main());
    }
}
