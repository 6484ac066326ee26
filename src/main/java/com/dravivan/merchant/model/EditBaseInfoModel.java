/*
 * Backs the merchant editing flow: it reads merchant detail, looks up areas and MCC codes, uploads
 * images and submits the six numbered add-merchant steps. Each method forwards its arguments
 * unchanged to one Api.getDefault() call and applies RxSchedulers.io_main(). The class holds no
 * fields, so from its side the calls are independent and can come in any order. signStr is never
 * computed here and must already cover the values being sent.
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.contract.EditContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class EditBaseInfoModel implements EditContract.Model {

    /**
     * Same endpoint and body as getMerchantInfo in AddMerchantModel and ProductModel.
     */
    @Override
    public Flowable<MerchantDetailBean> getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        return Api.getDefault().getMerchantInfo(bodyID, userCode, timespan, merchantID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * getProvince, getCity and getDistrict all call the same getArea endpoint with the same
     * arguments, so which level comes back is decided only by the ParentAreaID the caller passes.
     * getArea takes signStr before ParentAreaID, the reverse of the usual trailing signStr.
     */
    @Override
    public Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault().getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same request as getProvince; only the caller's ParentAreaID differs.
     */
    @Override
    public Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault().getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same request as getProvince and getCity; the three differ only in the contract method they
     * implement.
     */
    @Override
    public Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault().getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Forwards to getMccTypeNew, not to a method named getMccType, and yields a MccTypeBean.
     */
    @Override
    public Flowable<MccTypeBean> getMccType(String bodyID, String userCode, String timespan, String channelID, String merchantType,
            String signStr) {
        return Api.getDefault().getMccTypeNew(bodyID, userCode, timespan, channelID, merchantType, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Forwards to getMccInfoNew; keyword sits between mccType and channelID both here and in the
     * Api call, so the three must stay in that order if either signature is edited.
     */
    @Override
    public Flowable<MccInfoBean> getMccInfo(String bodyID, String userCode, String timespan, String mccType, String keyword,
            String channelID, String signStr) {
        return Api.getDefault().getMccInfoNew(bodyID, userCode, timespan, mccType, keyword, channelID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * First of the numbered submissions; like every step it sends MerchantID, which here comes
     * near the end, after ContactTelephone and before Remark.
     */
    @Override
    public Flowable<AddMerchantBean> addMerchantFirst(String bodyID, String userCode, String timespan, String BodyDetailType,
            String MerchantType, String AgentID, String IntoChannelID, String OperationerID,
            String DockerID, String MerchantName, String MerchantShortName, String Mcc,
            String ReceiptName, String ProvinceID, String CityID, String CountyID,
            String DetailAddress, String InstallAddress, String ContactPersonal,
            String ContactTelephone, String MerchantID, String Remark, String signStr) {
        return Api.getDefault().addMerchantFirst(bodyID, userCode, timespan, BodyDetailType, MerchantType, AgentID, IntoChannelID, OperationerID, DockerID, MerchantName, MerchantShortName, Mcc, ReceiptName, ProvinceID, CityID, CountyID, DetailAddress, InstallAddress, ContactPersonal, ContactTelephone, MerchantID, Remark, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Spelled addMerchantScond to match the contract, while the Api method it calls is
     * addMerchantSecond.
     */
    @Override
    public Flowable<AddMerchantBean> addMerchantScond(String bodyID, String userCode, String timespan, String MerchantID,
            String BusinessLicenseNumber, String BusinessLicenseBeginDay,
            String BusinessLicenseEndDay, String LegalCerType, String LegalName,
            String LegalCerNumber, String LegalCerBeginDay, String LegalCerEndDay, String signStr) {
        return Api.getDefault().addMerchantSecond(bodyID, userCode, timespan, MerchantID, BusinessLicenseNumber, BusinessLicenseBeginDay, BusinessLicenseEndDay, LegalCerType, LegalName, LegalCerNumber, LegalCerBeginDay, LegalCerEndDay, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Step three sends fifteen String arguments by position, so the order here must mirror
     * Api.addMerchantThird exactly.
     */
    @Override
    public Flowable<AddMerchantBean> addMerchantThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType,
            String AccountNumber, String AccountName, String BankID, String BranchBankID,
            String SettlePersonalContactNumber, String SettlePersonalCerType,
            String SettlePersonalCerID, String SettlePersonalCerBeginDay,
            String SettlePersonalCerEndDay, String signStr) {
        return Api.getDefault().addMerchantThird(bodyID, userCode, timespan, MerchantID, AccountType, AccountNumber, AccountName, BankID, BranchBankID, SettlePersonalContactNumber, SettlePersonalCerType, SettlePersonalCerID, SettlePersonalCerBeginDay, SettlePersonalCerEndDay, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * PosInfo and ScanInfo are single Strings, so the caller must encode any structure in them
     * before this call.
     */
    @Override
    public Flowable<AddMerchantBean> addMerchantFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosInfo,
            String ScanInfo, String signStr) {
        return Api.getDefault().addMerchantFourth(bodyID, userCode, timespan, MerchantID, PosInfo, ScanInfo, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Step five sends every rate field as a String in one positional list of thirty arguments. A
     * missed or swapped rate still compiles, so keep the order equal to Api.addMerchantFifth.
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
     * Apititude is passed under that spelling to Api.addMerchantSixth.
     */
    @Override
    public Flowable<AddMerchantBean> addMerchantSixth(String bodyID, String userCode, String timespan, String MerchantID, String Apititude,
            String signStr) {
        return Api.getDefault().addMerchantSixth(bodyID, userCode, timespan, MerchantID, Apititude, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The image goes up as a Base64 String in imageBase64, so the caller encodes it first;
     * imageType and imageID are passed alongside unchanged.
     */
    @Override
    public Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType,
            String imageBase64, String imageID, String signStr) {
        return Api.getDefault().upLoadPic(bodyID, userCode, timespan, merchantID, imageType, imageBase64, imageID, signStr)
                .compose(RxSchedulers.io_main());
    }
}
