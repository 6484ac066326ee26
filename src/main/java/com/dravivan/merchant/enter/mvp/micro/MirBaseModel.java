/*
 * Implements the contract's Model by forwarding each request to the matching call on
 * Api.getDefault() and composing the returned Flowable with RxSchedulers.io_main() before handing
 * it back. Parameters are passed through in the order received, with no checks, parsing or
 * changes, and nothing here builds or verifies signStr. Several methods share one Api call: the
 * three area levels share one, the three channel area levels share another, and the center, bank
 * and branch lookups share a third. In each group, the values the caller supplies are the only
 * thing that tells the requests apart.
 */
package com.dravivan.merchant.enter.mvp.micro;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.MirMerchantBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Declares no fields and no constructor, so instances carry no state between calls. Each method
 * fetches Api.getDefault() again instead of keeping a reference, so whatever that call returns at
 * the moment of the request is used.
 */
public class MirBaseModel implements MirBaseContract.Model {

    /**
     * Here signStr is the fourth argument and ParentAreaID comes after it. In the bank lookups
     * below, signStr is always last. Keep that order when adding parameters.
     */
    @Override
    public Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        // getProvince, getCity and getDistrict all call getArea with identical arguments. The
        // level is set only by the ParentAreaID the caller supplies, so edit the three
        // together.
        return Api.getDefault()
                .getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Identical line for line to getProvince and getDistrict. Editing the request here alone would
     * make the three area levels behave differently for the same inputs.
     */
    @Override
    public Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault()
                .getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault()
                .getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * getBankService receives no argument that names a level. Whether center, bank or branch rows
     * come back rests entirely on the values passed in.
     */
    @Override
    public Flowable<BankServerBean> getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        // getCenterBank, getBank and getBranchBank all go to getBankService with the same five
        // arguments.
        return Api.getDefault()
                .getBankService(bodyID, userCode, timespan, bankID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same body as getCenterBank and getBranchBank. Only the method the caller picks, and so the
     * View callback it is paired with, differs.
     */
    @Override
    public Flowable<BankServerBean> getBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        return Api.getDefault()
                .getBankService(bodyID, userCode, timespan, bankID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Uses its own Api call, getBankService4Province, with the same five arguments as the shared
     * getBankService lookups but no parent id.
     */
    @Override
    public Flowable<BankServerBean> getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        return Api.getDefault()
                .getBankService4Province(bodyID, userCode, timespan, bankID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Because every argument is a String, passing pid and bankID in swapped positions still
     * compiles and sends the wrong values.
     */
    @Override
    public Flowable<BankServerBean> getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr) {
        // Unlike the province variant, this also takes pid, and uses its own Api call.
        return Api.getDefault()
                .getBankService4City(bodyID, userCode, timespan, bankID, pid, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankServerBean> getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        return Api.getDefault()
                .getBankService(bodyID, userCode, timespan, bankID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * With 27 String parameters, the order here must match Api.addMirFirst exactly, since a swap
     * compiles silently. The area IDs and BankServiceID are forwarded as given and are not
     * compared with any earlier lookup result.
     */
    @Override
    public Flowable<AddMerchantBean> addMirFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID, String OperationerID, String DockerID, String MerchantName, String MerchantShortName, String Mcc, String ReceiptName, String ProvinceID, String CityID
            , String CountyID, String DetailAddress, String InstallAddress, String ContactPersonal, String ContactTelephone, String MerchantID, String Remark, String Source, String BankServiceID, String IsEContral, String Email, String IsJoinBankActivity, String signStr) {
        // This forwards 27 arguments.
        return Api.getDefault()
                .addMirFirst(bodyID, userCode, timespan, BodyDetailType, AgentID, IntoChannelID, OperationerID, DockerID, MerchantName, MerchantShortName, Mcc, ReceiptName, ProvinceID, CityID, CountyID
                        , DetailAddress, InstallAddress, ContactPersonal, ContactTelephone, MerchantID, Remark, Source, BankServiceID, IsEContral, Email, IsJoinBankActivity, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Forwards to Api.getMircoMerchantInfo, whose spelling differs from this method's name. Search
     * for that spelling when tracing the request.
     */
    @Override
    public Flowable<MirMerchantBean> getMirMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        return Api.getDefault()
                .getMircoMerchantInfo(bodyID, userCode, timespan, MerchantID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Five-argument overload, with a keyword and no channel. Callers choose it over the next
     * overload only by leaving out channelID.
     */
    @Override
    public Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr) {
        return Api.getDefault()
                .getBankList(bodyID, userCode, timespan, keyword, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The Api method is spelled getBankListChannle. Both overloads return BankBean, so the two
     * endpoints must produce compatible responses.
     */
    @Override
    public Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr) {
        // The channelID overload calls getBankListChannle, a separate Api method, rather than
        // getBankList with an extra field.
        return Api.getDefault()
                .getBankListChannle(bodyID, userCode, timespan, keyword, channelID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Account, bank and settlement-person fields, including the ID-card begin and expire times,
     * are forwarded as Strings with no format applied here.
     */
    @Override
    public Flowable<AddMerchantBean> addMirSecond(String bodyID, String userCode, String timespan, String MerchantID, String AccountNumber, String AccountName, String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerType, String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime, String signStr) {
        // This forwards 14 arguments.
        return Api.getDefault()
                .addMirSecond(bodyID, userCode, timespan, MerchantID, AccountNumber, AccountName, BankID, BranchBankID, SettlePersonalContactNumber, SettlePersonalCerType, SettlePersonalCerID, SettlePersonalIDCardBeginTime, SettlePersonalIDCardExpireTime, signStr)
                .compose(RxSchedulers.io_main());
    }


    /**
     * Every flag, rate and limit is a String forwarded without parsing. No numeric range or flag
     * value is enforced in this class.
     */
    @Override
    public Flowable<AddMerchantBean> addMirThird(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag, String ScanFlag, String SettleMode, String YSQFlag, String UnionPayFlag, String ECnyFlag, String DebitRate, String DebitLimit, String CreditRate, String DoubleDebitRate, String DoubleCreditRate, String WechatRate, String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate, String UnionPay1000DownDebit, String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit, String ProductRate, String signStr) {
        // This forwards 25 arguments.
        return Api.getDefault()
                .addMirThird(bodyID, userCode, timespan, MerchantID, PosFlag, ScanFlag, SettleMode, YSQFlag, UnionPayFlag, ECnyFlag, DebitRate, DebitLimit, CreditRate, DoubleDebitRate, DoubleCreditRate, WechatRate, AliRate, UnionPay1000UpDebit
                        , UnionPay1000UpDebitLimit, UnionPay1000UpCreditRate, UnionPay1000DownDebit, UnionPay1000DownCreditRate, UnionPay1000DownDebitLimit, ProductRate, signStr)
                .compose(RxSchedulers.io_main());
    }


    /**
     * The whole image travels as one string argument, and its size is not limited here. imageID is
     * forwarded alongside imageType and merchantID unchanged.
     */
    @Override
    public Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr) {
        // The image is passed as a String in imageBase64.
        return Api.getDefault()
                .upLoadPic(bodyID, userCode, timespan, merchantID, imageType, imageBase64, imageID, signStr)
                .compose(RxSchedulers.io_main());
    }



    /**
     * All four lookup keys go into a single call, and none of them is defaulted when empty or
     * null.
     */
    @Override
    public Flowable<ChannelTypeBean> getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType, String MerchantID, String signStr) {
        return Api.getDefault()
                .getChannelType(bodyID, userCode, timespan, MerchantType, ChannelID, AccountType, MerchantID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Shares the all-String risk: passing timespan before merchantID here compiles and silently
     * swaps the two.
     */
    @Override
    public Flowable<DeleteBean> deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr) {
        // merchantID comes before timespan here, unlike most requests in this class.
        return Api.getDefault()
                .deleteAptitude(bodyID, userCode, merchantID, timespan, aptitudeID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * All three channel area variants take ChannelID as well as ParentAreaID, unlike getProvince,
     * getCity and getDistrict.
     */
    @Override
    public Flowable<AreaBean> getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        // The province, city and district channel variants all call getAreaChannel with identical
        // arguments; ParentAreaID decides the level.
        return Api.getDefault()
                .getAreaChannel(bodyID, userCode, timespan, signStr, ChannelID, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same body as getProvinceChannel and getDistrictChannel.
     */
    @Override
    public Flowable<AreaBean> getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        return Api.getDefault()
                .getAreaChannel(bodyID, userCode, timespan, signStr, ChannelID, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        return Api.getDefault()
                .getAreaChannel(bodyID, userCode, timespan, signStr, ChannelID, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Flag is forwarded as a String, and no allowed values are checked here.
     */
    @Override
    public Flowable<ChannelAndRateBean> getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr) {
        return Api.getDefault()
                .getAgentChannel(bodyID, userCode, timespan, agentID, Flag, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Takes only agentRateTemplateID beyond the shared fields. The template ID has to be obtained
     * by the caller before this request.
     */
    @Override
    public Flowable<RateTempDetailBean> getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr) {
        return Api.getDefault()
                .getRateTempDetail(bodyID, userCode, timespan, agentRateTemplateID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Returns the same ChannelBean type as getJoinBankActivity but takes no cityID, so the two
     * requests differ by one argument.
     */
    @Override
    public Flowable<ChannelBean> getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr) {
        return Api.getDefault()
                .getNotJoinBankActivity(bodyID, userCode, timespan, agentID, channelId, Flag, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The extra cityID is passed straight through. An empty or null value is not replaced here.
     */
    @Override
    public Flowable<ChannelBean> getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr) {
        // cityID sits between channelId and Flag, so this has one more argument than
        // getNotJoinBankActivity.
        return Api.getDefault()
                .getJoinBankActivity(bodyID, userCode, timespan, agentID, channelId, cityID, Flag, signStr)
                .compose(RxSchedulers.io_main());
    }
}
