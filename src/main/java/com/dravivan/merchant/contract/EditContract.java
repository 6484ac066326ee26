package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * 修改商户(editmerchant/*)与MCC选择(MccSelectActivity)
 */
public interface EditContract {
    /**
     * Values go by position in the order of the api fields, sign last (getArea posts ParentAreaID
     * after sign). getMccType/getMccInfo are the per-channel NewGetMccType/NewGetMccInfo;
     * addMerchantScond is the second step (AddMerchantSecondStep), addMerchantSixth is
     * Commit4Merchant.
     */
    interface Model extends BaseModel {
        Flowable<MerchantDetailBean> getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String sign);

        Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String sign, String parentAreaID);

        Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String sign, String parentAreaID);

        Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String sign, String parentAreaID);

        Flowable<MccTypeBean> getMccType(String bodyID, String userCode, String timespan, String channelID, String merchantType,
                String sign);

        Flowable<MccInfoBean> getMccInfo(String bodyID, String userCode, String timespan, String mccType, String keyword,
                String channelID, String sign);

        Flowable<AddMerchantBean> addMerchantFirst(String bodyID, String userCode, String timespan, String bodyDetailType,
                String merchantType, String agentID, String intoChannelID, String operationerID,
                String dockerID, String merchantName, String merchantShortName, String mcc,
                String receiptName, String provinceID, String cityID, String countyID,
                String detailAddress, String installAddress, String contactPersonal,
                String contactTelephone, String merchantID, String remark, String sign);

        Flowable<AddMerchantBean> addMerchantScond(String bodyID, String userCode, String timespan, String merchantID,
                String businessLicenseNumber, String businessLicenseBeginDay,
                String businessLicenseEndDay, String legalCerType, String legalName,
                String legalCerNumber, String legalCerBeginDay, String legalCerEndDay, String sign);

        Flowable<AddMerchantBean> addMerchantThird(String bodyID, String userCode, String timespan, String merchantID, String accountType,
                String accountNumber, String accountName, String bankID, String branchBankID,
                String settlePersonalContactNumber, String settlePersonalCerType,
                String settlePersonalCerID, String settlePersonalCerBeginDay,
                String settlePersonalCerEndDay, String sign);

        Flowable<AddMerchantBean> addMerchantFourth(String bodyID, String userCode, String timespan, String merchantID, String posInfo,
                String scanInfo, String sign);

        Flowable<AddMerchantBean> addMerchantFifth(String bodyID, String userCode, String timespan, String merchantID, String isOpenFQ,
                String t1DebitRate, String t1DebitTop, String t1CreditRate, String wxRate,
                String wxProductRate, String aliRate, String aliProductRate, String doubleT1DebitRate,
                String doubleT1DebitTop, String doubleT1CreditRate, String t0DebitRate, String t0DebitTop,
                String t0DebitProductRate, String t0CreditRate, String t0CreditProductRate,
                String unionCredit1000DownRate, String unionDebit1000DownRate,
                String unionCredit1000UpRate, String unionDebit1000UpRate, String unionDebit1000UpTop,
                String unionDebit1000DownTop, String txMode, String fq6Rate, String fq12Rate, String sign);

        Flowable<AddMerchantBean> addMerchantSixth(String bodyID, String userCode, String timespan, String merchantID, String apititude,
                String sign);

        Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType,
                String imageContent, String imageID, String sign);
    }

    interface View extends BaseView {
        void onGetMerchantInfo(MerchantDetailBean bean);

        void onGetProvinceList(AreaBean bean);

        void onGetCityList(AreaBean bean);

        void onGetDistrict(AreaBean bean);

        void onGetMccTypeList(MccTypeBean bean);

        void onGetMccInfoList(MccInfoBean bean);

        void onAddMerchantFirst(AddMerchantBean bean);

        void onAddMerchantSecond(AddMerchantBean bean);

        void onAddMerchantThird(AddMerchantBean bean);

        void onAddMerchantFourth(AddMerchantBean bean);

        void onAddMerchantFifth(AddMerchantBean bean);

        void onAddMerchantSixth(AddMerchantBean bean);

        void onUploadPic(UploadPicBean bean);
    }

    abstract class Presenter extends BasePresenter<EditContract.View, EditContract.Model> {
        public abstract void getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String sign);

        public abstract void getProvince(String bodyID, String userCode, String timespan, String sign, String parentAreaID);

        public abstract void getCity(String bodyID, String userCode, String timespan, String sign, String parentAreaID);

        public abstract void getDistrict(String bodyID, String userCode, String timespan, String sign, String parentAreaID);

        public abstract void getMccType(String bodyID, String userCode, String timespan, String channelID, String merchantType,
                String sign);

        public abstract void getMccInfo(String bodyID, String userCode, String timespan, String mccType, String keyword,
                String channelID, String sign);

        public abstract void addMerchantFirst(String bodyID, String userCode, String timespan, String bodyDetailType,
                String merchantType, String agentID, String intoChannelID, String operationerID,
                String dockerID, String merchantName, String merchantShortName, String mcc,
                String receiptName, String provinceID, String cityID, String countyID,
                String detailAddress, String installAddress, String contactPersonal,
                String contactTelephone, String merchantID, String remark, String sign);

        public abstract void addMerchantSecond(String bodyID, String userCode, String timespan, String merchantID,
                String businessLicenseNumber, String businessLicenseBeginDay,
                String businessLicenseEndDay, String legalCerType, String legalName,
                String legalCerNumber, String legalCerBeginDay, String legalCerEndDay, String sign);

        public abstract void addMerchantThird(String bodyID, String userCode, String timespan, String merchantID, String accountType,
                String accountNumber, String accountName, String bankID, String branchBankID,
                String settlePersonalContactNumber, String settlePersonalCerType,
                String settlePersonalCerID, String settlePersonalCerBeginDay,
                String settlePersonalCerEndDay, String sign);

        public abstract void addMerchantFourth(String bodyID, String userCode, String timespan, String merchantID, String posInfo,
                String scanInfo, String sign);

        public abstract void addMerchantFifth(String bodyID, String userCode, String timespan, String merchantID, String isOpenFQ,
                String t1DebitRate, String t1DebitTop, String t1CreditRate, String wxRate,
                String wxProductRate, String aliRate, String aliProductRate, String doubleT1DebitRate,
                String doubleT1DebitTop, String doubleT1CreditRate, String t0DebitRate, String t0DebitTop,
                String t0DebitProductRate, String t0CreditRate, String t0CreditProductRate,
                String unionCredit1000DownRate, String unionDebit1000DownRate,
                String unionCredit1000UpRate, String unionDebit1000UpRate, String unionDebit1000UpTop,
                String unionDebit1000DownTop, String txMode, String fq6Rate, String fq12Rate, String sign);

        public abstract void addMerchantSixth(String bodyID, String userCode, String timespan, String merchantID, String apititude,
                String sign);

        public abstract void upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType,
                String imageContent, String imageID, String sign);
    }
}
