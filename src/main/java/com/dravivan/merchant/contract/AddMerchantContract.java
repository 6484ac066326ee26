/*
 * Declares the MVP contract for the business-license and settlement-account steps. The Model
 * returns one Flowable per request and the View gets one callback per result. The abstract
 * Presenter, typed to both through BasePresenter, exposes void methods with the Model's parameter
 * lists. getMerchantInfo has the same signature here as in ProductContract and EditContract.
 */
package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * 商户入网第二、三步: 营业执照/法人信息, 结算账户
 */
public interface AddMerchantContract {
    /**
     * Values go by position in the order of the api fields, sign last. addMerchantScond is the
     * second step (AddMerchantSecondStep).
     */
    interface Model extends BaseModel {
        /**
         * The Model spells this method addMerchantScond while the Presenter and View use Second,
         * so a search or rename on one spelling misses the other.
         */
        Flowable<AddMerchantBean> addMerchantScond(String bodyID, String userCode, String timespan, String MerchantID,
                String BusinessLicenseNumber, String BusinessLicenseBeginDay,
                String BusinessLicenseEndDay, String LegalCerType, String LegalName,
                String LegalCerNumber, String LegalCerBeginDay, String LegalCerEndDay, String signStr);

        /**
         * Every field is a String, including the begin and end days, so this signature checks no
         * date format, account format or empty value.
         */
        Flowable<AddMerchantBean> addMerchantThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType,
                String AccountNumber, String AccountName, String BankID, String BranchBankID,
                String SettlePersonalContactNumber, String SettlePersonalCerType,
                String SettlePersonalCerID, String SettlePersonalCerBeginDay,
                String SettlePersonalCerEndDay, String signStr);

        /**
         * Reads the merchant record for merchantID with no step data, taking the same five
         * arguments as in the other two contracts.
         */
        Flowable<MerchantDetailBean> getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String signStr);
    }

    interface View extends BaseView {
        void onAddMerchantSecond(AddMerchantBean bean);

        void onAddMerchantThird(AddMerchantBean bean);

        void onGetMerchantInfo(MerchantDetailBean bean);
    }

    abstract class Presenter extends BasePresenter<AddMerchantContract.View, AddMerchantContract.Model> {
        /**
         * Forwards the Model's parameter order: the step fields start after MerchantID, which
         * comes right after timespan.
         */
        public abstract void addMerchantSecond(String bodyID, String userCode, String timespan, String MerchantID,
                String BusinessLicenseNumber, String BusinessLicenseBeginDay,
                String BusinessLicenseEndDay, String LegalCerType, String LegalName,
                String LegalCerNumber, String LegalCerBeginDay, String LegalCerEndDay, String signStr);

        public abstract void addMerchantThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType,
                String AccountNumber, String AccountName, String BankID, String BranchBankID,
                String SettlePersonalContactNumber, String SettlePersonalCerType,
                String SettlePersonalCerID, String SettlePersonalCerBeginDay,
                String SettlePersonalCerEndDay, String signStr);

        public abstract void getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String signStr);
    }
}
