/*
 * Serves merchant detail, add-merchant steps four to six and image upload. Each method hands its
 * arguments unchanged to the Api.getDefault() endpoint for the same request and composes
 * RxSchedulers.io_main(). The class keeps no state, so calls do not affect one another. Its bodies
 * match the same-named methods in EditBaseInfoModel, so an endpoint signature change has to be
 * made in both. Its contract is imported from the constant package, unlike the other models.
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.constant.ProductContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class ProductModel implements ProductContract.Model {

    /**
     * Same endpoint as getMerchantInfo in the other merchant models.
     */
    @Override
    public Flowable<MerchantDetailBean> getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        return Api.getDefault().getMerchantInfo(bodyID, userCode, timespan, merchantID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * PosInfo and ScanInfo travel as single Strings already encoded by the caller.
     */
    @Override
    public Flowable<AddMerchantBean> addMerchantFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosInfo,
            String ScanInfo, String signStr) {
        return Api.getDefault().addMerchantFourth(bodyID, userCode, timespan, MerchantID, PosInfo, ScanInfo, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Thirty positional String arguments in the same order as Api.addMerchantFifth; the compiler
     * cannot catch two rates swapped.
     */
    @Override
    public Flowable<AddMerchantBean> addMerchantFifth(String bodyID, String userCode, String timespan, String MerchantID, String IsOpenFQ,
            String T1DebitRate, String T1DebitTop, String T1CreditRate, String WXRate,
            String WXProductRate, String AliRate, String AliProductRate, String DoubleT1DebitRate,
            String DoubleT1DebitTop, String DoubleT1CreditRate, String T0DebitRate, String T0DebitTop,
            String T0DebitProductRate, String T0CreditRate, String T0CreditProductRate,
            String UnionCredit1000DownRate, String UnionDebit1000DownRate,
            String UnionCredit1000UpRate, String UnionDebit1000UpRate, String UnionDebit1000UpTop,
            String UnionDebit1000DownTop, String TXMode, String FQ6Rate, String FQ12Rate, String signStr) {
        return Api.getDefault().addMerchantFifth(bodyID, userCode, timespan, MerchantID, IsOpenFQ, T1DebitRate, T1DebitTop, T1CreditRate, WXRate, WXProductRate, AliRate, AliProductRate, DoubleT1DebitRate, DoubleT1DebitTop, DoubleT1CreditRate, T0DebitRate, T0DebitTop, T0DebitProductRate, T0CreditRate, T0CreditProductRate, UnionCredit1000DownRate, UnionDebit1000DownRate, UnionCredit1000UpRate, UnionDebit1000UpRate, UnionDebit1000UpTop, UnionDebit1000DownTop, TXMode, FQ6Rate, FQ12Rate, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Sends the Apititude value under the spelling used throughout these models.
     */
    @Override
    public Flowable<AddMerchantBean> addMerchantSixth(String bodyID, String userCode, String timespan, String MerchantID, String Apititude,
            String signStr) {
        return Api.getDefault().addMerchantSixth(bodyID, userCode, timespan, MerchantID, Apititude, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * imageBase64 holds the already encoded image; this method does no encoding of its own.
     */
    @Override
    public Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType,
            String imageBase64, String imageID, String signStr) {
        return Api.getDefault().upLoadPic(bodyID, userCode, timespan, merchantID, imageType, imageBase64, imageID, signStr)
                .compose(RxSchedulers.io_main());
    }
}
