/*
 * Wraps the act trade-query endpoints: card types, merchant lookup, the paged order list and the
 * details of one order. Each method passes its String arguments straight to a differently named
 * Api.getDefault() method. It returns that Flowable after applying RxSchedulers.io_main().
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.ActCardTypeBean;
import com.dravivan.merchant.bean.ActMercBean;
import com.dravivan.merchant.bean.ActOrderBean;
import com.dravivan.merchant.bean.ActOrderDetailBean;
import com.dravivan.merchant.contract.ActContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class ActTradeQueryModel implements ActContract.ActTradeQueryModel {

    @Override
    public Flowable<ActCardTypeBean> getCardType(String bodyID, String userCode, String timespan, String signStr) {
        return Api.getDefault().actCardType(bodyID, userCode, timespan, signStr)
                .compose(RxSchedulers.io_main());

    }

    @Override
    public Flowable<ActMercBean> getMercInfo(String bodyID, String userCode, String KeyWord, String StartPage
            , String PageSize, String Timespan, String signStr) {
        // Here Timespan comes after the paging arguments, while the other methods in this class
        // place timespan right after userCode. The order follows what actGetMercInfo declares.
        return Api.getDefault().actGetMercInfo(bodyID, userCode, KeyWord, StartPage
                , PageSize, Timespan, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ActOrderBean> getOrderData(String userCode, String timespan, String bodyID, String IsToday
            , String IsYesterday, String MerchantID, String CardType, String BeginDate, String EndDate, String StartPage
            , String PageSize, String signStr) {
        // userCode and timespan come before bodyID in this call. IsToday, IsYesterday and the
        // BeginDate to EndDate range are all forwarded together, so this class does not choose
        // between them.
        return Api.getDefault().actTradeQuery(userCode, timespan, bodyID, IsToday, IsYesterday, MerchantID, CardType, BeginDate, EndDate, StartPage
                , PageSize, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ActOrderDetailBean> getActOrderDetailInfo(String OrderID, String OrderType, String BodyID, String userCode, String timespan, String signStr) {
        return Api.getDefault().actGetOrderDetailInfo(OrderID, OrderType, BodyID, userCode, timespan, signStr)
                .compose(RxSchedulers.io_main());
    }
}
