/*
 * Backs the order screens by forwarding each of three requests to Api.getDefault() with the
 * argument order unchanged and composing the returned Flowable with RxSchedulers.io_main(). It
 * holds no state; each call builds a new Flowable for the presenter to subscribe to.
 */
package com.dravivan.merchant.benefit.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.benefit.DaySettleInfo;
import com.dravivan.merchant.benefit.RemitOrderInfo;
import com.dravivan.merchant.benefit.SettleDetailBean;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class OrderModel implements BnftContract.OrderModel
{
    @Override
    public Flowable<RemitOrderInfo> getRemitOrderInfo(String bodyID, String userCode, String timespan, String beginDate, String endDate, String startPage, String pageSize, String signStr)
    {
        // Makes the same Api call as BnftHomeModel.getRemitOrderInfo, so a change to that Api
        // signature must be made in both models.
        return Api.getDefault().getRemitOrderInfo(bodyID,userCode,timespan,beginDate,endDate,startPage,pageSize,signStr).compose(RxSchedulers.<RemitOrderInfo>io_main());
    }

    @Override
    public Flowable<DaySettleInfo> getDaySettle(String bodyID, String userCode, String timespan, String beginDate, String endDate, String startPage, String pageSize, String signStr)
    {
        return Api.getDefault().getDaySettle(bodyID,userCode,timespan,beginDate,endDate,startPage,pageSize,signStr).compose(RxSchedulers.<DaySettleInfo>io_main());
    }

    @Override
    public Flowable<SettleDetailBean> getDaySettleDetail(String bodyID, String userCode, String timespan, String profitID, String signStr)
    {
        return Api.getDefault().getDaySettleDetail(bodyID,userCode,timespan,profitID,signStr).compose(RxSchedulers.<SettleDetailBean>io_main());
    }
}
