/*
 * Loads the home screen's wallet and remittance-order data. Each method subscribes to the model's
 * Flowable with an RxSubscriber, passes the value to the view in _onNext, and shows the error
 * message as a toast in _onError. mModel, mView and mContext are inherited through BasePresenter
 * and are dereferenced on every call, so they must be set before either method runs.
 */
package com.dravivan.merchant.benefit.presenter;

import com.dravivan.merchant.benefit.ProfitWalletInfo;
import com.dravivan.merchant.benefit.RemitOrderInfo;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

public class BnftHomePresenter extends BnftContract.BnftHomePresenter
{
    @Override
    public void getProfitWalletInfo(String bodyID, String userCode, String timespan, String signStr)
    {
        mModel.getProfitWalletInfo(bodyID,userCode,timespan,signStr).subscribe(new RxSubscriber<ProfitWalletInfo>(mContext,true) {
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
    public void getRemitOrderInfo(String bodyID, String userCode, String timespan, String beginDate, String endDate, String startPage, String pageSize, String signStr)
    {
        // Built with false as the second RxSubscriber argument, unlike the wallet request, which
        // passes true.
        mModel.getRemitOrderInfo(bodyID,userCode,timespan,beginDate,endDate,startPage,pageSize,signStr).subscribe(new RxSubscriber<RemitOrderInfo>(mContext,false) {
            @Override
            protected void _onNext(RemitOrderInfo remitOrderInfo)
            {
                mView.onGetRemitOrderInfo(remitOrderInfo);
            }

            @Override
            protected void _onError(String message)
            {
                ToastUtils.showToast(mContext,message);
                // Passes null so the view still gets a callback after a failure;
                // onGetRemitOrderInfo must handle null.
                mView.onGetRemitOrderInfo(null);
            }
        });
    }
}
