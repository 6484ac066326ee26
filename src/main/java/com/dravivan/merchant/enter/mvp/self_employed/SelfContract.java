/*
 * Declares the contract for the self-employed merchant screens as three nested types: Model
 * returns one Flowable per server request, View receives each kind of result through a typed
 * callback, and the abstract Presenter is tied to both through BasePresenter<View, Model>.
 * Presenter methods repeat the Model parameter lists in the same order but return void, so an
 * implementation can forward its arguments to Model unchanged and hand the emitted bean to the
 * View callback that takes that bean type. Every request carries timespan and signStr alongside
 * bodyID and userCode. Because nothing but position tells these String parameters apart, parameter
 * order is part of the contract.
 */
package com.dravivan.merchant.enter.mvp.self_employed;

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
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * Declares no methods of its own and serves only to group the Model, View and Presenter types.
 */
public interface SelfContract {
    //model层接口
    interface Model extends BaseModel {
        //获取省份
        Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        //获取市
        Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        //获取区
        Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        /**
         * Every request starts with bodyID and userCode. All are String, so a swapped argument
         * still compiles and is passed on in the wrong position. Check each signature's order when
         * calling.
         */
        Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr);

        /**
         * Overload with channelID between keyword and signStr. Both forms emit BankBean, so Java
         * picks between them by argument count alone.
         */
        Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr);

        /**
         * bankID comes before keyword here, the reverse of what a reader might expect from
         * getBankList, where keyword follows timespan directly.
         */
        Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr);

        /**
         * MerchantID is the only key. The BusinessBean result has its own View callback,
         * onGetBusinessMerchantInfo.
         */
        Flowable<BusinessBean> getBusinessMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        /**
         * getCenterBank, getBank and getBranchBank have identical parameters and all emit
         * BankServerBean. Only the View callback each result is routed to (onCenterBank, onBank,
         * onBranchBank) tells them apart.
         */
        Flowable<BankServerBean> getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        /**
         * Same signature and result type as getCenterBank.
         */
        Flowable<BankServerBean> getBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        /**
         * Province-level bank-service lookup, keyed by bankID alone.
         */
        Flowable<BankServerBean> getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr);

        /**
         * Unlike the other bank-service lookups, this one also takes pid.
         */
        Flowable<BankServerBean> getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr);

        /**
         * Same signature and result type as getCenterBank and getBank.
         */
        Flowable<BankServerBean> getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        /**
         * The image travels as imageBase64, a single String. imageID follows it, and merchantID
         * comes right after the common three arguments.
         */
        Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr);

        /**
         * Four selectors follow timespan in the fixed order MerchantType, ChannelID, AccountType,
         * MerchantID.
         */
        Flowable<ChannelTypeBean> getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType, String MerchantID, String signStr);

        /**
         * The only request where timespan is not the third argument: merchantID sits between
         * userCode and timespan, so copying the order from a neighbouring call would swap them
         * without a compile error.
         */
        Flowable<DeleteBean> deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr);

        /**
         * First of four steps that add a merchant.
         */
        Flowable<AddMerchantBean> addBusinessFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID, String OperationerID, String DockerID, String Mcc, String ProvinceID, String CityID, String CountyID, String ContactPersonal, String ContactTelephone, String MerchantID, String Remark, String Source, String BankServiceID, String IsEContral, String Email, String IsJoinBankActivity, String signStr);

        /**
         * Legal-person certificate dates and business-licence dates are plain Strings, so this
         * interface places no rule on their format.
         */
        Flowable<AddMerchantBean> addBusinessSecond(String bodyID, String userCode, String timespan, String MerchantID, String LegalName, String LegalCertificateType, String LegalCertificateNumber, String LegalCertificateBeginTime, String LegalCertificateExpireTime, String BusinessLicenseNumber, String BusinessLicenseBeginTime, String BusinessLicenseExpireTime, String MerchantName, String MerchantShortName, String ReceiptName, String DetailAddress, String InstallAddress, String signStr);

        /**
         * Settlement account and settlement person fields come first, then the reserve settlement
         * account group, which ends with ReserveSettleAccountBankBranchID just before signStr.
         */
        Flowable<AddMerchantBean> addBusinessThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType, String AccountNumber, String AccountName, String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime, String ReserveSettleAccountType, String ReserveSettleAccountName, String ReserveSettleAccountNumber, String ReserveSettleAccountBankBranchID, String signStr);

        /**
         * The Up and Down UnionPay1000 groups are ordered differently. Up is Debit, DebitLimit,
         * CreditRate, while Down is Debit, CreditRate, DebitLimit, so the two groups cannot be
         * filled by the same pattern.
         */
        Flowable<AddMerchantBean> addBusinessFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag, String ScanFlag, String SettleMode, String YSQFlag, String UnionPayFlag, String ECnyFlag, String DebitRate, String DebitLimit, String CreditRate, String DoubleDebitRate, String DoubleCreditRate, String WechatRate, String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate, String UnionPay1000DownDebit, String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit, String ProductRate, String signStr);

        /**
         * Flag is a free String passed after agentID. The ChannelAndRateBean result reaches the
         * View through onGetAgentChannel.
         */
        Flowable<ChannelAndRateBean> getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr);

        /**
         * The three channel area lookups take the same arguments; the ParentAreaID passed selects
         * the level.
         */
        Flowable<AreaBean> getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        /**
         * Same signature as getProvinceChannel.
         */
        Flowable<AreaBean> getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        /**
         * Same signature as getProvinceChannel.
         */
        Flowable<AreaBean> getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        /**
         * Keyed by a single agentRateTemplateID. The result goes to onGetRateTempDetail.
         */
        Flowable<RateTempDetailBean> getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr);

        /**
         * Same as getJoinBankActivity without the cityID argument. Both return ChannelBean
         * and have separate View callbacks.
         */
        Flowable<ChannelBean> getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr);

        /**
         * cityID is inserted between channelId and Flag, so Flag is the seventh argument here but
         * the sixth in getNotJoinBankActivity.
         */
        Flowable<ChannelBean> getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr);
    }

    //view层接口
    interface View extends BaseView {
        //获取省份
        void onGetProvinceList(AreaBean data);

        //获取市
        void onGetCityList(AreaBean data);

        //获取区
        void onGetDistrict(AreaBean data);

        /**
         * A single callback serves both getBankList overloads, since both emit BankBean.
         */
        void onGetBankList(BankBean data);

        /**
         * Receives the branch list produced by getBranchBankList.
         */
        void onGetBranchBankList(BranchBankBean data);

        void onGetBusinessMerchantInfo(BusinessBean data);

        /**
         * onCenterBank, onBank and onBranchBank all take BankServerBean. Which method is called,
         * not the argument type, identifies the lookup that answered.
         */
        void onCenterBank(BankServerBean data);

        void onBank(BankServerBean data);

        /**
         * The province and city bank-service callbacks also share BankServerBean and are told
         * apart only by name.
         */
        void onGetBankService4Province(BankServerBean data);

        void onGetBankService4City(BankServerBean data);

        void onBranchBank(BankServerBean data);

        /**
         * Receives the UploadPicBean from upLoadPic.
         */
        void onUploadPic(UploadPicBean data);

        void onGetChannelType(ChannelTypeBean data);

        /**
         * Receives the DeleteBean from deleteAptitude.
         */
        void onDeleteAptitude(DeleteBean data);

        /**
         * All four add-step callbacks receive AddMerchantBean. The step is known only from which
         * callback fires.
         */
        void onAddBusinessFirst(AddMerchantBean respBeen);

        void onAddBusinessSecond(AddMerchantBean respBeen);

        void onAddBusinessThird(AddMerchantBean respBeen);

        void onAddBusinessFourth(AddMerchantBean respBeen);

        /**
         * Receives the ChannelAndRateBean from getAgentChannel.
         */
        void onGetAgentChannel(ChannelAndRateBean channelAndRateBean);

        void onGetRateTempDetail(RateTempDetailBean respBeen);

        /**
         * Both bank-activity callbacks take ChannelBean, and each matches one of the two Model
         * requests.
         */
        void onGetNotJoinBankActivity(ChannelBean channelBean);

        void onGetJoinBankActivity(ChannelBean channelBean);

    }

    //presenter层接口
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Unlike most requests, the three area lookups put signStr before ParentAreaID rather than
         * last.
         */
        public abstract void getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        /**
         * Five-argument form without channelID.
         */
        public abstract void getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr);

        /**
         * Chosen over the five-argument form only by the extra channelID before signStr.
         */
        public abstract void getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr);

        /**
         * bankID before keyword, matching the Model order.
         */
        public abstract void getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr);

        public abstract void getBusinessMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        /**
         * Same parameter list as getBank and getBranchBank.
         */
        public abstract void getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        public abstract void getBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        public abstract void getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr);

        public abstract void getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr);

        public abstract void getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        public abstract void upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr);

        public abstract void getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType, String MerchantID, String signStr);

        /**
         * timespan is the fourth argument here, after merchantID, as in the Model method.
         */
        public abstract void deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr);

        //添加商户第一步
        public abstract void addBusinessFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID,
                                              String IntoChannelID, String OperationerID, String DockerID, String Mcc,
                                              String ProvinceID, String CityID, String CountyID, String ContactPersonal,
                                              String ContactTelephone, String MerchantID, String Remark,
                                              String Source, String BankServiceID, String IsEContral, String Email,
                                              String IsJoinBankActivity, String signStr);

        //添加商户第二步
        public abstract void addBusinessSecond(String bodyID, String userCode, String timespan, String MerchantID, String LegalName,
                                               String LegalCertificateType, String LegalCertificateNumber, String LegalCertificateBeginTime,
                                               String LegalCertificateExpireTime, String BusinessLicenseNumber, String BusinessLicenseBeginTime, String BusinessLicenseExpireTime,
                                               String MerchantName, String MerchantShortName, String ReceiptName, String DetailAddress,
                                               String InstallAddress, String signStr);

        /**
         * Third add step. Like steps two and four, it names the merchant by MerchantID.
         */
        public abstract void addBusinessThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType,
                                              String AccountNumber, String AccountName, String BankID, String BranchBankID,
                                              String SettlePersonalContactNumber, String SettlePersonalCerID, String SettlePersonalIDCardBeginTime,
                                              String SettlePersonalIDCardExpireTime, String ReserveSettleAccountType, String ReserveSettleAccountName,
                                              String ReserveSettleAccountNumber, String ReserveSettleAccountBankBranchID, String signStr);

        /**
         * Fourth add step. Its 25 String arguments include the rate and limit fields, all
         * positional.
         */
        public abstract void addBusinessFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag,
                                               String ScanFlag, String SettleMode, String YSQFlag, String UnionPayFlag,
                                               String ECnyFlag, String DebitRate, String DebitLimit, String CreditRate,
                                               String DoubleDebitRate, String DoubleCreditRate, String WechatRate, String AliRate,
                                               String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate, String UnionPay1000DownDebit,
                                               String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit, String ProductRate,
                                               String signStr);

        //获取合伙人通道
        public abstract void getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr);

        /**
         * Each passes ChannelID and ParentAreaID after signStr. Results are AreaBean, the type the
         * View's province, city and district callbacks accept.
         */
        public abstract void getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        /**
         * Same signature as getProvinceChannel.
         */
        public abstract void getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        /**
         * Same signature as getProvinceChannel.
         */
        public abstract void getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        //费率模板下拉详情
        public abstract void getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr);

        //获取备案通道和备案地区
        public abstract void getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr);

        //获取入驻通道和入驻地区
        public abstract void getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr);
    }
}
