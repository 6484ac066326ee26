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
    public Flowable<TaxPicType> getTaxPicType(String bodyID, String userCode, String timespan, String signStr)
    {
        return Api.getDefault().getTaxPicType(bodyID,userCode,timespan,signStr).compose(RxSchedulers.<TaxPicType>io_main());
    }

    @Override
    public Flowable<UpLoadTaxBean> uploadTaxPic(String bodyID, String userCode, String timespan, String imgType, String ImgBase64, String signStr)
    {
        // The Api takes signStr before ImgBase64, so the two are swapped relative to this method's
        // parameters. Both are strings, so a mistake here still compiles and sends the image as
        // the sign.
        return Api.getDefault().uploadTaxPic(bodyID, userCode, timespan, imgType,signStr,ImgBase64).compose(RxSchedulers.<UpLoadTaxBean>io_main());
    }

    @Override
    public Flowable<UpLoadTaxBean> commitTax(String bodyID, String userCode, String timespan, String signStr)
    {
        return Api.getDefault().commitTax(bodyID,userCode,timespan,signStr).compose(RxSchedulers.<UpLoadTaxBean>io_main());
    }

    @Override
    public Flowable<TaxPicType> getTaxPic(String bodyID, String userCode, String timespan, String signStr)
    {
        return Api.getDefault().getTaxPic(bodyID,userCode,timespan,signStr).compose(RxSchedulers.<TaxPicType>io_main());
    }
}
