package com.dravivan.merchant.benefit.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Forwards the settlement account change to the Api with arguments in the order received and
 * applies the shared io_main transform.
 */
public class ChangeModel implements BnftContract.ChangeModel
{
    @Override
    public Flowable<UpLoadTaxBean> changeSettleInfo(String Key, String token, String MerLoginCode, String MerchantCode, String IsDefaultCash, String imgCode)
    {
        return Api.getDefault().changeSettleInfo(Key, token, MerLoginCode, MerchantCode, IsDefaultCash,imgCode).compose(RxSchedulers.<UpLoadTaxBean>io_main());
    }
}
