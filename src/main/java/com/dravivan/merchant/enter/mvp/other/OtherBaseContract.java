/*
 * Declares the three roles of an MVP split for merchant entry requests, all passing request fields
 * as positional Strings. Each Model method returns an RxJava Flowable of one response bean. The
 * Presenter declares a void method with the same name and parameter list for every Model method,
 * so a caller gets nothing back directly. The View's callbacks each take one of the Model's bean
 * types, which is how a result can be handed on. Parameter order is not uniform: signStr, timespan
 * and MerchantID move between signatures, and the compiler cannot catch two swapped Strings.
 */
package com.dravivan.merchant.enter.mvp.other;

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
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * Contract for the multi-step merchant entry screen. It ties together the network Model, the View
 * callbacks and the Presenter. Almost every request starts with the same three strings: bodyID,
 * userCode and timespan.
 */
public interface OtherBaseContract {

    /**
     * Each method maps one server request to a Flowable of its response bean. signStr is the last
     * parameter in most signatures, but the six area lookups take it fourth, ahead of ChannelID
     * and ParentAreaID.
     */
    interface Model extends BaseModel {
        /**
         * The province, city and district lookups each return an AreaBean. Only ParentAreaID
         * selects the level returned.
         */
        Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        /**
         * Channel variant of the area lookup. Its only extra input is ChannelID, before
         * ParentAreaID.
         */
        Flowable<AreaBean> getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        /**
         * Has the same signature as getProvince and getDistrict. Example: getProvince(b, u, t, s,
         * "X") and getCity(b, u, t, s, "X") send the same request in OtherBaseModel.
         */
        Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        /**
         * As in the province variant, ChannelID sits between signStr and ParentAreaID. Swapping
         * those two Strings would still compile but would send the wrong values.
         */
        Flowable<AreaBean> getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        /**
         * OtherBaseModel sends this to the same area request as getProvince and getCity.
         */
        Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        /**
         * Takes the same six Strings, in the same order, as getProvinceChannel and getCityChannel,
         * and all three use the channel area request.
         */
        Flowable<AreaBean> getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        /**
         * signStr is last here, unlike the area lookups. BankBean is also the result type of the
         * channelID overload below.
         */
        Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr);

        /**
         * Overload that narrows the bank list by channelID.
         */
        Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr);

        /**
         * bankID comes before keyword. Both overloads return BranchBankBean, and the channel one
         * adds ChannelID just before signStr.
         */
        Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr);

        /**
         * Java picks between the two overloads by argument count alone, seven Strings against six.
         * Leaving out ChannelID therefore selects the plain branch list without any error.
         */
        Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String ChannelID, String signStr);

        /**
         * 上传商户照片
         */
        Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr);

        /**
         * 获取商户资料
         */
        Flowable<OtherBean> getOtherMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        /**
         * 查询级联绑定银行
         */
        Flowable<BankServerBean> getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        /**
         * 查询开户银行对应的所有银行列表
         */
        Flowable<BankServerBean> getBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        /**
         * Takes the same five Strings as getCenterBank and getBank. OtherBaseModel sends it to a
         * separate getBankService4Province request instead.
         */
        Flowable<BankServerBean> getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr);

        /**
         * Adds pid after bankID. Its result arrives in onGetBankService4City, apart from the
         * province callback, though both carry BankServerBean.
         */
        Flowable<BankServerBean> getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr);

        /**
         * Has the same signature and BankServerBean result as getCenterBank and getBank.
         * OtherBaseModel maps all three to one getBankService request.
         */
        Flowable<BankServerBean> getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        /**
         * First of the four entry submissions. It carries the channel, location and contact
         * details.
         */
        Flowable<AddMerchantBean> addOtherFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID, String OperationerID, String DockerID, String Mcc,String ProvinceID, String CityID, String CountyID, String ContactPersonal, String ContactTelephone, String MerchantID, String Remark, String Source, String BankServiceID, String IsEContral, String CertTypeID, String Email, String IsJoinBankActivity, String signStr);

        /**
         * Second step covers the legal person, the business licence, the merchant names and the
         * addresses.
         */
        Flowable<AddMerchantBean> addOtherSecond(String bodyID, String userCode, String timespan, String MerchantID, String LegalName, String LegalCertificateType, String LegalCertificateNumber, String LegalCertificateBeginTime, String LegalCertificateExpireTime, String BusinessLicenseNumber, String BusinessLicenseBeginTime, String BusinessLicenseExpireTime, String MerchantName, String MerchantShortName, String ReceiptName, String DetailAddress, String InstallAddress, String signStr);

        /**
         * The third step is tied to an existing entry by MerchantID and carries the settlement
         * account details.
         */
        Flowable<AddMerchantBean> addOtherThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType, String AccountNumber, String AccountName, String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime, String signStr);

        /**
         * Fourth submission, keyed by MerchantID like steps two and three. It carries the flag,
         * settle mode, rate and limit fields, all as Strings, so any number formatting is left to
         * the caller.
         */
        Flowable<AddMerchantBean> addOtherFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag, String ScanFlag, String SettleMode, String YSQFlag, String UnionPayFlag, String ECnyFlag, String DebitRate, String DebitLimit, String CreditRate, String DoubleDebitRate, String DoubleCreditRate, String WechatRate, String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate, String UnionPay1000DownDebit, String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit, String ProductRate, String signStr);

        /**
         * MerchantID is the last data field here, after MerchantType, ChannelID and AccountType.
         */
        Flowable<ChannelTypeBean> getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType, String MerchantID, String signStr);

        /**
         * merchantID and aptitudeID are the only inputs beyond the common request fields.
         */
        Flowable<DeleteBean> deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr);

        /**
         * Apart from the common fields, it takes only agentID and a Flag string, and it answers
         * with ChannelAndRateBean.
         */
        Flowable<ChannelAndRateBean> getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr);

        /**
         * Looks up by agentRateTemplateID alone and returns RateTempDetailBean.
         */
        Flowable<RateTempDetailBean> getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr);

        /**
         * 根据支行联行号查询是否已入网三方渠道(未入网。切换信息)
         */
        Flowable<ChannelBean> getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr);

        /**
         * 根据支行联行号查询是否已入网三方渠道(已入网)
         */
        Flowable<ChannelBean> getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr);

    }

    /**
     * Each callback receives one response bean. No callback is specific to the channel area
     * lookups or to the channel overloads, so only the shared callbacks, such as onGetCityList,
     * take their bean types.
     */
    interface View extends BaseView {
        /**
         * onGetCityList and onGetDistrict take the same AreaBean type, so the callback that is
         * called is what tells the three area levels apart.
         */
        void onGetProvinceList(AreaBean areaBean);

        void onGetCityList(AreaBean areaBean);

        void onGetDistrict(AreaBean areaBean);

        /**
         * This is the only View callback taking BankBean, which both getBankList overloads return.
         */
        void onGetBankList(BankBean bankBean);

        /**
         * This is the only callback taking BranchBankBean, the result type of both
         * getBranchBankList overloads.
         */
        void onGetBranchBankList(BranchBankBean branchBankBean);

        void onUploadPic(UploadPicBean uploadPicBean);

        void onGetOtherMerchantInfo(OtherBean otherBean);

        /**
         * Five callbacks take BankServerBean: onCenterBank, onBank, onGetBankService4City,
         * onGetBankService4Province and onBranchBank. Which one fires is what shows which bank
         * request answered.
         */
        void onCenterBank(BankServerBean bankServerBean);

        void onBank(BankServerBean bankServerBean);

        void onGetBankService4City(BankServerBean bankServerBean);

        void onGetBankService4Province(BankServerBean bankServerBean);

        void onBranchBank(BankServerBean bankServerBean);

        void onGetChannelType(ChannelTypeBean channelTypeBean);

        void onDeleteAptitude(DeleteBean deleteBean);

        void onGetAgentChannel(ChannelAndRateBean channelAndRateBean);

        /**
         * All four add callbacks take AddMerchantBean, one per submission step. A step's outcome
         * is told apart only by which callback is called.
         */
        void onAddOtherFirst(AddMerchantBean addMerchantBean);

        void onAddOtherSecond(AddMerchantBean addMerchantBean);

        void onAddOtherThird(AddMerchantBean addMerchantBean);

        void onAddOtherFourth(AddMerchantBean addMerchantBean);

        void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean);

        /**
         * Both bank-activity callbacks take ChannelBean. The not-joined and joined results are
         * distinguished only by the callback used.
         */
        void onGetNotJoinBankActivity(ChannelBean channelBean);

        void onGetJoinBankActivity(ChannelBean channelBean);
    }

    /**
     * Bound to this contract's View and Model through BasePresenter's type parameters. Each
     * abstract method mirrors a Model method but returns void, so a subclass has to subscribe to
     * the Model's Flowable itself to pass the bean on.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The parameter order must match the Model: signStr fourth, ParentAreaID last.
         */
        public abstract void getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        public abstract void getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        public abstract void getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        /**
         * Overloaded by count, as in the Model: five Strings select the plain bank list and six
         * the channel one.
         */
        public abstract void getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr);

        public abstract void getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr);

        public abstract void getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr);

        public abstract void getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String ChannelID, String signStr);

        /**
         * The image data travels as a single String, imageBase64, placed between imageType and
         * imageID.
         */
        public abstract void upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr);

        public abstract void getOtherMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        public abstract void getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        public abstract void getBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        public abstract void getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr);

        public abstract void getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr);

        public abstract void getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        /**
         * MerchantID sits in the middle of this list, after ContactTelephone. Steps two to four
         * take it right after timespan instead.
         */
        public abstract void addOtherFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID, String OperationerID, String DockerID, String Mcc,String ProvinceID, String CityID, String CountyID, String ContactPersonal, String ContactTelephone, String MerchantID, String Remark, String Source, String BankServiceID, String IsEContral, String CertTypeID, String Email, String IsJoinBankActivity, String signStr);

        /**
         * Every certificate and licence time is a String. Begin comes before expire for both the
         * legal person's certificate and the business licence.
         */
        public abstract void addOtherSecond(String bodyID, String userCode, String timespan, String MerchantID, String LegalName, String LegalCertificateType, String LegalCertificateNumber, String LegalCertificateBeginTime, String LegalCertificateExpireTime, String BusinessLicenseNumber, String BusinessLicenseBeginTime, String BusinessLicenseExpireTime, String MerchantName, String MerchantShortName, String ReceiptName, String DetailAddress, String InstallAddress, String signStr);

        /**
         * BankID comes before BranchBankID, the same order the branch lookups use, where a branch
         * list is requested by bankID.
         */
        public abstract void addOtherThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType, String AccountNumber, String AccountName, String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime, String signStr);

        public abstract void addOtherFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag, String ScanFlag, String SettleMode, String YSQFlag, String UnionPayFlag, String ECnyFlag, String DebitRate, String DebitLimit, String CreditRate, String DoubleDebitRate, String DoubleCreditRate, String WechatRate, String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate, String UnionPay1000DownDebit, String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit, String ProductRate, String signStr);

        public abstract void getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType, String MerchantID, String signStr);

        /**
         * Unlike every other request here, merchantID comes before timespan. Passing values in the
         * usual bodyID, userCode, timespan order would swap the two.
         */
        public abstract void deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr);

        public abstract void getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr);

        public abstract void getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr);

        public abstract void getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr);

        /**
         * Same inputs as getNotJoinBankActivity with cityID added after channelId.
         */
        public abstract void getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr);


    }
}
