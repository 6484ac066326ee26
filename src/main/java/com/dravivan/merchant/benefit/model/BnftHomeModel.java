package com.dravivan.merchant.benefit.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.benefit.ProfitWalletInfo;
import com.dravivan.merchant.benefit.RemitOrderInfo;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Thin wrapper over Api.getDefault(). The scheduler transform is applied here, so presenters
 * subscribe without setting threads themselves.
 */
public class BnftHomeModel implements BnftContract.BnftHomeModel
{
    @Override
    public Flowable<ProfitWalletInfo> getProfitWalletInfo(String username, String token, String MerLoginCode, String MerchantCode)
    {
        return Api.getDefault().getProfitWalletInfo(username, token, MerLoginCode, MerchantCode).compose(RxSchedulers.<ProfitWalletInfo>io_main());
    }

    @Override
    public Flowable<RemitOrderInfo> getRemitOrderInfo(String Key, String token, String MerLoginCode, String MerchantCode, String StartTime, String EndTime, String pageIndex, String pageSize)
    {
        // Same call as OrderModel.getRemitOrderInfo; keep both in step if the Api signature
        // changes.
        return Api.getDefault().getRemitOrderInfo(Key,token,MerLoginCode,MerchantCode,StartTime,EndTime,pageIndex,pageSize).compose(RxSchedulers.<RemitOrderInfo>io_main());
    }
}
