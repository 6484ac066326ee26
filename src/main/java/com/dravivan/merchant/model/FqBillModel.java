/*
 * Queries orders for today or for a date range, and checks body status. Each method forwards its
 * arguments to Api.getDefault() and composes the result with RxSchedulers.io_main().
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.FqBean;
import com.dravivan.merchant.contract.FqBillContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class FqBillModel implements FqBillContract.Model {
    @Override
    public Flowable<FqBean> queryOrderToday(String bodyID, String userCode, String timespan, String merchantCode, String beginMoney, String endMoney, String terminalSN, String storeName, String tradeType, String agentTreeID, String startPage, String pageSize, String signStr) {
        // The today query has no date parameters. The history query inserts beginDate and endDate
        // between endMoney and terminalSN, so arguments cannot be passed from one to the other by
        // position.
        return Api.getDefault().queryFqOrderToday(bodyID, userCode, timespan, merchantCode, beginMoney, endMoney, terminalSN, storeName, tradeType, agentTreeID, startPage, pageSize, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<FqBean> queryOrderHistory(String bodyID, String userCode, String timespan, String merchantCode, String beginMoney, String endMoney, String beginDate, String endDate, String terminalSN, String storeName, String tradeType, String agentTreeID, String startPage, String pageSize, String signStr) {
        return Api.getDefault().queryFqOrderHistory(bodyID, userCode, timespan, merchantCode, beginMoney, endMoney, beginDate, endDate, terminalSN, storeName, tradeType, agentTreeID, startPage, pageSize, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AutoBean> getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr) {
        // Sends the same body-status request as HomeModel, ActHomeModel and MyMerchantModel, with
        // Password second.
        return Api.getDefault().getBodyStatus(bodyID, Password, userCode, timespan, signStr)
                .compose(RxSchedulers.io_main());
    }

}
