package com.dravivan.merchant.benefit.presenter;

import com.dravivan.merchant.benefit.ProfitWalletInfo;
import com.dravivan.merchant.benefit.RemitOrderInfo;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

/**
 * Failures from either request appear only as a toast with the message. The view gets no callback,
 * so it must not wait on one to clear a loading state.
 */
public class BnftHomePresenter extends BnftContract.BnftHomePresenter
{
    @Override
    public void getProfitWalletInfo(String username, String token, String MerLoginCode, String MerchantCode)
    {
        mModel.getProfitWalletInfo(username,token,MerLoginCode,MerchantCode).subscribe(new RxSubscriber<ProfitWalletInfo>(mContext,true) {
            @Override
            protected void _onNext(ProfitWalletInfo profitWalletInfo)
            {
                mView.onGetProfitWalletInfo(profitWalletInfo);
            }

            @Override
            protected void _onError(String message)
            {
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    @Override
    public void getRemitOrderInfo(String Key, String token, String MerLoginCode, String MerchantCode, String StartTime, String EndTime, String pageIndex, String pageSize)
    {
        // The second RxSubscriber argument is false here but true for every other request in these
        // presenters; keep that difference when copying this call.
        mModel.getRemitOrderInfo(Key,token,MerLoginCode,MerchantCode,StartTime,EndTime,pageIndex,pageSize).subscribe(new RxSubscriber<RemitOrderInfo>(mContext,false) {
            @Override
            protected void _onNext(RemitOrderInfo remitOrderInfo)
            {
                mView.onGetRemitOrderInfo(remitOrderInfo);
            }

            @Override
            protected void _onError(String message)
            {
                ToastUtils.showToast(mContext,message);
                mView.onGetRemitOrderInfo(null);
            }
        });
    }
}
