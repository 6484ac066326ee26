/*
 * Forwards merchant-entry requests to the remote Api. Each method passes its String arguments by
 * position to one Api.getDefault() call and applies RxSchedulers.io_main() to the returned
 * Flowable. The class has no fields, so calls here are independent of each other. Any required
 * order, such as running the four addCompany steps in turn for one MerchantID, has to be kept by
 * callers. Several methods share an endpoint: the area lookups use getArea or getAreaChannel, and
 * several bank lookups use getBankService. Every method takes bodyID and userCode first and
 * signStr last, and signStr is always supplied by the caller, never built here.
 */
package com.dravivan.merchant.enter.mvp.company;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * @Description:商家信息基本资料Model
 */
public class MerchantBaseModel implements MerchantBaseContract.Model {
    /**
     * The province level is the same getArea call used by getCity and getDistrict. Which level
     * comes back depends only on the ParentAreaID the caller passes. The response type is AreaBean
     * at all three levels.
     */
    @Override
    public Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault().getArea(bodyID,userCode,timespan,signStr,ParentAreaID)
                .compose(RxSchedulers.<AreaBean>io_main());
    }
    /**
     * getProvinceChannel, getCityChannel and getDistrictChannel have identical bodies, so the
     * level again comes only from ParentAreaID. ChannelID is forwarded exactly as the caller gives
     * it.
     */
    @Override
    public Flowable<AreaBean> getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID ,String ParentAreaID) {
        return Api.getDefault().getAreaChannel(bodyID,userCode,timespan,signStr,ChannelID,ParentAreaID)
                .compose(RxSchedulers.<AreaBean>io_main());
    }
    @Override
    public Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        // City lookup reuses the getArea endpoint that getProvince uses, and the level comes only
        // from ParentAreaID. Keep this order: every value is a String, so a swap still compiles.
        return Api.getDefault().getArea(bodyID,userCode,timespan,signStr,ParentAreaID)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    @Override
    public Flowable<AreaBean> getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID,String ParentAreaID) {
        // This mirrors getCity against getAreaChannel, with ChannelID before ParentAreaID.
        return Api.getDefault().getAreaChannel(bodyID,userCode,timespan,signStr,ChannelID,ParentAreaID)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        // This is the same call as getCity. The district level differs only in which parent code
        // the caller puts in ParentAreaID.
        return Api.getDefault().getArea(bodyID,userCode,timespan,signStr,ParentAreaID)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    /**
     * A change to the Api.getAreaChannel signature has to be made in all three channel area
     * methods, because they share this one call.
     */
    @Override
    public Flowable<AreaBean> getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID,String ParentAreaID) {
        return Api.getDefault().getAreaChannel(bodyID,userCode,timespan,signStr,ChannelID,ParentAreaID)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    /**
     * In this five-argument overload, keyword goes straight to the endpoint with no trimming or
     * null check. signStr comes after keyword here, not right after timespan.
     */
    @Override
    public Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword,String signStr) {
        return Api.getDefault().getBankList(bodyID,userCode,timespan,keyword,signStr)
                .compose(RxSchedulers.<BankBean>io_main());
    }
    /**
     * bankID narrows the branch lookup together with keyword. Both are sent unchanged, in the
     * order bankID then keyword.
     */
    @Override
    public Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr) {
        return Api.getDefault().getBranchBankList(bodyID,userCode,timespan,bankID,keyword,signStr)
                .compose(RxSchedulers.<BranchBankBean>io_main());
    }
    /**
     * imageBase64 must already hold the encoded image text, because this method neither encodes
     * nor checks its size. merchantID, imageType and imageID are forwarded as given.
     */
    @Override
    public Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr) {
        return Api.getDefault().upLoadPic(bodyID,userCode,timespan,merchantID,imageType,imageBase64,imageID,signStr)
                .compose(RxSchedulers.<UploadPicBean>io_main());
    }



    /**
     * Fetches the stored details for one MerchantID and returns them as a CompanyBean. No other
     * method in this class reads that result.
     */
    @Override
    public Flowable<CompanyBean> getCompanyMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        return Api.getDefault().getCompanyMerchantInfo(bodyID, userCode,timespan,MerchantID, signStr)
                .compose(RxSchedulers.<CompanyBean>io_main());
    }

    /**
     * Given the same bankID, this returns exactly what getBank and getBranchBank return, because
     * all three make the identical getBankService call.
     */
    @Override
    public Flowable<BankServerBean> getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        return Api.getDefault().getBankService(bodyID, userCode,timespan,bankID, signStr)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    /**
     * Identical body to getCenterBank. The two names differ, but the request does not.
     */
    @Override
    public Flowable<BankServerBean> getBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        return Api.getDefault().getBankService(bodyID, userCode,timespan,bankID, signStr)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    /**
     * The province-level bank service lookup takes only bankID, with no parent id. Its City
     * counterpart adds pid.
     */
    @Override
    public Flowable<BankServerBean> getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr ) {
        return Api.getDefault().getBankService4Province(bodyID, userCode,timespan,bankID, signStr)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    @Override
    public Flowable<BankServerBean> getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr) {
        // pid is sent just before signStr. In getBankService4Province, signStr follows bankID
        // directly.
        return Api.getDefault().getBankService4City(bodyID, userCode,timespan,bankID, pid,signStr)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    @Override
    public Flowable<BankServerBean> getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        // getBranchBank, getCenterBank and getBank all go to the same getBankService endpoint.
        return Api.getDefault().getBankService(bodyID, userCode,timespan,bankID, signStr)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    /**
     * Step one sends 22 values. MerchantID sits fifteenth, after ContactTelephone, not right after
     * timespan as in the later steps. ProvinceID, CityID and CountyID are independent strings
     * here, and nothing in this class checks that they form one consistent chain.
     */
    @Override
    public Flowable<AddMerchantBean> addCompanyFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID, String OperationerID, String DockerID, String Mcc, String ProvinceID, String CityID,
                                                     String CountyID, String ContactPersonal, String ContactTelephone, String MerchantID, String Remark, String Source, String BankServiceID, String IsEContral,
                                                     String Email, String IsJoinBankActivity,String signStr
    ) {
        // This is the first of four merchant-creation steps. The arguments are passed through
        // unchanged and strictly by position, so the order here must match Api.addCompanyFirst.
        return Api.getDefault().addCompanyFirst(bodyID, userCode,timespan,BodyDetailType,AgentID,IntoChannelID,OperationerID,DockerID,Mcc,ProvinceID,CityID,CountyID,ContactPersonal,ContactTelephone,MerchantID,Remark,Source,BankServiceID,IsEContral,Email
                ,IsJoinBankActivity,signStr)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    /**
     * Step two sends 18 values, with MerchantID fourth. The certificate and licence begin and
     * expire times are plain strings, so any date format the server expects must be produced by
     * the caller.
     */
    @Override
    public Flowable<AddMerchantBean> addCompanySecond(String bodyID, String userCode, String timespan, String MerchantID, String LegalName, String LegalCertificateType, String LegalCertificateNumber, String LegalCertificateBeginTime, String LegalCertificateExpireTime
            , String BusinessLicenseNumber, String BusinessLicenseBeginTime, String BusinessLicenseExpireTime, String MerchantName, String MerchantShortName, String ReceiptName, String DetailAddress, String InstallAddress,String signStr) {

        return Api.getDefault().addCompanySecond(bodyID, userCode,timespan,MerchantID,LegalName,LegalCertificateType,LegalCertificateNumber,LegalCertificateBeginTime,LegalCertificateExpireTime,BusinessLicenseNumber,BusinessLicenseBeginTime,BusinessLicenseExpireTime,MerchantName,MerchantShortName,ReceiptName,DetailAddress,InstallAddress,signStr)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    /**
     * Step three also sends 18 values: the settlement account and holder fields, then the four
     * ReserveSettleAccount fields. BankID and BranchBankID must be passed in that order, and both
     * are strings, so a swap compiles without error.
     */
    @Override
    public Flowable<AddMerchantBean> addCompanyThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType, String AccountNumber, String AccountName, String BankID, String BranchBankID
            , String SettlePersonalContactNumber, String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime, String ReserveSettleAccountType, String ReserveSettleAccountName, String ReserveSettleAccountNumber, String ReserveSettleAccountBankBranchID,String signStr) {

        return Api.getDefault().addCompanyThird(bodyID, userCode,timespan,MerchantID,AccountType,AccountNumber,AccountName,BankID,BranchBankID,SettlePersonalContactNumber,SettlePersonalCerID,SettlePersonalIDCardBeginTime,SettlePersonalIDCardExpireTime,ReserveSettleAccountType,ReserveSettleAccountName,ReserveSettleAccountNumber,ReserveSettleAccountBankBranchID,signStr)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    /**
     * Step four sends 25 values: six flags, then rates and limits, all as strings. A rate typed as
     * "0.6" reaches the Api exactly as "0.6", with no parsing. The UnionPay1000Up group runs
     * Debit, DebitLimit, CreditRate, but the Down group runs Debit, CreditRate, DebitLimit, so
     * copying one group's order onto the other silently mixes up values.
     */
    @Override
    public Flowable<AddMerchantBean> addCompanyFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag, String ScanFlag, String SettleMode, String YSQFlag, String UnionPayFlag, String ECnyFlag
            , String DebitRate, String DebitLimit, String CreditRate, String DoubleDebitRate, String DoubleCreditRate, String WechatRate, String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate, String UnionPay1000DownDebit
            , String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit, String ProductRate,String signStr) {

        // This is the longest positional list of the four steps.
        return Api.getDefault().addCompanyFourth(bodyID, userCode,timespan,MerchantID,PosFlag,ScanFlag,SettleMode,YSQFlag,UnionPayFlag,ECnyFlag
                ,DebitRate,DebitLimit,CreditRate,DoubleDebitRate,DoubleCreditRate,WechatRate,AliRate,UnionPay1000UpDebit,UnionPay1000UpDebitLimit,UnionPay1000UpCreditRate,UnionPay1000DownDebit
                ,UnionPay1000DownCreditRate,UnionPay1000DownDebitLimit,ProductRate,signStr)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    /**
     * The four filters go in the order MerchantType, ChannelID, AccountType, MerchantID, and the
     * response is a ChannelTypeBean.
     */
    @Override
    public Flowable<ChannelTypeBean> getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType,String MerchantID,String signStr) {
        return Api.getDefault().getChannelType(bodyID, userCode,timespan,MerchantType,ChannelID,AccountType,MerchantID,signStr)
                .compose(RxSchedulers.<ChannelTypeBean>io_main());
    }

    /**
     * This is the one method where an id, merchantID, comes before timespan. Callers that keep the
     * usual bodyID, userCode, timespan order for all calls would put the timespan value in the
     * merchantID slot here.
     */
    @Override
    public Flowable<DeleteBean> deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr) {
        return Api.getDefault().deleteAptitude(bodyID, userCode, merchantID,timespan,aptitudeID,signStr)
                .compose(RxSchedulers.<DeleteBean>io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr) {
        // This overload adds channelID and goes to getBankListChannle instead of getBankList,
        // so callers choose the endpoint by argument count.
        return Api.getDefault().getBankListChannle(bodyID,userCode,timespan,keyword,channelID,signStr)
                .compose(RxSchedulers.<BankBean>io_main());
    }

    @Override
    public Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String ChannelID,String signStr) {
        // This channel overload adds ChannelID before signStr and calls getBranchBankListChannel
        // instead of getBranchBankList.
        return Api.getDefault().getBranchBankListChannel(bodyID,userCode,timespan,bankID,keyword,ChannelID,signStr)
                .compose(RxSchedulers.<BranchBankBean>io_main());
    }

    /**
     * Flag is forwarded as a string after agentID. The ChannelAndRateBean result is returned as it
     * comes, with no filtering here.
     */
    @Override
    public Flowable<ChannelAndRateBean> getAgentChannel(String bodyID, String userCode, String timespan, String agentID,String Flag,String signStr) {
        return Api.getDefault().getAgentChannel(bodyID,userCode,timespan,agentID,Flag,signStr)
                .compose(RxSchedulers.<ChannelAndRateBean>io_main());
    }

    /**
     * Looks up one rate template by agentRateTemplateID. The response type, RateTempDetailBean, is
     * used by no other method here.
     */
    @Override
    public Flowable<RateTempDetailBean> getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID,String signStr) {
        return Api.getDefault().getRateTempDetail(bodyID,userCode,timespan,agentRateTemplateID,signStr)
                .compose(RxSchedulers.<RateTempDetailBean>io_main());
    }

    /**
     * Takes agentID, channelId and Flag, with no area argument, and returns a ChannelBean like
     * getJoinBankActivity.
     */
    @Override
    public Flowable<ChannelBean> getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID,String channelId,String Flag,String signStr) {
        return Api.getDefault().getNotJoinBankActivity(bodyID,userCode,timespan,agentID,channelId,Flag,signStr)
                .compose(RxSchedulers.<ChannelBean>io_main());
    }

    /**
     * Same as getNotJoinBankActivity but with cityID inserted between channelId and Flag. The two
     * calls therefore cannot share one argument list.
     */
    @Override
    public Flowable<ChannelBean> getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID,String Flag,String signStr){
        return Api.getDefault().getJoinBankActivity(bodyID,userCode,timespan,agentID,channelId,cityID,Flag,signStr)
                .compose(RxSchedulers.<ChannelBean>io_main());
    }
}
