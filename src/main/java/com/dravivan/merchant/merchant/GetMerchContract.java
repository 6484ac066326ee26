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


    interface Model extends BaseModel {

        Flowable<BusinessBean> getBusinessMerchantInfo(String bodyid, String UserCode, String timespan, String sign, String md5);

        Flowable<MirMerchantBean> getMirMerchantInfo(String bodyid, String UserCode, String timespan, String sign, String md5);

        Flowable<CompanyBean> getCompanyMerchantInfo(String bodyid, String UserCode, String timespan, String sign, String md5);

        Flowable<OtherBean> getOtherMerchantInfo(String bodyid, String UserCode, String timespan, String sign, String md5);

        Flowable<AddMerchantBean> addMerchantSixth(String bodyid, String UserCode, String timespan, String data, String sign, String encryptData);

        Flowable<PrepositionBean> preposition4Commit(String bodyid, String UserCode, String timespan, String data, String sign, String encryptData);

        Flowable<AddMerchantBean> commit4MerchantAuto(String bodyid, String UserCode, String timespan, String data, String sign, String encryptData);

        Flowable<AddMerchantBean> commit4Contract(String bodyid, String UserCode, String timespan, String data, String sign, String encryptData);

        Flowable<ElcContract> getElcContract(String bodyid, String UserCode, String timespan, String sign, String md5);

        Flowable<SubsidyBean> getPolicyInfo(String bodyid, String UserCode, String timespan, String sign);
    }

    interface View extends BaseView {

        void onGetBusinessMerchantInfo(BusinessBean bean);

        void onGetMirMerchantInfo(MirMerchantBean bean);

        void onGetCompanyMerchantInfo(CompanyBean bean);

        void onGetOtherMerchantInfo(OtherBean bean);

        void onAddMerchantSixth(AddMerchantBean bean);

        void onReposition4Commit(PrepositionBean bean);

        void onCommit4MerchantAuto(AddMerchantBean bean);

        void onCommit4Contract(AddMerchantBean bean);

        void onGetContract(ElcContract bean);

        void onGetPolicyInfo(SubsidyBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getBusinessMerchantInfo(String bodyid, String UserCode, String timespan, String sign, String md5);

        public abstract void getMirMerchantInfo(String bodyid, String UserCode, String timespan, String sign, String md5);

        public abstract void getCompanyMerchantInfo(String bodyid, String UserCode, String timespan, String sign, String md5);

        public abstract void getOtherMerchantInfo(String bodyid, String UserCode, String timespan, String sign, String md5);

        public abstract void addMerchantSixth(String bodyid, String UserCode, String timespan, String data, String sign, String encryptData);

        public abstract void preposition4Commit(String bodyid, String UserCode, String timespan, String data, String sign, String encryptData);

        public abstract void commit4MerchantAuto(String bodyid, String UserCode, String timespan, String data, String sign, String encryptData);

        public abstract void commit4Contract(String bodyid, String UserCode, String timespan, String data, String sign, String encryptData);

        public abstract void getElcContract(String bodyid, String UserCode, String timespan, String sign, String md5);

        public abstract void getPolicyInfo(String bodyid, String UserCode, String timespan, String sign);
    }
}
