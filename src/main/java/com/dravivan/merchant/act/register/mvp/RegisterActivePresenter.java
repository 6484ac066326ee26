/*
 * Drives the registration screens by turning each Presenter call into a subscription on the
 * Model's Flowable. Every method follows one pattern: call the Model method with the same
 * arguments, then subscribe with an RxSubscriber built from mContext and true. A successful bean
 * goes to the matching View callback, and a failure shows a short toast with the error message.
 * mModel, mView and mContext are inherited from BasePresenter, so they must be set before any
 * request method runs.
 */
package com.dravivan.merchant.act.register.mvp;

import com.dravivan.merchant.act.register.ActivityMerchants;
import com.dravivan.merchant.act.register.BankActivityInfo;
import com.dravivan.merchant.act.register.MerSignInfo;
import com.dravivan.merchant.bean.BankActivityUploadPicBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Has no fields of its own; all state here is the inherited view, model and context.
 */
public class RegisterActivePresenter extends RegisterActiveContract.Presenter {


    @Override
    public void signBankActivity(String bodyID, String userCode, String timespan, String MerchantID, String OperType,
                                 String AccountName, String phone, String BankActivityID, String RepDataInfos, String signStr) {

        // The subscription is not stored, so this class cannot cancel a request once it has been
        // sent. The subscriber alone decides what happens when the response arrives.
        mModel.signBankActivity(bodyID, userCode, timespan, MerchantID, OperType,
                AccountName, phone, BankActivityID, RepDataInfos, signStr)
                .subscribe(new RxSubscriber<ResComBean>(mContext, true) {
                    @Override
                    protected void _onNext(ResComBean resComBean) {
                        // The bean goes to the View unchanged. Any check of its status or contents
                        // is left to onSignBankActivity.
                        mView.onSignBankActivity(resComBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors end here: only the message string reaches the toast, and the View
                        // gets no callback. A screen waiting on onSignBankActivity hears nothing
                        // after a failure.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });

    }


    @Override
    public void getMerchantInfo4BankActivity(String bodyID, String userCode, String timespan, String bankActivityID,
                                             String merchantInfo, String pageSize, String startPage, String signStr) {

        // Paging strings pass through unchanged, so the page number and size a list screen asks
        // for are exactly what the Model receives.
        mModel.getMerchantInfo4BankActivity(bodyID, userCode, timespan, bankActivityID,
                merchantInfo, pageSize, startPage, signStr)
                .subscribe(new RxSubscriber<ActivityMerchants>(mContext, true) {
                    @Override
                    protected void _onNext(ActivityMerchants activityMerchants) {
                        mView.onGetMerchantInfo4BankActivity(activityMerchants);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });

    }


    @Override
    public void getBankActivityInfo(String bodyID, String userCode, String timespan, String channelId,
                                    String keyword, String signStr) {

        mModel.getBankActivityInfo(bodyID, userCode, timespan, channelId, keyword, signStr)
                .subscribe(new RxSubscriber<BankActivityInfo>(mContext, true) {
                    @Override
                    protected void _onNext(BankActivityInfo bankActivityInfo) {
                        // The callback receives the whole BankActivityInfo; the Presenter does no
                        // paging or filtering of its own.
                        mView.onGetBankActivityInfo(bankActivityInfo);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }


    @Override
    public void getBankActivityChannelCategoryInfo(String bodyID, String userCode, String timespan, String signStr) {

        mModel.getBankActivityChannelCategoryInfo(bodyID, userCode, timespan, signStr)
                .subscribe(new RxSubscriber<ChannelCategoryBean>(mContext, true) {
                    @Override
                    protected void _onNext(ChannelCategoryBean channelCategoryBean) {
                        // The category bean is passed straight on. Any follow-up request, such as
                        // loading channels for a chosen category, must be started by the View.
                        mView.onGetBankActivityChannelCategoryInfo(channelCategoryBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }


    @Override
    public void getBankActivityChannelInfo(String bodyID, String userCode, String timespan, String categoryId,
                                           String signStr) {

        mModel.getBankActivityChannelInfo(bodyID, userCode, timespan, categoryId, signStr)
                .subscribe(new RxSubscriber<ChannelBean>(mContext, true) {
                    @Override
                    protected void _onNext(ChannelBean channelBean) {
                        mView.onGetBankActivityChannelInfo(channelBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }


    @Override
    public void getMerSignInfo(String bodyID, String userCode, String timespan, String MerchantID,
                               String BankActivityID, String signStr) {

        mModel.getMerSignInfo(bodyID, userCode, timespan, MerchantID, BankActivityID, signStr)
                .subscribe(new RxSubscriber<MerSignInfo>(mContext, true) {
                    @Override
                    protected void _onNext(MerSignInfo merSignInfo) {
                        // Same success path as the other requests: the View gets the bean as the
                        // Model delivered it.
                        mView.onGetMerSignInfo(merSignInfo);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }


    @Override
    public void bankActivityUploadPic(String bodyID, String userCode, String timespan, String MerchantID,
                                      String BankActivityID, String ImgBase64, String signStr) {

        // Sends the Base64 image in a single request. No progress is reported, only the final bean
        // or an error toast.
        mModel.bankActivityUploadPic(bodyID, userCode, timespan, MerchantID, BankActivityID, ImgBase64, signStr)
                .subscribe(new RxSubscriber<BankActivityUploadPicBean>(mContext, true) {
                    @Override
                    protected void _onNext(BankActivityUploadPicBean uploadPicBean) {
                        mView.onUploadPic(uploadPicBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // As on every error path in this class, a failure shows a toast but leaves
                        // the View uncalled, so an upload screen is not told the image failed.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }


}
