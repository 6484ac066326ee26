/*
 * Implements the Model side of SelfContract: each method takes Api.getDefault(), calls one
 * endpoint with its arguments in the same order, and composes the resulting Flowable with
 * RxSchedulers.io_main(). The class keeps no fields and fetches Api.getDefault() anew in every
 * method, so calls share no state here and can be made in any order. Several Model methods map
 * onto one endpoint. getProvince, getCity and getDistrict all send getArea, and getCenterBank,
 * getBank and getBranchBank all send getBankService, so within each group the results differ only
 * by the arguments passed.
 */
package com.dravivan.merchant.enter.mvp.self_employed;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.BusinessBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Has no fields and no constructor, so one shared instance behaves the same as a new one per use.
 */
public class SelfModel implements SelfContract.Model {
    /**
     * Sends the same getArea call as getCity and getDistrict. The ParentAreaID the caller supplies
     * is the only thing that sets this request apart from theirs.
     */
    @Override
    public Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        // compose applies the io_main transformer to the Flowable before it is handed back, so
        // every caller receives the request already wrapped the same way.
        return Api.getDefault()
                .getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Body identical to getProvince.
     */
    @Override
    public Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault()
                .getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Body identical to getProvince.
     */
    @Override
    public Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault()
                .getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The five-argument overload goes to the getBankList endpoint. Only the six-argument form goes
     * to getBankListChannle.
     */
    @Override
    public Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr) {
        return Api.getDefault()
                .getBankList(bodyID, userCode, timespan, keyword, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Java resolves the overload by argument count. A caller that leaves out channelID reaches the
     * other endpoint without any error.
     */
    @Override
    public Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr) {
        // A different Api call from the five-argument form, with channelID passed before signStr.
        return Api.getDefault()
                .getBankListChannle(bodyID, userCode, timespan, keyword, channelID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * bankID is forwarded before keyword, matching both the Model signature and the Api call.
     */
    @Override
    public Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr) {
        return Api.getDefault()
                .getBranchBankList(bodyID, userCode, timespan, bankID, keyword, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Forwards MerchantID as the fourth argument.
     */
    @Override
    public Flowable<BusinessBean> getBusinessMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        return Api.getDefault()
                .getBusinessMerchantInfo(bodyID, userCode, timespan, MerchantID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * getCenterBank, getBank and getBranchBank all send this same getBankService call. For the
     * same bankID their results cannot differ because of which method sent them.
     */
    @Override
    public Flowable<BankServerBean> getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        return Api.getDefault()
                .getBankService(bodyID, userCode, timespan, bankID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same getBankService call as getCenterBank.
     */
    @Override
    public Flowable<BankServerBean> getBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        return Api.getDefault()
                .getBankService(bodyID, userCode, timespan, bankID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Uses its own getBankService4Province endpoint rather than getBankService, even though the
     * argument shape is the same.
     */
    @Override
    public Flowable<BankServerBean> getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        return Api.getDefault()
                .getBankService4Province(bodyID, userCode, timespan, bankID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Separate endpoint from getBankService4Province.
     */
    @Override
    public Flowable<BankServerBean> getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr) {
        // pid is the only extra argument and goes before signStr, as in the Model signature.
        return Api.getDefault()
                .getBankService4City(bodyID, userCode, timespan, bankID, pid, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same getBankService call as getCenterBank and getBank.
     */
    @Override
    public Flowable<BankServerBean> getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        return Api.getDefault()
                .getBankService(bodyID, userCode, timespan, bankID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * imageBase64 is one String argument, so the whole encoded image is held as a single value
     * while the request is built.
     */
    @Override
    public Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr) {
        // The order here must match the Api call. Since all are String, a mismatch between the two
        // would still compile.
        return Api.getDefault()
                .upLoadPic(bodyID, userCode, timespan, merchantID, imageType, imageBase64, imageID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Forwards the four selectors in the Model order MerchantType, ChannelID, AccountType,
     * MerchantID.
     */
    @Override
    public Flowable<ChannelTypeBean> getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType, String MerchantID, String signStr) {
        return Api.getDefault()
                .getChannelType(bodyID, userCode, timespan, MerchantType, ChannelID, AccountType, MerchantID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * timespan is fourth here, after merchantID, in both this signature and the Api call.
     */
    @Override
    public Flowable<DeleteBean> deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr) {
        return Api.getDefault()
                .deleteAptitude(bodyID, userCode, merchantID, timespan, aptitudeID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 22 arguments are forwarded by position. MerchantID is the fifteenth here, whereas steps two
     * to four take it fourth.
     */
    @Override
    public Flowable<AddMerchantBean> addBusinessFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID, String OperationerID, String DockerID, String Mcc, String ProvinceID, String CityID, String CountyID, String ContactPersonal, String ContactTelephone, String MerchantID, String Remark, String Source, String BankServiceID, String IsEContral, String Email, String IsJoinBankActivity, String signStr) {
        return Api.getDefault()
                .addBusinessFirst(bodyID, userCode, timespan, BodyDetailType, AgentID, IntoChannelID, OperationerID, DockerID, Mcc, ProvinceID, CityID, CountyID, ContactPersonal, ContactTelephone, MerchantID, Remark, Source, BankServiceID, IsEContral, Email, IsJoinBankActivity, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 18 arguments are forwarded by position, with MerchantID fourth and InstallAddress just
     * before signStr.
     */
    @Override
    public Flowable<AddMerchantBean> addBusinessSecond(String bodyID, String userCode, String timespan, String MerchantID, String LegalName, String LegalCertificateType, String LegalCertificateNumber, String LegalCertificateBeginTime, String LegalCertificateExpireTime, String BusinessLicenseNumber, String BusinessLicenseBeginTime, String BusinessLicenseExpireTime, String MerchantName, String MerchantShortName, String ReceiptName, String DetailAddress, String InstallAddress, String signStr) {
        return Api.getDefault()
                .addBusinessSecond(bodyID, userCode, timespan, MerchantID, LegalName, LegalCertificateType, LegalCertificateNumber, LegalCertificateBeginTime, LegalCertificateExpireTime, BusinessLicenseNumber, BusinessLicenseBeginTime, BusinessLicenseExpireTime, MerchantName, MerchantShortName, ReceiptName, DetailAddress, InstallAddress, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 18 arguments are forwarded by position: the settlement group, then the reserve settlement
     * group, then signStr.
     */
    @Override
    public Flowable<AddMerchantBean> addBusinessThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType, String AccountNumber, String AccountName, String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime, String ReserveSettleAccountType, String ReserveSettleAccountName, String ReserveSettleAccountNumber, String ReserveSettleAccountBankBranchID, String signStr) {
        return Api.getDefault()
                .addBusinessThird(bodyID, userCode, timespan, MerchantID, AccountType, AccountNumber, AccountName, BankID, BranchBankID, SettlePersonalContactNumber, SettlePersonalCerID, SettlePersonalIDCardBeginTime, SettlePersonalIDCardExpireTime, ReserveSettleAccountType, ReserveSettleAccountName, ReserveSettleAccountNumber, ReserveSettleAccountBankBranchID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Within the UnionPay1000 fields, DebitLimit sits second in the Up group but third in the Down
     * group, so the two groups must not be reordered to match each other.
     */
    @Override
    public Flowable<AddMerchantBean> addBusinessFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag, String ScanFlag, String SettleMode, String YSQFlag, String UnionPayFlag, String ECnyFlag, String DebitRate, String DebitLimit, String CreditRate, String DoubleDebitRate, String DoubleCreditRate, String WechatRate, String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate, String UnionPay1000DownDebit, String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit, String ProductRate, String signStr) {
        // 25 positional String arguments, MerchantID first after the common three. Keep this
        // order aligned with the Model signature.
        return Api.getDefault()
                .addBusinessFourth(bodyID, userCode, timespan, MerchantID, PosFlag, ScanFlag, SettleMode, YSQFlag, UnionPayFlag, ECnyFlag, DebitRate, DebitLimit, CreditRate, DoubleDebitRate, DoubleCreditRate, WechatRate, AliRate, UnionPay1000UpDebit, UnionPay1000UpDebitLimit, UnionPay1000UpCreditRate, UnionPay1000DownDebit, UnionPay1000DownCreditRate, UnionPay1000DownDebitLimit, ProductRate, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Flag is forwarded after agentID, exactly as the Model declares it.
     */
    @Override
    public Flowable<ChannelAndRateBean> getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr) {
        return Api.getDefault()
                .getAgentChannel(bodyID, userCode, timespan, agentID, Flag, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        // getProvinceChannel, getCityChannel and getDistrictChannel share getAreaChannel. Only the
        // ParentAreaID value the caller passes differs.
        return Api.getDefault()
                .getAreaChannel(bodyID, userCode, timespan, signStr, ChannelID, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Sends exactly what getProvinceChannel sends for the same arguments.
     */
    @Override
    public Flowable<AreaBean> getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        // Same call as getProvinceChannel.
        return Api.getDefault()
                .getAreaChannel(bodyID, userCode, timespan, signStr, ChannelID, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Sends exactly what getProvinceChannel sends for the same arguments.
     */
    @Override
    public Flowable<AreaBean> getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        // Same call as getProvinceChannel.
        return Api.getDefault()
                .getAreaChannel(bodyID, userCode, timespan, signStr, ChannelID, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Forwards agentRateTemplateID as the single key.
     */
    @Override
    public Flowable<RateTempDetailBean> getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr) {
        return Api.getDefault()
                .getRateTempDetail(bodyID, userCode, timespan, agentRateTemplateID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Without cityID, Flag is the sixth argument.
     */
    @Override
    public Flowable<ChannelBean> getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr) {
        return Api.getDefault()
                .getNotJoinBankActivity(bodyID, userCode, timespan, agentID, channelId, Flag, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ChannelBean> getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr) {
        // Same as getNotJoinBankActivity with cityID added after channelId.
        return Api.getDefault()
                .getJoinBankActivity(bodyID, userCode, timespan, agentID, channelId, cityID, Flag, signStr)
                .compose(RxSchedulers.io_main());
    }
}
