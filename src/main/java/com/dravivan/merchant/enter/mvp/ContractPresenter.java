/*
 * Runs each of the three requests by subscribing to the Model's Flowable with an RxSubscriber
 * built from mContext and true. A delivered AddMerchantBean is forwarded to the View callback for
 * the same request. An error arrives as a message string and is shown only as a short toast, and
 * the View is not told of it. mModel, mView and mContext come from BasePresenter and must be set
 * before any method here is called, or the first dereference throws.
 */
package com.dravivan.merchant.enter.mvp;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class ContractPresenter extends ContractContract.Presenter {
    @Override
    public void commit4SendContractMsg(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        // The method returns as soon as it has subscribed. The bean comes back only later, through
        // _onNext, and a failure only through _onError.
        mModel.commit4SendContractMsg(bodyID, userCode, timespan, MerchantID, Apititude, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        mView.onCommit4SendContractMsg(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void commit4ConfirmContractMsg(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String verifyCode, String signStr) {
        mModel.commit4ConfirmContractMsg(bodyID, userCode, timespan, MerchantID, Apititude, verifyCode, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        mView.onCommit4ConfirmContractMsg(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // The View gets no callback on failure, so a screen waiting for
                        // onCommit4ConfirmContractMsg hears nothing when this request fails.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void commit4MerchantAuto(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        mModel.commit4MerchantAuto(bodyID, userCode, timespan, MerchantID, Apititude, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        mView.onCommit4MerchantAuto(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
