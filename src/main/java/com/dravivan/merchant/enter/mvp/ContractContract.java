/*
 * Declares the Model, View and Presenter for three requests that each yield an AddMerchantBean.
 * The Model returns each request as a Flowable. ContractPresenter subscribes to it and passes the
 * bean to the View callback named "on" plus the request's name, starting with a capital.
 */
package com.dravivan.merchant.enter.mvp;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface ContractContract {

    interface Model extends BaseModel {
        Flowable<AddMerchantBean> commit4SendContractMsg(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr);
        /**
         * Takes the same Strings as commit4SendContractMsg, with verifyCode added before signStr.
         * Since every argument is a String, a swapped pair still compiles.
         */
        Flowable<AddMerchantBean> commit4ConfirmContractMsg(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String verifyCode, String signStr);
        Flowable<AddMerchantBean> commit4MerchantAuto(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr);

    }

    interface View extends BaseView{
        void onCommit4SendContractMsg(AddMerchantBean bean);
        void onCommit4ConfirmContractMsg(AddMerchantBean bean);
        void onCommit4MerchantAuto(AddMerchantBean bean);

    }

    /**
     * Its type arguments are what let ContractPresenter call mView and mModel as this contract's
     * View and Model.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void commit4SendContractMsg(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr);
        public abstract void commit4ConfirmContractMsg(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String verifyCode, String signStr);
        public abstract void commit4MerchantAuto(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr);

    }
}
