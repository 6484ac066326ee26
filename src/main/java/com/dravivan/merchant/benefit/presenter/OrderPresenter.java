/*
 * Drives the order screens with three requests: remittance orders, the daily settlement list and
 * one settlement's detail. Each subscribes to the model's Flowable with an RxSubscriber built with
 * true, forwards a success to the matching OrderView callback, and on error only shows a toast, so
 * the view hears nothing after a failure. The requests are independent; nothing here orders them
 * or cancels an earlier one when a new one starts.
 */
package com.dravivan.merchant.benefit.presenter;

import com.dravivan.merchant.benefit.DaySettleInfo;
import com.dravivan.merchant.benefit.RemitOrderInfo;
import com.dravivan.merchant.benefit.SettleDetailBean;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

public class OrderPresenter extends BnftContract.OrderPresenter
{
    @Override
    public void getRemitOrderInfo(String bodyID, String userCode, String timespan, String beginDate, String endDate, String startPage, String pageSize, String signStr)
    {
        mModel.getRemitOrderInfo(bodyID,userCode,timespan,beginDate,endDate,startPage,pageSize,signStr).subscribe(new RxSubscriber<RemitOrderInfo>(mContext,true) {
            @Override
            protected void _onNext(RemitOrderInfo remitOrderInfo)
            {
                mView.onGetRemitOrderInfo(remitOrderInfo);
            }

            @Override
            protected void _onError(String message)
            {
                // Unlike BnftHomePresenter, this sends no null to the view, so
                // OrderView.onGetRemitOrderInfo is called only with a result.
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    @Override
    public void getDaySettle(String bodyID, String userCode, String timespan, String beginDate, String endDate, String startPage, String pageSize, String signStr)
    {
        mModel.getDaySettle(bodyID,userCode,timespan,beginDate,endDate,startPage,pageSize,signStr).subscribe(new RxSubscriber<DaySettleInfo>(mContext,true) {
            @Override
            protected void _onNext(DaySettleInfo daySettleInfo)
            {
                mView.onGetDaySettle(daySettleInfo);
            }

            @Override
            protected void _onError(String message)
            {
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    @Override
    public void getDaySettleDetail(String bodyID, String userCode, String timespan, String profitID, String signStr)
    {
        // profitID reaches the model unchanged; the returned SettleDetailBean may still carry null
        // data.
        mModel.getDaySettleDetail(bodyID,userCode,timespan,profitID,signStr).subscribe(new RxSubscriber<SettleDetailBean>(mContext,true) {
            @Override
            protected void _onNext(SettleDetailBean settleDetailBean)
            {
                mView.onGetDaySettleDetail(settleDetailBean);
            }

            @Override
            protected void _onError(String message)
            {
                ToastUtils.showToast(mContext,message);
            }
        });
    }
}
