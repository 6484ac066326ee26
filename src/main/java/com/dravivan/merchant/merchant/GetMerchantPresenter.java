/*
 * Relays merchant requests from a view to a model and routes each reply back. Every public method
 * passes its arguments unchanged to the same-named mModel call and subscribes an RxSubscriber
 * built with mContext and true. On success the typed bean goes to one matching mView callback. On
 * failure the message is only shown as a short toast through mContext. The methods share no state
 * except the inherited mModel, mView and mContext, which must be set before any request is made,
 * and they impose no call order on one another.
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
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Adds no fields of its own, and all ten request methods follow one shape: a model call, then a
 * subscriber with a success callback and an error toast. A new endpoint is added by copying that
 * shape with its own bean type and view callback.
 */
public class GetMerchantPresenter extends GetMerchContract.Presenter {

    /**
     * Arguments reach the model in exactly the order received. That order differs between methods,
     * so callers must follow each signature rather than a shared pattern.
     */
    @Override
    public void getBusinessMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        // The value returned by subscribe is discarded, so the presenter keeps no handle to the
        // request; repeated calls start separate requests that each report to the view on their
        // own.
        mModel.getBusinessMerchantInfo(bodyID, userCode, timespan, MerchantID, signStr)
                .subscribe(new RxSubscriber<BusinessBean>(mContext, true) {

                    @Override
                    protected void _onNext(BusinessBean businessBean) {
                        // The bean goes to the view as delivered, with no check of its content
                        // here; any status fields it carries must be inspected by the view.
                        mView.onGetBusinessMerchantInfo(businessBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failure ends here: the user sees the message as a toast, but mView gets
                        // no callback, so a view waiting on a reply hears nothing after an error.
                        // The same holds for every method in this class.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getMirMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        // Takes the same arguments in the same order as the business request; only the bean type,
        // MirMerchantBean, and the view callback differ.
        mModel.getMirMerchantInfo(bodyID, userCode, timespan, MerchantID, signStr)
                .subscribe(new RxSubscriber<MirMerchantBean>(mContext, true) {

                    @Override
                    protected void _onNext(MirMerchantBean mirMerchantBean) {
                        mView.onGetMirMerchantInfo(mirMerchantBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getCompanyMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        mModel.getCompanyMerchantInfo(bodyID, userCode, timespan, MerchantID, signStr)
                .subscribe(new RxSubscriber<CompanyBean>(mContext, true) {

                    @Override
                    protected void _onNext(CompanyBean companyBean) {
                        mView.onGetCompanyMerchantInfo(companyBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getOtherMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        mModel.getOtherMerchantInfo(bodyID, userCode, timespan, MerchantID, signStr)
                .subscribe(new RxSubscriber<OtherBean>(mContext, true) {

                    @Override
                    protected void _onNext(OtherBean otherBean) {
                        mView.onGetOtherMerchantInfo(otherBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void addMerchantSixth(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        // Unlike the lookups, this sends Apititude between MerchantID and signStr, and the three
        // commit-style methods below take the same six arguments in this order.
        mModel.addMerchantSixth(bodyID, userCode, timespan, MerchantID, Apititude, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {

                    @Override
                    protected void _onNext(AddMerchantBean addMerchantBean) {
                        mView.onAddMerchantSixth(addMerchantBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * The result is delivered through onReposition4Commit.
     */
    @Override
    public void preposition4Commit(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        mModel.preposition4Commit(bodyID, userCode, timespan, MerchantID, Apititude, signStr)
                .subscribe(new RxSubscriber<PrepositionBean>(mContext, true) {

                    @Override
                    protected void _onNext(PrepositionBean prepositionBean) {
                        mView.onReposition4Commit(prepositionBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void commit4MerchantAuto(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        // Returns the same AddMerchantBean type as addMerchantSixth and commit4Contract, so the
        // view tells these replies apart only by which callback fires, here onCommit4MerchantAuto.
        mModel.commit4MerchantAuto(bodyID, userCode, timespan, MerchantID, Apititude, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {

                    @Override
                    protected void _onNext(AddMerchantBean addMerchantBean) {
                        mView.onCommit4MerchantAuto(addMerchantBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void commit4Contract(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        mModel.commit4Contract(bodyID, userCode, timespan, MerchantID, Apititude, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {

                    @Override
                    protected void _onNext(AddMerchantBean addMerchantBean) {
                        mView.onCommit4Contract(addMerchantBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * The order here puts merchantID before timespan, which matches no other method in this
     * class.
     */
    @Override
    public void getElcContract(String bodyID, String userCode, String merchantID, String timespan, String signStr) {
        mModel.getElcContract(bodyID, userCode, merchantID, timespan, signStr)
                .subscribe(new RxSubscriber<ElcContract>(mContext, true) {

                    @Override
                    protected void _onNext(ElcContract elcContract) {
                        // The view callback is named onGetContract, not after this method, so look
                        // for it under that name in the view.
                        mView.onGetContract(elcContract);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Sends no bodyID, only MerchantID with userCode, timespan and signStr; the result arrives as
     * a SubsidyBean.
     */
    @Override
    public void getPolicyInfo(String userCode, String timespan, String MerchantID, String signStr) {
        // The model call likewise omits bodyID, and its four arguments keep the order received.
        mModel.getPolicyInfo(userCode, timespan, MerchantID, signStr)
                .subscribe(new RxSubscriber<SubsidyBean>(mContext, true) {

                    @Override
                    protected void _onNext(SubsidyBean subsidyBean) {
                        mView.onGetPolicyInfo(subsidyBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

}
