/*
 * Implements the Model by forwarding each call unchanged to a request on Api.getDefault() and
 * composing the returned Flowable with RxSchedulers.io_main(). No method keeps state, and the only
 * decision each one makes is which Api request to use. Several Model methods share one request.
 * The three plain area lookups use getArea, the three channel ones use getAreaChannel, and
 * getCenterBank, getBank and getBranchBank all use getBankService. Api.getDefault() is fetched
 * again on every call rather than held in a field.
 */
package com.dravivan.merchant.enter.mvp.other;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.OtherBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Has no fields, so all behaviour lies in the Api method each override chooses and in the io_main
 * transformer it composes.
 */
public class OtherBaseModel implements OtherBaseContract.Model {
    /**
     * Example: getProvince(b, u, t, s, "P") becomes getArea(b, u, t, s, "P"), keeping signStr
     * before ParentAreaID as in the Model signature.
     */
    @Override
    public Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault().getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    @Override
    public Flowable<AreaBean> getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        // The three channel area lookups all share getAreaChannel, with ChannelID passed before
        // ParentAreaID.
        return Api.getDefault().getAreaChannel(bodyID, userCode, timespan, signStr, ChannelID, ParentAreaID)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    /**
     * Sends exactly the request getProvince sends, since nothing here adds a level marker to the
     * getArea call.
     */
    @Override
    public Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault().getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    /**
     * The body is identical to getProvinceChannel and getDistrictChannel.
     */
    @Override
    public Flowable<AreaBean> getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        return Api.getDefault().getAreaChannel(bodyID, userCode, timespan, signStr, ChannelID, ParentAreaID)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    /**
     * This is the third user of getArea, so the level returned rests on the ParentAreaID the
     * caller supplies.
     */
    @Override
    public Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault().getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    /**
     * Makes the same getAreaChannel call as the other two channel lookups.
     */
    @Override
    public Flowable<AreaBean> getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        return Api.getDefault().getAreaChannel(bodyID, userCode, timespan, signStr, ChannelID, ParentAreaID)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    /**
     * The plain bank list forwards keyword as given, with no channel filter. The six-argument
     * overload further down calls getBankListChannle instead.
     */
    @Override
    public Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr) {
        return Api.getDefault().getBankList(bodyID, userCode, timespan, keyword, signStr)
                .compose(RxSchedulers.<BankBean>io_main());
    }

    /**
     * Passes bankID and then keyword through, in the Model's order, to the plain getBranchBankList
     * request.
     */
    @Override
    public Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr) {
        return Api.getDefault().getBranchBankList(bodyID, userCode, timespan, bankID, keyword, signStr)
                .compose(RxSchedulers.<BranchBankBean>io_main());
    }

    /**
     * The image String is forwarded unchanged, in one request together with merchantID, imageType
     * and imageID.
     */
    @Override
    public Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr) {
        return Api.getDefault().upLoadPic(bodyID, userCode, timespan, merchantID, imageType, imageBase64, imageID, signStr)
                .compose(RxSchedulers.<UploadPicBean>io_main());
    }

    /**
     * Fetches by MerchantID alone, the same key that entry steps two to four submit with.
     */
    @Override
    public Flowable<OtherBean> getOtherMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        return Api.getDefault().getOtherMerchantInfo(bodyID, userCode, timespan, MerchantID, signStr)
                .compose(RxSchedulers.<OtherBean>io_main());
    }

    /**
     * Calls getBankService, the same request as getBank and getBranchBank, so for a given bankID
     * the three send an identical request.
     */
    @Override
    public Flowable<BankServerBean> getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        return Api.getDefault().getBankService(bodyID, userCode, timespan, bankID, signStr)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    /**
     * Example: getBank(b, u, t, "B1", s) and getCenterBank(b, u, t, "B1", s) both become
     * getBankService(b, u, t, "B1", s).
     */
    @Override
    public Flowable<BankServerBean> getBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        return Api.getDefault().getBankService(bodyID, userCode, timespan, bankID, signStr)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    /**
     * Unlike the three getBankService users, this maps to its own getBankService4Province request,
     * with the same five arguments.
     */
    @Override
    public Flowable<BankServerBean> getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        return Api.getDefault().getBankService4Province(bodyID, userCode, timespan, bankID, signStr)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    @Override
    public Flowable<BankServerBean> getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr) {
        // bankID and pid keep the order of the Api call.
        return Api.getDefault().getBankService4City(bodyID, userCode, timespan, bankID, pid, signStr)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    /**
     * This sends the generic getBankService request rather than getBranchBankList, so it yields
     * BankServerBean, not BranchBankBean.
     */
    @Override
    public Flowable<BankServerBean> getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        return Api.getDefault().getBankService(bodyID, userCode, timespan, bankID, signStr)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    /**
     * Forwards all 23 Strings in the declared order, with MerchantID fifteenth rather than fourth
     * as in the later steps. Because every argument is a String, two swapped values would still
     * compile.
     */
    @Override
    public Flowable<AddMerchantBean> addOtherFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID, String OperationerID, String DockerID, String Mcc,String ProvinceID, String CityID, String CountyID, String ContactPersonal, String ContactTelephone, String MerchantID, String Remark, String Source, String BankServiceID, String IsEContral, String CertTypeID, String Email, String IsJoinBankActivity, String signStr) {
        return Api.getDefault().addOtherFirst(bodyID, userCode, timespan, BodyDetailType, AgentID, IntoChannelID, OperationerID, DockerID, Mcc,ProvinceID, CityID, CountyID, ContactPersonal, ContactTelephone, MerchantID, Remark, Source, BankServiceID, IsEContral, CertTypeID, Email, IsJoinBankActivity, signStr)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    /**
     * No date or number parsing happens here. The certificate and licence times reach the Api
     * exactly as the caller formatted them.
     */
    @Override
    public Flowable<AddMerchantBean> addOtherSecond(String bodyID, String userCode, String timespan, String MerchantID, String LegalName, String LegalCertificateType, String LegalCertificateNumber, String LegalCertificateBeginTime, String LegalCertificateExpireTime, String BusinessLicenseNumber, String BusinessLicenseBeginTime, String BusinessLicenseExpireTime, String MerchantName, String MerchantShortName, String ReceiptName, String DetailAddress, String InstallAddress, String signStr) {
        // The 18 arguments are positional Strings.
        return Api.getDefault().addOtherSecond(bodyID, userCode, timespan, MerchantID, LegalName, LegalCertificateType, LegalCertificateNumber, LegalCertificateBeginTime, LegalCertificateExpireTime, BusinessLicenseNumber, BusinessLicenseBeginTime, BusinessLicenseExpireTime, MerchantName, MerchantShortName, ReceiptName, DetailAddress, InstallAddress, signStr)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    /**
     * Forwards 14 Strings: the account fields, then BankID and BranchBankID, then the settlement
     * person's contact, certificate and ID-card times.
     */
    @Override
    public Flowable<AddMerchantBean> addOtherThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType, String AccountNumber, String AccountName, String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime, String signStr) {
        return Api.getDefault().addOtherThird(bodyID, userCode, timespan, MerchantID, AccountType, AccountNumber, AccountName, BankID, BranchBankID, SettlePersonalContactNumber, SettlePersonalCerID, SettlePersonalIDCardBeginTime, SettlePersonalIDCardExpireTime, signStr)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    /**
     * Rates and limits stay Strings from end to end. A value such as "0.38" is passed exactly as
     * typed, with no rounding or range check here.
     */
    @Override
    public Flowable<AddMerchantBean> addOtherFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag, String ScanFlag, String SettleMode, String YSQFlag, String UnionPayFlag, String ECnyFlag, String DebitRate, String DebitLimit, String CreditRate, String DoubleDebitRate, String DoubleCreditRate, String WechatRate, String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate, String UnionPay1000DownDebit, String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit, String ProductRate, String signStr) {
        // All 25 arguments are positional Strings.
        return Api.getDefault().addOtherFourth(bodyID, userCode, timespan, MerchantID, PosFlag, ScanFlag, SettleMode, YSQFlag, UnionPayFlag, ECnyFlag, DebitRate, DebitLimit, CreditRate, DoubleDebitRate, DoubleCreditRate, WechatRate, AliRate, UnionPay1000UpDebit, UnionPay1000UpDebitLimit, UnionPay1000UpCreditRate, UnionPay1000DownDebit, UnionPay1000DownCreditRate, UnionPay1000DownDebitLimit, ProductRate, signStr)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    /**
     * A straight pass-through of MerchantType, ChannelID, AccountType and MerchantID to the
     * getChannelType request.
     */
    @Override
    public Flowable<ChannelTypeBean> getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType, String MerchantID, String signStr) {
        return Api.getDefault().getChannelType(bodyID, userCode, timespan, MerchantType, ChannelID, AccountType, MerchantID, signStr)
                .compose(RxSchedulers.<ChannelTypeBean>io_main());
    }

    /**
     * merchantID stays third and timespan fourth in the Api call too. This is the one method in
     * this class that breaks the bodyID, userCode, timespan prefix.
     */
    @Override
    public Flowable<DeleteBean> deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr) {
        return Api.getDefault().deleteAptitude(bodyID, userCode, merchantID, timespan, aptitudeID, signStr)
                .compose(RxSchedulers.<DeleteBean>io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr) {
        // This overload goes to getBankListChannle, a different Api method from the plain
        // getBankList.
        return Api.getDefault().getBankListChannle(bodyID, userCode, timespan, keyword, channelID, signStr)
                .compose(RxSchedulers.<BankBean>io_main());
    }

    @Override
    public Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String ChannelID, String signStr) {
        // Like the bank list overload, this goes to a separate Api method,
        // getBranchBankListChannel.
        return Api.getDefault().getBranchBankListChannel(bodyID, userCode, timespan, bankID, keyword, ChannelID, signStr)
                .compose(RxSchedulers.<BranchBankBean>io_main());
    }

    /**
     * Flag goes through untouched, and no value is checked or given a default here.
     */
    @Override
    public Flowable<ChannelAndRateBean> getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr) {
        return Api.getDefault().getAgentChannel(bodyID, userCode, timespan, agentID, Flag, signStr)
                .compose(RxSchedulers.<ChannelAndRateBean>io_main());
    }

    /**
     * Forwards its single key, agentRateTemplateID, to the matching Api request.
     */
    @Override
    public Flowable<RateTempDetailBean> getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr) {
        return Api.getDefault().getRateTempDetail(bodyID, userCode, timespan, agentRateTemplateID, signStr)
                .compose(RxSchedulers.<RateTempDetailBean>io_main());
    }

    @Override
    public Flowable<ChannelBean> getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr) {
        // The not-joined and joined lookups use separate Api calls. The joined one takes cityID
        // as an extra argument after channelId.
        return Api.getDefault().getNotJoinBankActivity(bodyID,userCode,timespan,agentID,channelId,Flag,signStr)
                .compose(RxSchedulers.<ChannelBean>io_main());
    }

    /**
     * Returns the same ChannelBean type as the not-joined lookup, so the response type alone does
     * not show which query ran.
     */
    @Override
    public Flowable<ChannelBean> getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr) {
        return Api.getDefault().getJoinBankActivity(bodyID,userCode,timespan,agentID,channelId,cityID,Flag,signStr)
                .compose(RxSchedulers.<ChannelBean>io_main());
    }
}
