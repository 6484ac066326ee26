/*
 * Declares the Model, View and Presenter for a four-step company merchant form. The four submit
 * calls each return AddMerchantBean. The rest are lookups for areas, banks, branches, bank
 * services, channels and rates, plus picture upload and removal of qualification files. Every
 * Model method returns a Flowable and takes only Strings. The Presenter mirrors the Model one for
 * one with void methods, so results come back only through the View callbacks. Callbacks are not
 * strictly one per method: overloads share one, and several callback names differ from the request
 * they answer.
 */
package com.dravivan.merchant.enter.mvp.company;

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
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface MerchantBaseContract {

    /**
     * Everything is a String, so a swapped argument still compiles.
     */
    interface Model extends BaseModel {
        /**
         * Step one of four. The first three arguments, bodyID through timespan, are the same in
         * all four steps; the rest are that step's own form fields.
         */
        Flowable<AddMerchantBean> addCompanyFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID, String OperationerID,
                                                  String DockerID, String Mcc, String ProvinceID, String CityID, String CountyID, String ContactPersonal,
                                                  String ContactTelephone, String MerchantID, String Remark, String Source, String BankServiceID,
                                                  String IsEContral, String Email, String IsJoinBankActivity, String signStr);
        /**
         * Step two sends the legal person's identity, the business licence, the merchant names
         * and the addresses.
         */
        Flowable<AddMerchantBean> addCompanySecond(String bodyID, String userCode, String timespan, String MerchantID, String LegalName, String LegalCertificateType, String LegalCertificateNumber,
                                                   String LegalCertificateBeginTime, String LegalCertificateExpireTime, String BusinessLicenseNumber, String BusinessLicenseBeginTime, String BusinessLicenseExpireTime,
                                                   String MerchantName, String MerchantShortName, String ReceiptName, String DetailAddress, String InstallAddress,
                                                   String signStr);

        /**
         * Step three sends the settlement account fields and the reserve settlement account
         * fields.
         */
        Flowable<AddMerchantBean> addCompanyThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType, String AccountNumber, String AccountName,
                                                  String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime,
                                                  String ReserveSettleAccountType, String ReserveSettleAccountName, String ReserveSettleAccountNumber, String ReserveSettleAccountBankBranchID, String signStr);

        /**
         * Twenty-five Strings: the shared three, MerchantID, the flags and settle mode, the rate
         * and limit fields, then signStr. The two UnionPay1000 groups order their fields
         * differently. Up runs Debit, DebitLimit, CreditRate, while Down runs Debit, CreditRate,
         * DebitLimit. Copying one group's argument order onto the other therefore swaps a rate and
         * a limit without any compile error.
         */
        Flowable<AddMerchantBean> addCompanyFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag,
                                                   String ScanFlag, String SettleMode, String YSQFlag, String UnionPayFlag, String ECnyFlag,
                                                   String DebitRate, String DebitLimit, String CreditRate, String DoubleDebitRate, String DoubleCreditRate,
                                                   String WechatRate, String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate,
                                                   String UnionPay1000DownDebit, String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit, String ProductRate, String signStr);
        /**
         * Removes one uploaded qualification file, identified by merchantID and aptitudeID.
         */
        Flowable<DeleteBean> deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr);

        /**
         * Takes only MerchantID beyond the shared and signing arguments, and the View receives the
         * CompanyBean through onGetCompanyMerchantInfo.
         */
        Flowable<CompanyBean> getCompanyMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        /**
         * In the three area lookups, signStr comes before ParentAreaID rather than last. A caller
         * following the usual signStr-last pattern would swap the two silently.
         */
        Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        /**
         * getDistrict's callback is onGetDistrict, while the province and city results go to
         * onGetProvinceList and onGetCityList.
         */
        Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        /**
         * There are two overloads, without and with channelID. Both report through onGetBankList,
         * so the callback alone does not show which form was sent.
         */
        Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr);

        Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr);
        /**
         * The seven-argument form adds ChannelID. Both forms report through onGetBranchBankList.
         */
        Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr);
        Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String ChannelID, String signStr);
        /**
         * Five requests yield BankServerBean: getBank, getCenterBank, getBranchBank and the two
         * getBankService4 forms. Each has its own callback: onBank, onCenterBank, onBranchBank,
         * onGetBankService4Province and onGetBankService4City.
         */
        Flowable<BankServerBean> getBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        /**
         * getCenterBank and getBranchBank take exactly the same arguments as getBank; only the
         * request chosen differs.
         */
        Flowable<BankServerBean> getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr);
        Flowable<BankServerBean> getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        Flowable<BankServerBean> getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr);
        /**
         * Unlike the province form, the city form also takes pid.
         */
        Flowable<BankServerBean> getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr);
        /**
         * These three return AreaBean like getProvince, getCity and getDistrict. Unlike those,
         * they also take ChannelID.
         */
        Flowable<AreaBean> getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);
        /**
         * None of the three channel area forms has a callback of its own. The only View methods
         * taking AreaBean are onGetProvinceList, onGetCityList and onGetDistrict.
         */
        Flowable<AreaBean> getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);
        Flowable<AreaBean> getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);
        /**
         * These two repeat ProductContract.Model's methods of the same names, argument for
         * argument. Their View callbacks here also have the same names as in ProductContract.View.
         */
        Flowable<ChannelBean> getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr);
        Flowable<ChannelBean> getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr);

        Flowable<RateTempDetailBean> getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr);
        /**
         * getAgentChannel returns ChannelAndRateBean rather than ChannelBean, so its result goes
         * to onGetAgentChannel and cannot use the two ChannelBean callbacks.
         */
        Flowable<ChannelAndRateBean> getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr);
        /**
         * The four lookup keys, MerchantType, ChannelID, AccountType and MerchantID, come in that
         * order between timespan and signStr.
         */
        Flowable<ChannelTypeBean> getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType, String MerchantID, String signStr);

        /**
         * The picture data is passed as the String imageBase64, between imageType and imageID. The
         * View gets an UploadPicBean through onUploadPic, whose name differs from upLoadPic in one
         * capital.
         */
        Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr);

    }

    /**
     * An implementation must supply all twenty-two callbacks below, even for requests a given
     * screen never makes. None of them takes an error, so failures have to reach the user some
     * other way.
     */
    interface View extends BaseView{
        void onAddCompanyFirst(AddMerchantBean bean);
        void onGetCompanyMerchantInfo(CompanyBean bean);

        void onGetProvinceList(AreaBean bean);

        void onGetCityList(AreaBean bean);

        void onGetDistrict(AreaBean bean);

        void onGetBankList(BankBean bean);
        void onGetBranchBankList(BranchBankBean bean);
        /**
         * Answers getBank. Like onBranchBank and onCenterBank, it drops the Get from its request's
         * name.
         */
        void onBank(BankServerBean bean);

        void onBranchBank(BankServerBean bean);
        void onCenterBank(BankServerBean bean);
        void onGetBankService4Province(BankServerBean bean);

        void onGetBankService4City(BankServerBean bean);
        /**
         * Each of the four steps reports to its own callback, onAddCompanyFirst through
         * onAddCompanyFourth, all with AddMerchantBean, so the View tells the steps apart only by
         * which one fires.
         */
        void onAddCompanySecond(AddMerchantBean bean);
        void onAddCompanyThird(AddMerchantBean bean);
        void onAddCompanyFourth(AddMerchantBean bean);
        void onGetNotJoinBankActivity(ChannelBean bean);
        void onGetJoinBankActivity(ChannelBean bean);
        void onGetRateTempDetail(RateTempDetailBean bean);
        void onGetAgentChannel(ChannelAndRateBean bean);
        void onGetChannelType(ChannelTypeBean bean);

        void onDeleteAptitude(DeleteBean deleteBean);
        void onUploadPic(UploadPicBean bean);
    }

    /**
     * Every request method is void, so results reach the View only through the callbacks above
     * after the request finishes, never as a return value. BasePresenter's type arguments give an
     * implementation a View and a Model of this contract's types.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Same twenty-two Strings in the same order as Model.addCompanyFirst: the shared three,
         * eighteen form fields, then signStr. Here MerchantID sits among the form fields after
         * ContactTelephone, whereas the other three steps take it right after timespan.
         */
        public abstract void addCompanyFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID, String OperationerID,
                                             String DockerID, String Mcc, String ProvinceID, String CityID, String CountyID, String ContactPersonal,
                                             String ContactTelephone, String MerchantID, String Remark, String Source, String BankServiceID,
                                             String IsEContral, String Email, String IsJoinBankActivity, String signStr);

        /**
         * Both the certificate and the licence pass a begin time followed by an expire time. All
         * are Strings, so swapping a pair compiles.
         */
        public abstract void addCompanySecond(String bodyID, String userCode, String timespan, String MerchantID, String LegalName, String LegalCertificateType, String LegalCertificateNumber,
                                              String LegalCertificateBeginTime, String LegalCertificateExpireTime, String BusinessLicenseNumber, String BusinessLicenseBeginTime, String BusinessLicenseExpireTime,
                                              String MerchantName, String MerchantShortName, String ReceiptName, String DetailAddress, String InstallAddress,
                                              String signStr);

        /**
         * The main account is given as AccountType, AccountNumber, AccountName, but the reserve
         * account as type, name, number. The last two therefore swap places between the groups,
         * and the reserve group carries a branch ID but no bank ID.
         */
        public abstract void addCompanyThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType, String AccountNumber, String AccountName,
                                             String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime,
                                             String ReserveSettleAccountType, String ReserveSettleAccountName, String ReserveSettleAccountNumber, String ReserveSettleAccountBankBranchID, String signStr);
        /**
         * The parameters match Model.addCompanyFourth in order, though the lines break at
         * different places, so compare names rather than layout.
         */
        public abstract void addCompanyFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag, String ScanFlag, String SettleMode,
                                              String YSQFlag, String UnionPayFlag, String ECnyFlag, String DebitRate, String DebitLimit, String CreditRate, String DoubleDebitRate,
                                              String DoubleCreditRate, String WechatRate, String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit,
                                              String UnionPay1000UpCreditRate, String UnionPay1000DownDebit, String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit, String ProductRate, String signStr);
        public abstract void getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);
        public abstract void getCompanyMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        public abstract void getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr);

        public abstract void getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr);
        public abstract void getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr);

        public abstract void getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String ChannelID, String signStr);
        public abstract void getBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        public abstract void getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        public abstract void getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr);
        public abstract void getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr);

        public abstract void getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr);
        /**
         * ChannelID comes before ParentAreaID, and both follow signStr, as in the Model's channel
         * area forms.
         */
        public abstract void getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);
        public abstract void getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);
        public abstract void getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);
        public abstract void getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr);
        public abstract void getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr);
        public abstract void getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr);

        public abstract void getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr);

        public abstract void getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType, String MerchantID, String signStr);

        /**
         * As in the Model, timespan comes fourth here, after merchantID. In every other request of
         * this contract it is third.
         */
        public abstract void deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr);
        public abstract void upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr);
    }
}
