package com.dravivan.merchant.benefit.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.TaxPicType;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class TaxModel implements BnftContract.TaxModel
{
    @Override
    public Flowable<TaxPicType> getTaxPicType(String Key, String token, String MerLoginCode, String MerchantCode)
    {
        return Api.getDefault().getTaxPicType(Key,token,MerLoginCode,MerchantCode).compose(RxSchedulers.<TaxPicType>io_main());
    }

    @Override
    public Flowable<UpLoadTaxBean> uploadTaxPic(String Key, String token, String MerLoginCode, String MerchantCode, String imageData, String pType)
    {
        // The Api takes pType before imageData, so the two are swapped relative to this method's
        // parameters. Both are strings, so a mistake here still compiles and sends the image as
        // the type.
        return Api.getDefault().uploadTaxPic(Key, token, MerLoginCode, MerchantCode,pType,imageData).compose(RxSchedulers.<UpLoadTaxBean>io_main());
    }

    @Override
    public Flowable<UpLoadTaxBean> commitTax(String KeyID, String token, String MerLoginCode, String MerchantCode)
    {
        return Api.getDefault().commitTax(KeyID,token,MerLoginCode,MerchantCode).compose(RxSchedulers.<UpLoadTaxBean>io_main());
    }

    @Override
    public Flowable<TaxPicType> getTaxPic(String KeyID, String token, String MerLoginCode, String MerchantCode)
    {
        return Api.getDefault().getTaxPic(KeyID,token,MerLoginCode,MerchantCode).compose(RxSchedulers.<TaxPicType>io_main());
    }
}
