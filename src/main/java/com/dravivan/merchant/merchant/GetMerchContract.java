/*
 * Declares the MVP contract for the merchant screens. The Model returns each server call as an
 * RxJava Flowable. The Presenter declares a method with the same name and parameters for each
 * Model call. The View receives each result through a callback typed with the bean that call
 * emits. A screen implementing View talks to a Presenter built on this View and Model.
 */
package com.dravivan.merchant.merchant;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.BusinessBean;
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.bean.ElcContract;
import com.dravivan.merchant.bean.MirMerchantBean;
import com.dravivan.merchant.bean.OtherBean;
import com.dravivan.merchant.bean.PrepositionBean;
import com.dravivan.merchant.merchant.subsidy.SubsidyBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface GetMerchContract {


    /**
     * Every request carries a timespan and a signStr, and all take userCode and a merchant id. All
     * but getPolicyInfo take bodyID, and the four commit-style calls also take Apititude before
     * signStr.
     */
    interface Model extends BaseModel {

        Flowable<BusinessBean> getBusinessMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        Flowable<MirMerchantBean> getMirMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        Flowable<CompanyBean> getCompanyMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        Flowable<OtherBean> getOtherMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        Flowable<AddMerchantBean> addMerchantSixth(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr);

        Flowable<PrepositionBean> preposition4Commit(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr);

        Flowable<AddMerchantBean> commit4MerchantAuto(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr);

        Flowable<AddMerchantBean> commit4Contract(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr);

        /**
         * Takes merchantID before timespan, unlike the other calls; since all parameters are
         * Strings, swapping them still compiles.
         */
        Flowable<ElcContract> getElcContract(String bodyID, String userCode, String merchantID, String timespan, String signStr);

        Flowable<SubsidyBean> getPolicyInfo(String userCode, String timespan, String MerchantID, String signStr);
    }

    /**
     * Most callback names are "on" plus the request name. The exceptions are onReposition4Commit
     * for preposition4Commit, onGetContract for getElcContract, and onGetMirMerchantInfo, which
     * matches the contract name rather than the API's getMircoMerchantInfo.
     */
    interface View extends BaseView {

        void onGetBusinessMerchantInfo(BusinessBean bean);

        void onGetMirMerchantInfo(MirMerchantBean bean);

        void onGetCompanyMerchantInfo(CompanyBean bean);

        void onGetOtherMerchantInfo(OtherBean bean);

        /**
         * addMerchantSixth, commit4MerchantAuto and commit4Contract all deliver an
         * AddMerchantBean, each through its own callback, so a screen can tell which step
         * answered.
         */
        void onAddMerchantSixth(AddMerchantBean bean);

        void onReposition4Commit(PrepositionBean bean);

        void onCommit4MerchantAuto(AddMerchantBean bean);

        void onCommit4Contract(AddMerchantBean bean);

        void onGetContract(ElcContract bean);

        void onGetPolicyInfo(SubsidyBean bean);
    }

    /**
     * Typed on this contract's View and Model, so an implementation reaches both through their
     * specific methods without casting.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getBusinessMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        public abstract void getMirMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        public abstract void getCompanyMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        public abstract void getOtherMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        public abstract void addMerchantSixth(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr);

        public abstract void preposition4Commit(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr);

        public abstract void commit4MerchantAuto(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr);

        public abstract void commit4Contract(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr);

        public abstract void getElcContract(String bodyID, String userCode, String merchantID, String timespan, String signStr);

        public abstract void getPolicyInfo(String userCode, String timespan, String MerchantID, String signStr);
    }
}
