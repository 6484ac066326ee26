package com.dravivan.merchant.benefit.presenter;

import com.dravivan.merchant.benefit.DaySettleInfo;
import com.dravivan.merchant.benefit.RemitOrderInfo;
import com.dravivan.merchant.benefit.SettleDetailBean;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

/**
 * All three requests pass true to RxSubscriber and report failures only as a toast. The view
 * callbacks run only for successful responses, so a view that must react to a failure, such as
 * ending a list refresh, gets no signal from here.
 */
public class OrderPresenter extends BnftContract.OrderPresenter
{
    @Override
    public void getRemitOrderInfo(String Key, String token, String MerLoginCode, String MerchantCode, String StartTime, String EndTime, String pageIndex, String pageSize)
    {
        // Same request as in BnftHomePresenter, but that one passes false as the second
        // RxSubscriber argument.
        mModel.getRemitOrderInfo(Key,token,MerLoginCode,MerchantCode,StartTime,EndTime,pageIndex,pageSize).subscribe(new RxSubscriber<RemitOrderInfo>(mContext,true) {
            @Override
            protected void _onNext(RemitOrderInfo remitOrderInfo)
            {
                mView.onGetRemitOrderInfo(remitOrderInfo);
            }

            @Override
            protected void _onError(String message)
            {
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    @Override
    public void getDaySettle(String Key, String token, String MerLoginCode, String MerchantCode, String StartTime, String EndTime, String pageIndex, String pageSize)
    {
        mModel.getDaySettle(Key,token,MerLoginCode,MerchantCode,StartTime,EndTime,pageIndex,pageSize).subscribe(new RxSubscriber<DaySettleInfo>(mContext,true) {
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
    public void getDaySettleDetail(String Key, String nowTime, String token, String MerLoginCode, String MerchantCode)
    {
        // nowTime is forwarded in second position, matching the model and contract order.
        mModel.getDaySettleDetail(Key,nowTime,token,MerLoginCode,MerchantCode).subscribe(new RxSubscriber<SettleDetailBean>(mContext,true) {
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
