/*
 * Declares the MVP contract for editing a merchant and choosing its MCC. The Model returns one
 * RxJava Flowable per request, the View has one callback per result, and the abstract Presenter
 * repeats every Model method with a void return. It gathers all six submit steps, the picture
 * upload and the merchant read in one contract, along with three area lookups and two MCC lookups.
 * The shared calls carry the same parameter lists as in AddMerchantContract and ProductContract. A
 * change to one must be repeated in each contract that declares it.
 */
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
        /**
         * The only read of stored merchant data in this contract; the submit steps each return an
         * AddMerchantBean instead.
         */
        Flowable<MerchantDetailBean> getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String signStr);

        /**
         * getProvince, getCity and getDistrict share one signature and one result type, AreaBean,
         * so only the method name selects the level.
         */
        Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        /**
         * channelID is fourth here but sixth in getMccInfo, after mccType and keyword. With every
         * parameter a String, copying one call's order into the other compiles without warning.
         */
        Flowable<MccTypeBean> getMccType(String bodyID, String userCode, String timespan, String channelID, String merchantType,
                String signStr);

        Flowable<MccInfoBean> getMccInfo(String bodyID, String userCode, String timespan, String mccType, String keyword,
                String channelID, String signStr);

        /**
         * The later steps put MerchantID right after timespan, but this step places it near the
         * end, between ContactTelephone and Remark. With twenty-three Strings, a misplaced
         * argument still compiles.
         */
        Flowable<AddMerchantBean> addMerchantFirst(String bodyID, String userCode, String timespan, String BodyDetailType,
                String MerchantType, String AgentID, String IntoChannelID, String OperationerID,
                String DockerID, String MerchantName, String MerchantShortName, String Mcc,
                String ReceiptName, String ProvinceID, String CityID, String CountyID,
                String DetailAddress, String InstallAddress, String ContactPersonal,
                String ContactTelephone, String MerchantID, String Remark, String signStr);

        /**
         * Declared here as addMerchantScond, but the Presenter uses addMerchantSecond and the View
         * uses onAddMerchantSecond, so renaming one leaves the others as they are.
         */
        Flowable<AddMerchantBean> addMerchantScond(String bodyID, String userCode, String timespan, String MerchantID,
                String BusinessLicenseNumber, String BusinessLicenseBeginDay,
                String BusinessLicenseEndDay, String LegalCerType, String LegalName,
                String LegalCerNumber, String LegalCerBeginDay, String LegalCerEndDay, String signStr);

        Flowable<AddMerchantBean> addMerchantThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType,
                String AccountNumber, String AccountName, String BankID, String BranchBankID,
                String SettlePersonalContactNumber, String SettlePersonalCerType,
                String SettlePersonalCerID, String SettlePersonalCerBeginDay,
                String SettlePersonalCerEndDay, String signStr);

        Flowable<AddMerchantBean> addMerchantFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosInfo,
                String ScanInfo, String signStr);

        /**
         * Keeps the same thirty-argument order as ProductContract's addMerchantFifth: IsOpenFQ
         * leads right after MerchantID, and TXMode, FQ6Rate and FQ12Rate follow the union fields
         * before the sign.
         */
        Flowable<AddMerchantBean> addMerchantFifth(String bodyID, String userCode, String timespan, String MerchantID, String IsOpenFQ,
                String T1DebitRate, String T1DebitTop, String T1CreditRate, String WXRate,
                String WXProductRate, String AliRate, String AliProductRate, String DoubleT1DebitRate,
                String DoubleT1DebitTop, String DoubleT1CreditRate, String T0DebitRate, String T0DebitTop,
                String T0DebitProductRate, String T0CreditRate, String T0CreditProductRate,
                String UnionCredit1000DownRate, String UnionDebit1000DownRate,
                String UnionCredit1000UpRate, String UnionDebit1000UpRate, String UnionDebit1000UpTop,
                String UnionDebit1000DownTop, String TXMode, String FQ6Rate, String FQ12Rate, String signStr);

        Flowable<AddMerchantBean> addMerchantSixth(String bodyID, String userCode, String timespan, String MerchantID, String Apititude,
                String signStr);

        /**
         * The only call here that returns UploadPicBean; its result goes to onUploadPic, separate
         * from the six step callbacks.
         */
        Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType,
                String imageBase64, String imageID, String signStr);
    }

    /**
     * Declares thirteen callbacks, one per Model method, and each takes the bean type that its
     * method's Flowable emits.
     */
    interface View extends BaseView {
        void onGetMerchantInfo(MerchantDetailBean bean);

        /**
         * All three area callbacks take AreaBean, so the level of a result is known only from
         * which callback received it.
         */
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

    /**
     * Each abstract method copies a Model signature except addMerchantSecond, whose Model
     * counterpart is spelled addMerchantScond.
     */
    abstract class Presenter extends BasePresenter<EditContract.View, EditContract.Model> {
        public abstract void getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String signStr);

        /**
         * Keeps the Model's order with signStr before ParentAreaID, unlike the sign-last order of
         * every other method in this Presenter.
         */
        public abstract void getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getMccType(String bodyID, String userCode, String timespan, String channelID, String merchantType,
                String signStr);

        public abstract void getMccInfo(String bodyID, String userCode, String timespan, String mccType, String keyword,
                String channelID, String signStr);

        /**
         * An implementation forwarding to the Model must pass all twenty-three Strings in this
         * exact order, with MerchantID near the end.
         */
        public abstract void addMerchantFirst(String bodyID, String userCode, String timespan, String BodyDetailType,
                String MerchantType, String AgentID, String IntoChannelID, String OperationerID,
                String DockerID, String MerchantName, String MerchantShortName, String Mcc,
                String ReceiptName, String ProvinceID, String CityID, String CountyID,
                String DetailAddress, String InstallAddress, String ContactPersonal,
                String ContactTelephone, String MerchantID, String Remark, String signStr);

        public abstract void addMerchantSecond(String bodyID, String userCode, String timespan, String MerchantID,
                String BusinessLicenseNumber, String BusinessLicenseBeginDay,
                String BusinessLicenseEndDay, String LegalCerType, String LegalName,
                String LegalCerNumber, String LegalCerBeginDay, String LegalCerEndDay, String signStr);

        public abstract void addMerchantThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType,
                String AccountNumber, String AccountName, String BankID, String BranchBankID,
                String SettlePersonalContactNumber, String SettlePersonalCerType,
                String SettlePersonalCerID, String SettlePersonalCerBeginDay,
                String SettlePersonalCerEndDay, String signStr);

        public abstract void addMerchantFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosInfo,
                String ScanInfo, String signStr);

        public abstract void addMerchantFifth(String bodyID, String userCode, String timespan, String MerchantID, String IsOpenFQ,
                String T1DebitRate, String T1DebitTop, String T1CreditRate, String WXRate,
                String WXProductRate, String AliRate, String AliProductRate, String DoubleT1DebitRate,
                String DoubleT1DebitTop, String DoubleT1CreditRate, String T0DebitRate, String T0DebitTop,
                String T0DebitProductRate, String T0CreditRate, String T0CreditProductRate,
                String UnionCredit1000DownRate, String UnionDebit1000DownRate,
                String UnionCredit1000UpRate, String UnionDebit1000UpRate, String UnionDebit1000UpTop,
                String UnionDebit1000DownTop, String TXMode, String FQ6Rate, String FQ12Rate, String signStr);

        public abstract void addMerchantSixth(String bodyID, String userCode, String timespan, String MerchantID, String Apititude,
                String signStr);

        /**
         * imageBase64 is a String, so the image is encoded before this call; merchantID, imageType
         * and imageID are passed alongside it.
         */
        public abstract void upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType,
                String imageBase64, String imageID, String signStr);
    }
}
