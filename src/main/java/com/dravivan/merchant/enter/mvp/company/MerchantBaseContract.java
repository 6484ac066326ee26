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

/**
 * Contract for the company merchant entry screens. It covers the four addCompany steps, loading
 * saved merchant data, area and bank pickers, channel and rate lookups, and qualification upload
 * and delete.
 */
public interface MerchantBaseContract {

    /**
     * Two argument prefixes are in use. Most calls start with itemCode, itemName, appID,
     * fullMobile; the channel and rate calls start with pageType, versionCode, deviceType,
     * channel, orderID. Everything is a String, so mixing up the two orders still compiles.
     */
    interface Model extends BaseModel {
        /**
         * Step one of four. The first ten arguments, itemCode through productName, are the same in
         * all four steps; the rest are that step's own form fields.
         */
        Flowable<AddMerchantBean> addCompanyFirst(String itemCode, String itemName, String appID, String fullMobile, String versionCode, String deviceType, String channel,
                                                  String orderID, String orderType, String productName, String v_merchantName, String v_merchantLevel, String v_merchantAttribute,
                                                  String v_merchantType, String v_merchantTypeChildren, String v_merchantIndex, String companyName, String provinceName,
                                                  String cityName, String districtName, String merchantAddress, String contactMobile);
        /**
         * Step two sends the merchanter's identity, contact details, registered capital and
         * bankLicense.
         */
        Flowable<AddMerchantBean> addCompanySecond(String itemCode, String itemName, String appID, String fullMobile, String versionCode, String deviceType, String channel,
                                                   String orderID, String orderType, String productName, String v_merchanter, String v_merchanterIdCardType,
                                                   String v_merchanterIdCard, String v_merchanterIdCardPeroid, String contactAddress, String contactPhone, String registCapital,
                                                   String bankLicense);

        /**
         * Step three sends v_merchantType again, alongside v_merchantMode and the book, jId and
         * bank account fields.
         */
        Flowable<AddMerchantBean> addCompanyThird(String itemCode, String itemName, String appID, String fullMobile, String versionCode, String deviceType, String channel,
                                                  String orderID, String orderType, String productName, String v_merchantType, String v_merchantMode, String v_book,
                                                  String v_bookNumber, String v_jId, String v_jIdNumber, String v_accountBank, String v_bank);

        /**
         * Step four carries every rate and limit field as a String. No number format check happens
         * in this contract, so any checking falls to the caller.
         */
        Flowable<AddMerchantBean> addCompanyFourth(String itemCode, String itemName, String appID, String fullMobile, String versionCode,
                                                   String deviceType, String channel, String orderID, String orderType, String productName,
                                                   String v_category, String v_rate, String v_extractRate, String v_dMinRate, String v_dMaxAmounrt,
                                                   String v_dSerialFee, String v_dNumber, String v_cMinRate, String v_cMaxRate, String v_cRate,
                                                   String v_cMaxDay, String v_cMaxMoney, String v_cSerialFee, String v_cPalyFee, String v_cNumber);
        /**
         * Removes one uploaded qualification file, identified by url and fileName.
         */
        Flowable<DeleteBean> deleteAptitude(String itemCode, String itemName, String appID, String fullMobile, String url, String fileName);

        Flowable<CompanyBean> getCompanyMerchantInfo(String itemCode, String itemName, String appID, String fullMobile, String productName);

        Flowable<AreaBean> getProvince(String itemCode, String itemName, String appID, String fullMobile, String productName);

        Flowable<AreaBean> getCity(String itemCode, String itemName, String appID, String fullMobile, String provinceCode);

        Flowable<AreaBean> getDistrict(String itemCode, String itemName, String appID, String fullMobile, String cityCode);

        /**
         * There are two overloads, without and with bankID. Both report through onGetBankList, so
         * the callback alone does not show which form was sent.
         */
        Flowable<BankBean> getBankList(String itemCode, String itemName, String appID, String fullMobile, String type);

        Flowable<BankBean> getBankList(String itemCode, String itemName, String appID, String fullMobile, String type, String bankID);
        /**
         * The seven-argument form adds cityNumber. Both forms report through onGetBranchBankList.
         */
        Flowable<BranchBankBean> getBranchBankList(String itemCode, String itemName, String appID, String fullMobile, String bid, String word);
        Flowable<BranchBankBean> getBranchBankList(String itemCode, String itemName, String appID, String fullMobile, String bid, String word, String cityNumber);
        /**
         * getBank, getCenterBank and getBranchBank take the same arguments and return
         * BankServerBean, but each has its own view callback.
         */
        Flowable<BankServerBean> getBank(String itemCode, String itemName, String appID, String fullMobile, String mid);

        Flowable<BankServerBean> getCenterBank(String itemCode, String itemName, String appID, String fullMobile, String mid);
        Flowable<BankServerBean> getBranchBank(String itemCode, String itemName, String appID, String fullMobile, String mid);

        Flowable<BankServerBean> getBankService4Province(String itemCode, String itemName, String appID, String fullMobile, String provinceCode);
        /**
         * Unlike the province form, the city form also takes bankID.
         */
        Flowable<BankServerBean> getBankService4City(String itemCode, String itemName, String appID, String fullMobile, String cityCode, String bankID);
        /**
         * These three return AreaBean like getProvince, getCity and getDistrict. Unlike those,
         * they are keyed by bankID or cityCode together with mid.
         */
        Flowable<AreaBean> getProvinceChannel(String itemCode, String itemName, String appID, String fullMobile, String bankID, String mid);
        Flowable<AreaBean> getCityChannel(String itemCode, String itemName, String appID, String fullMobile, String bankID, String mid);
        Flowable<AreaBean> getDistrictChannel(String itemCode, String itemName, String appID, String fullMobile, String cityCode, String mid);
        Flowable<ChannelBean> getNotJoinBankActivity(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName, String orderType);
        Flowable<ChannelBean> getJoinBankActivity(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName, String orderType, String area);

        /**
         * The only channel and rate call that does not take productName.
         */
        Flowable<RateTempDetailBean> getRateTempDetail(String pageType, String versionCode, String deviceType, String channel, String orderID);
        Flowable<ChannelAndRateBean> getAgentChannel(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName);
        /**
         * Mixes both prefixes: itemCode through fullMobile, then versionCode through orderID.
         */
        Flowable<ChannelTypeBean> getChannelType(String itemCode, String itemName, String appID, String fullMobile, String versionCode, String deviceType, String channel, String orderID);

        /**
         * Argument order differs from every other call here. The upload fields come first, appID
         * and mobile sit in the middle, and itemCode, itemName, orderID come last. Callers must
         * follow this order.
         */
        Flowable<UploadPicBean> upLoadPic(String picType, String content, String fileName, String appID, String mobile, String itemCode, String itemName, String orderID);

    }

    /**
     * One callback per request kind. Overloads share a callback, while the three bank lookups
     * share BankServerBean but each has its own callback.
     */
    interface View extends BaseView{
        void onAddCompanyFirst(AddMerchantBean bean);
        void onGetCompanyMerchantInfo(CompanyBean bean);

        void onGetProvinceList(AreaBean bean);

        void onGetCityList(AreaBean bean);

        void onGetDistrict(AreaBean bean);

        void onGetBankList(BankBean bean);
        void onGetBranchBankList(BranchBankBean bean);
        void onBank(BankServerBean bean);

        void onBranchBank(BankServerBean bean);
        void onCenterBank(BankServerBean bean);
        void onGetBankService4Province(BankServerBean bean);

        void onGetBankService4City(BankServerBean bean);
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
     * Each signature matches the model call of the same name, with the same arguments in the same
     * order.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void addCompanyFirst(String itemCode, String itemName, String appID, String fullMobile, String versionCode, String deviceType, String channel,
                                             String orderID, String orderType, String productName, String v_merchantName, String v_merchantLevel, String v_merchantAttribute,
                                             String v_merchantType, String v_merchantTypeChildren, String v_merchantIndex, String companyName, String provinceName,
                                             String cityName, String districtName, String merchantAddress, String contactMobile);

        public abstract void addCompanySecond(String itemCode, String itemName, String appID, String fullMobile, String versionCode, String deviceType, String channel,
                                              String orderID, String orderType, String productName, String v_merchanter, String v_merchanterIdCardType,
                                              String v_merchanterIdCard, String v_merchanterIdCardPeroid, String contactAddress, String contactPhone, String registCapital,
                                              String bankLicense);

        public abstract void addCompanyThird(String itemCode, String itemName, String appID, String fullMobile, String versionCode, String deviceType, String channel,
                                             String orderID, String orderType, String productName, String v_merchantType, String v_merchantMode, String v_book,
                                             String v_bookNumber, String v_jId, String v_jIdNumber, String v_accountBank, String v_bank);
        /**
         * Twenty-five String arguments. A shift by one position still compiles, so callers should
         * line each value up against its parameter name.
         */
        public abstract void addCompanyFourth(String itemCode, String itemName, String appID, String fullMobile, String versionCode, String deviceType, String channel,
                                              String orderID, String orderType, String productName, String v_category, String v_rate, String v_extractRate, String v_dMinRate,
                                              String v_dMaxAmounrt, String v_dSerialFee, String v_dNumber, String v_cMinRate, String v_cMaxRate,
                                              String v_cRate, String v_cMaxDay, String v_cMaxMoney, String v_cSerialFee, String v_cPalyFee, String v_cNumber);
        public abstract void getProvince(String itemCode, String itemName, String appID, String fullMobile, String productName);
        public abstract void getCompanyMerchantInfo(String itemCode, String itemName, String appID, String fullMobile, String productName);

        public abstract void getCity(String itemCode, String itemName, String appID, String fullMobile, String provinceCode);

        public abstract void getDistrict(String itemCode, String itemName, String appID, String fullMobile, String cityCode);

        public abstract void getBankList(String itemCode, String itemName, String appID, String fullMobile, String type);

        public abstract void getBankList(String itemCode, String itemName, String appID, String fullMobile, String type, String bankID);
        public abstract void getBranchBankList(String itemCode, String itemName, String appID, String fullMobile, String bid, String word);

        public abstract void getBranchBankList(String itemCode, String itemName, String appID, String fullMobile, String bid, String word, String cityNumber);
        public abstract void getBank(String itemCode, String itemName, String appID, String fullMobile, String mid);

        public abstract void getBranchBank(String itemCode, String itemName, String appID, String fullMobile, String mid);

        public abstract void getCenterBank(String itemCode, String itemName, String appID, String fullMobile, String mid);
        public abstract void getBankService4Province(String itemCode, String itemName, String appID, String fullMobile, String provinceCode);

        public abstract void getBankService4City(String itemCode, String itemName, String appID, String fullMobile, String cityCode, String bankID);
        public abstract void getProvinceChannel(String itemCode, String itemName, String appID, String fullMobile, String bankID, String mid);
        public abstract void getCityChannel(String itemCode, String itemName, String appID, String fullMobile, String bankID, String mid);
        public abstract void getDistrictChannel(String itemCode, String itemName, String appID, String fullMobile, String cityCode, String mid);
        public abstract void getNotJoinBankActivity(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName, String orderType);
        public abstract void getJoinBankActivity(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName, String orderType, String area);
        public abstract void getRateTempDetail(String pageType, String versionCode, String deviceType, String channel, String orderID);

        public abstract void getAgentChannel(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName);

        public abstract void getChannelType(String itemCode, String itemName, String appID, String fullMobile, String versionCode, String deviceType, String channel, String orderID);

        public abstract void deleteAptitude(String itemCode, String itemName, String appID, String fullMobile, String url, String fileName);
        public abstract void upLoadPic(String picType, String content, String fileName, String appID, String mobile, String itemCode, String itemName, String orderID);
    }
}
