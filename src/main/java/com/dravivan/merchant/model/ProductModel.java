package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.constant.ProductContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class ProductModel implements ProductContract.Model {

    @Override
    public Flowable<MerchantDetailBean> getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String sign) {
        return Api.getDefault().getMerchantInfo(bodyID, userCode, timespan, merchantID, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addMerchantFourth(String bodyID, String userCode, String timespan, String merchantID, String posInfo,
            String scanInfo, String sign) {
        return Api.getDefault().addMerchantFourth(bodyID, userCode, timespan, merchantID, posInfo, scanInfo, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addMerchantFifth(String bodyID, String userCode, String timespan, String merchantID, String isOpenFQ,
            String t1DebitRate, String t1DebitTop, String t1CreditRate, String wxRate,
            String wxProductRate, String aliRate, String aliProductRate, String doubleT1DebitRate,
            String doubleT1DebitTop, String doubleT1CreditRate, String t0DebitRate, String t0DebitTop,
            String t0DebitProductRate, String t0CreditRate, String t0CreditProductRate,
            String unionCredit1000DownRate, String unionDebit1000DownRate,
            String unionCredit1000UpRate, String unionDebit1000UpRate, String unionDebit1000UpTop,
            String unionDebit1000DownTop, String txMode, String fq6Rate, String fq12Rate, String sign) {
        return Api.getDefault().addMerchantFifth(bodyID, userCode, timespan, merchantID, isOpenFQ, t1DebitRate, t1DebitTop, t1CreditRate, wxRate, wxProductRate, aliRate, aliProductRate, doubleT1DebitRate, doubleT1DebitTop, doubleT1CreditRate, t0DebitRate, t0DebitTop, t0DebitProductRate, t0CreditRate, t0CreditProductRate, unionCredit1000DownRate, unionDebit1000DownRate, unionCredit1000UpRate, unionDebit1000UpRate, unionDebit1000UpTop, unionDebit1000DownTop, txMode, fq6Rate, fq12Rate, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addMerchantSixth(String bodyID, String userCode, String timespan, String merchantID, String apititude,
            String sign) {
        return Api.getDefault().addMerchantSixth(bodyID, userCode, timespan, merchantID, apititude, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType,
            String imageContent, String imageID, String sign) {
        return Api.getDefault().upLoadPic(bodyID, userCode, timespan, merchantID, imageType, imageContent, imageID, sign)
                .compose(RxSchedulers.io_main());
    }
}
