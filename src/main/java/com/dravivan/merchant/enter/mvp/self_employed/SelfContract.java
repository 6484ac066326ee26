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
 * Contract for the self-employed merchant flow, tying Model, View and Presenter together. Each
 * Model request yields a Flowable of one bean type. The View has a callback taking that same type.
 */
public interface SelfContract {
    //model层接口
    interface Model extends BaseModel {
        //获取省份
        Flowable<AreaBean> getProvince(String code, String version, String appChannel, String appType, String sign);

        //获取市
        Flowable<AreaBean> getCity(String code, String version, String appChannel, String appType, String sign);

        //获取区
        Flowable<AreaBean> getDistrict(String code, String version, String appChannel, String appType, String sign);

        /**
         * Every request starts with code and version. In this group, and from getBankList through
         * deleteAptitude, they are followed by appChannel, appType, sign. In upLoadPic, the add
         * steps and the channel calls the order is appType, sign, appChannel. All are String, so a
         * swapped argument still compiles and is passed on in the wrong position. Check each
         * signature's order when calling.
         */
        Flowable<BankBean> getBankList(String code, String version, String appChannel, String appType, String sign);

        /**
         * Overload adding a channel argument. Both forms return BankBean.
         */
        Flowable<BankBean> getBankList(String code, String version, String appChannel, String appType, String sign, String channel);

        Flowable<BranchBankBean> getBranchBankList(String code, String version, String appChannel, String appType, String sign, String bankCode);

        Flowable<BusinessBean> getBusinessMerchantInfo(String code, String version, String appChannel, String appType, String sign);

        /**
         * getCenterBank, getBank and getBranchBank take identical arguments and return the same
         * BankServerBean. A result can't be told apart by its type, only by which request produced
         * it.
         */
        Flowable<BankServerBean> getCenterBank(String code, String version, String appChannel, String appType, String sign);

        Flowable<BankServerBean> getBank(String code, String version, String appChannel, String appType, String sign);

        Flowable<BankServerBean> getBankService4Province(String code, String version, String appChannel, String appType, String sign);

        /**
         * Unlike the other bank-service lookups, this one also takes rivernCode.
         */
        Flowable<BankServerBean> getBankService4City(String code, String version, String appChannel, String appType, String sign, String rivernCode);

        Flowable<BankServerBean> getBranchBank(String code, String version, String appChannel, String appType, String sign);

        /**
         * Order here is appType, sign, appChannel, then filePath, fileType and licenseType.
         */
        Flowable<UploadPicBean> upLoadPic(String code, String version, String appType, String sign, String appChannel, String filePath, String fileType, String licenseType);

        Flowable<ChannelTypeBean> getChannelType(String code, String version, String appChannel, String appType, String sign, String merchantNumber, String isAgent, String rateModifiedType);

        Flowable<DeleteBean> deleteAptitude(String code, String version, String appChannel, String appType, String sign, String fileUrl);

        /**
         * First of four steps that add a merchant. It takes no merchantNumber, while steps two to
         * four all do. Those later steps act on a merchant named by that number, which this step
         * is not given.
         */
        Flowable<AddMerchantBean> addBusinessFirst(String code, String version, String appType, String sign, String appChannel, String merchantType, String subMerchantNum, String receiptor, String receiptPhone, String dealerNumber, String bankCode, String provinceCode, String cityCode, String countryCode, String bankLinesCode, String merchantShortName, String merchantName, String contact, String contactPhone, String merchantPhone, String businessManager, String businessManagerId);

        Flowable<AddMerchantBean> addBusinessSecond(String code, String version, String appType, String sign, String appChannel, String merchantNumber, String merchantShortName, String merchantName, String professionCode, String website, String contact, String contactPhone, String addressPrivince, String addressCity, String addressArea, String addressDetail, String contactNo, String merchantPhone);

        Flowable<AddMerchantBean> addBusinessThird(String code, String version, String appType, String sign, String appChannel, String merchantNumber, String adressCode, String address, String licenseNumber, String licenseExpiredType, String licenseExpiredBeginDate, String orgCode, String orgExpiredType, String orgExpiredBeginDate, String taxRegNumber, String taxRegExpiredType, String taxRegExpiredBeginDate, String value);

        Flowable<AddMerchantBean> addBusinessFourth(String code, String version, String appType, String sign, String appChannel, String merchantNumber, String accountLicence, String alipay, String wechatPay, String coralPay, String juneyaoPay, String cityunPay, String bankCode, String bankProvinceCode, String bankcityCode, String bankLinesCode, String settRule, String isSettFee, String settType, String accountName, String accountCard, String accountPhone, String isUntranscurrentAccount, String accountBank, String accountLines);

        Flowable<ChannelAndRateBean> getAgentChannel(String code, String version, String appType, String sign, String appChannel, String channelTypeId);

        /**
         * The three channel area lookups differ only in their last argument: personalCode,
         * provinceId or cityId.
         */
        Flowable<AreaBean> getProvinceChannel(String code, String version, String appType, String sign, String appChannel, String personalCode);

        Flowable<AreaBean> getCityChannel(String code, String version, String appType, String sign, String appChannel, String provinceId);

        Flowable<AreaBean> getDistrictChannel(String code, String version, String appType, String sign, String appChannel, String cityId);

        Flowable<RateTempDetailBean> getRateTempDetail(String code, String version, String appType, String sign, String appChannel);

        /**
         * Same as getJoinBankActivity without the bankActivity argument. Both return ChannelBean
         * and have separate View callbacks.
         */
        Flowable<ChannelBean> getNotJoinBankActivity(String code, String version, String appType, String sign, String appChannel, String channelTypeId, String cardSelect);

        Flowable<ChannelBean> getJoinBankActivity(String code, String version, String appType, String sign, String appChannel, String channelTypeId, String cardSelect, String bankActivity);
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
         * Receives results from both getBankList overloads, since both yield BankBean.
         */
        void onGetBankList(BankBean data);

        void onGetBranchBankList(BranchBankBean data);

        void onGetBusinessMerchantInfo(BusinessBean data);

        /**
         * onCenterBank, onBank and onBranchBank all take BankServerBean from requests with
         * identical arguments. Each result must go to the callback of the request that made it.
         */
        void onCenterBank(BankServerBean data);

        void onBank(BankServerBean data);

        void onGetBankService4Province(BankServerBean data);

        void onGetBankService4City(BankServerBean data);

        void onBranchBank(BankServerBean data);

        void onUploadPic(UploadPicBean data);

        void onGetChannelType(ChannelTypeBean data);

        void onDeleteAptitude(DeleteBean data);

        /**
         * One callback per add step, all taking AddMerchantBean. Which step answered is known only
         * from which callback fires.
         */
        void onAddBusinessFirst(AddMerchantBean respBeen);

        void onAddBusinessSecond(AddMerchantBean respBeen);

        void onAddBusinessThird(AddMerchantBean respBeen);

        void onAddBusinessFourth(AddMerchantBean respBeen);

        void onGetAgentChannel(ChannelAndRateBean channelAndRateBean);

        void onGetRateTempDetail(RateTempDetailBean respBeen);

        void onGetNotJoinBankActivity(ChannelBean channelBean);

        void onGetJoinBankActivity(ChannelBean channelBean);

    }

    //presenter层接口
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Presenter methods repeat the Model's parameter lists in the same order. They return void
         * because results reach the screen only through the View callbacks.
         */
        public abstract void getProvince(String code, String version, String appChannel, String appType, String sign);

        public abstract void getCity(String code, String version, String appChannel, String appType, String sign);

        public abstract void getDistrict(String code, String version, String appChannel, String appType, String sign);

        public abstract void getBankList(String code, String version, String appChannel, String appType, String sign);

        public abstract void getBankList(String code, String version, String appChannel, String appType, String sign, String channel);

        public abstract void getBranchBankList(String code, String version, String appChannel, String appType, String sign, String bankCode);

        public abstract void getBusinessMerchantInfo(String code, String version, String appChannel, String appType, String sign);

        public abstract void getCenterBank(String code, String version, String appChannel, String appType, String sign);

        public abstract void getBank(String code, String version, String appChannel, String appType, String sign);

        public abstract void getBankService4Province(String code, String version, String appChannel, String appType, String sign);

        public abstract void getBankService4City(String code, String version, String appChannel, String appType, String sign, String rivernCode);

        public abstract void getBranchBank(String code, String version, String appChannel, String appType, String sign);

        public abstract void upLoadPic(String code, String version, String appType, String sign, String appChannel, String filePath, String fileType, String licenseType);

        public abstract void getChannelType(String code, String version, String appChannel, String appType, String sign, String merchantNumber, String isAgent, String rateModifiedType);

        public abstract void deleteAptitude(String code, String version, String appChannel, String appType, String sign, String fileUrl);

        //添加商户第一步
        public abstract void addBusinessFirst(String code, String version, String appType, String sign, String appChannel,
                                              String merchantType, String subMerchantNum, String receiptor, String receiptPhone,
                                              String dealerNumber, String bankCode, String provinceCode, String cityCode,
                                              String countryCode, String bankLinesCode, String merchantShortName,
                                              String merchantName, String contact, String contactPhone, String merchantPhone,
                                              String businessManager, String businessManagerId);

        //添加商户第二步
        public abstract void addBusinessSecond(String code, String version, String appType, String sign, String appChannel,
                                               String merchantNumber, String merchantShortName, String merchantName,
                                               String professionCode, String website, String contact, String contactPhone,
                                               String addressPrivince, String addressCity, String addressArea, String addressDetail,
                                               String contactNo, String merchantPhone);

        /**
         * Third add step. Like steps two and four, it names the merchant by merchantNumber.
         */
        public abstract void addBusinessThird(String code, String version, String appType, String sign, String appChannel,
                                              String merchantNumber, String adressCode, String address, String licenseNumber,
                                              String licenseExpiredType, String licenseExpiredBeginDate, String orgCode,
                                              String orgExpiredType, String orgExpiredBeginDate, String taxRegNumber,
                                              String taxRegExpiredType, String taxRegExpiredBeginDate, String value);

        /**
         * Fourth add step. Its 25 String arguments include bank location codes and settlement
         * account fields, all positional.
         */
        public abstract void addBusinessFourth(String code, String version, String appType, String sign, String appChannel,
                                               String merchantNumber, String accountLicence, String alipay, String wechatPay,
                                               String coralPay, String juneyaoPay, String cityunPay, String bankCode,
                                               String bankProvinceCode, String bankcityCode, String bankLinesCode, String settRule,
                                               String isSettFee, String settType, String accountName, String accountCard,
                                               String accountPhone, String isUntranscurrentAccount, String accountBank,
                                               String accountLines);

        //获取合伙人通道
        public abstract void getAgentChannel(String code, String version, String appType, String sign, String appChannel, String channelTypeId);

        /**
         * Each passes a single id as its last argument. Results are AreaBean, the type the View's
         * province, city and district callbacks accept.
         */
        public abstract void getProvinceChannel(String code, String version, String appType, String sign, String appChannel, String personalCode);

        public abstract void getCityChannel(String code, String version, String appType, String sign, String appChannel, String provinceId);

        public abstract void getDistrictChannel(String code, String version, String appType, String sign, String appChannel, String cityId);

        //费率模板下拉详情
        public abstract void getRateTempDetail(String code, String version, String appType, String sign, String appChannel);

        //获取备案通道和备案地区
        public abstract void getNotJoinBankActivity(String code, String version, String appType, String sign, String appChannel, String channelTypeId, String cardSelect);

        //获取入驻通道和入驻地区
        public abstract void getJoinBankActivity(String code, String version, String appType, String sign, String appChannel, String channelTypeId, String cardSelect, String bankActivity);
    }
}
