/*
 * Drives a withdrawal: load the page data for a wallet, preview an amount, then confirm it. Each
 * method forwards its arguments unchanged to the model call of the same name, subscribes at once
 * and sends the result to one view callback. An error message is shown as a toast. No state is
 * kept between calls, so the wallet ID and Money used in a preview must be passed again on
 * confirm, and nothing here checks that they match.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.ActConfirmWithdrawBean;
import com.dravivan.merchant.bean.ActWithdrawPageBean;
import com.dravivan.merchant.bean.ActWithdrawPreviewBean;
import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.PreviewInfo;
import com.dravivan.merchant.contract.ActContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

/**
 * Presenter for the withdrawal flow. It has two preview calls and two confirm calls. Each
 * reports to a different view callback, so they are not interchangeable.
 */
public class ActWithdrawPresenter extends ActContract.ActWithdrawPresenter {
    @Override
    public void getWithdrawPage(String bodyID, String userCode, String timespan, String WalletBodyID, String signStr) {
        // This request has no Money argument, unlike the preview and confirm calls, so it can run
        // before an amount is known.
        mModel.getWithdrawPage(bodyID, userCode, timespan, WalletBodyID, signStr)
                .subscribe(new RxSubscriber<ActWithdrawPageBean>(mContext, true) {
                    @Override
                    protected void _onNext(ActWithdrawPageBean actWithdrawPageBean) {
                        mView.onGetWithdrawPage(actWithdrawPageBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    @Override
    public void getWithdrawPreview(String bodyID, String userCode, String timespan, String WalletBodyID,
                                   String Money, String signStr) {
        // Money is a String forwarded as is. No parsing, sign or empty check happens here, so a
        // blank or malformed amount reaches the model unchanged.
        mModel.getWithdrawPreview(bodyID, userCode, timespan, WalletBodyID, Money, signStr)
                .subscribe(new RxSubscriber<ActWithdrawPreviewBean>(mContext, true) {
                    @Override
                    protected void _onNext(ActWithdrawPreviewBean actWithdrawPreviewBean) {
                        mView.onGetWithdrawPreview(actWithdrawPreviewBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    @Override
    public void withdrawPreview(String bodyID, String userCode, String timespan, String walletID,
                                String money, String signStr) {
        // Takes the same six arguments in the same order as getWithdrawPreview. The result,
        // however, is a PreviewInfo from the benefit package, delivered to onWithdrawPreview.
        mModel.withdrawPreview(bodyID, userCode, timespan, walletID, money, signStr)
                .subscribe(new RxSubscriber<PreviewInfo>(mContext, true) {
                    @Override
                    protected void _onNext(PreviewInfo previewInfo) {
                        mView.onWithdrawPreview(previewInfo);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    @Override
    public void getConfirmWithdraw(String bodyID, String userCode, String timespan, String WalletBodyID,
                                   String Money, String signStr) {
        // No password is sent on this path. The result is an ActConfirmWithdrawBean for
        // onGetConfirmWithdraw.
        mModel.getConfirmWithdraw(bodyID, userCode, timespan, WalletBodyID, Money, signStr)
                .subscribe(new RxSubscriber<ActConfirmWithdrawBean>(mContext, true) {
                    @Override
                    protected void _onNext(ActConfirmWithdrawBean actConfirmWithdrawBean) {
                        mView.onGetConfirmWithdraw(actConfirmWithdrawBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    @Override
    public void confirmWithdraw(String bodyID, String userCode, String timespan, String WalletID,
                                String Money, String PayPassword, String signStr) {
        // Unlike getConfirmWithdraw, this call also forwards PayPassword, placed between Money and
        // signStr. Its result is typed UpLoadTaxBean and goes to onConfirmWithdraw.
        mModel.confirmWithdraw(bodyID, userCode, timespan, WalletID, Money, PayPassword, signStr)
                .subscribe(new RxSubscriber<UpLoadTaxBean>(mContext, true) {
                    @Override
                    protected void _onNext(UpLoadTaxBean upLoadTaxBean) {
                        mView.onConfirmWithdraw(upLoadTaxBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }
}
