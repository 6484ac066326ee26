package com.dravivan.merchant.benefit.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.benefit.DaySettleInfo;
import com.dravivan.merchant.benefit.RemitOrderInfo;
import com.dravivan.merchant.benefit.SettleDetailBean;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Each method forwards to the Api method of the same name with arguments unchanged and applies
 * io_main, so presenters receive results without extra scheduling.
 */
public class OrderModel implements BnftContract.OrderModel
{
    @Override
    public Flowable<RemitOrderInfo> getRemitOrderInfo(String Key, String token, String MerLoginCode, String MerchantCode, String StartTime, String EndTime, String pageIndex, String pageSize)
    {
        return Api.getDefault().getRemitOrderInfo(Key,token,MerLoginCode,MerchantCode,StartTime,EndTime,pageIndex,pageSize).compose(RxSchedulers.<RemitOrderInfo>io_main());
    }

    @Override
    public Flowable<DaySettleInfo> getDaySettle(String Key, String token, String MerLoginCode, String MerchantCode, String StartTime, String EndTime, String pageIndex, String pageSize)
    {
        return Api.getDefault().getDaySettle(Key,token,MerLoginCode,MerchantCode,StartTime,EndTime,pageIndex,pageSize).compose(RxSchedulers.<DaySettleInfo>io_main());
    }

    @Override
    public Flowable<SettleDetailBean> getDaySettleDetail(String Key, String nowTime, String token, String MerLoginCode, String MerchantCode)
    {
        // nowTime is passed second, matching the Api's order. Reordering the arguments here would
        // silently swap two strings.
        return Api.getDefault().getDaySettleDetail(Key,nowTime,token,MerLoginCode,MerchantCode).compose(RxSchedulers.<SettleDetailBean>io_main());
    }
}
