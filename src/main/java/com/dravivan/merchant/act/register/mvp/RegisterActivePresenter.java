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
 * Each method subscribes to the Model's Flowable and routes the outcome. A successful item goes to
 * the View callback for that request, and an error message is shown as a short toast.
 */
public class RegisterActivePresenter extends RegisterActiveContract.Presenter {


    @Override
    public void signBankActivity(String param1, String param2, String param3, String param4, String param5,
                                 String param6, String param7, String param8, String param9, String param10) {

        mModel.signBankActivity(param1, param2, param3, param4, param5,
                param6, param7, param8, param9, param10)
                .subscribe(new RxSubscriber<ResComBean>(mContext, true) {
                    @Override
                    protected void _onNext(ResComBean resComBean) {
                        // The whole ResComBean is forwarded unread. Whether the signing was
                        // accepted is left to the View to read from it.
                        mView.onSignBankActivity(resComBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only the message reaches the user. The View gets no failure callback, so
                        // it cannot react to a failed request itself.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });

    }


    @Override
    public void getMerchantInfo4BankActivity(String param1, String param2, String param3, String param4,
                                             String param5, String param6, String param7, String param8) {

        mModel.getMerchantInfo4BankActivity(param1, param2, param3, param4,
                param5, param6, param7, param8)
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
    public void getBankActivityInfo(String param1, String param2, String param3, String param4,
                                    String param5, String param6) {

        mModel.getBankActivityInfo(param1, param2, param3, param4, param5, param6)
                .subscribe(new RxSubscriber<BankActivityInfo>(mContext, true) {
                    @Override
                    protected void _onNext(BankActivityInfo bankActivityInfo) {
                        mView.onGetBankActivityInfo(bankActivityInfo);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }


    @Override
    public void getBankActivityChannelCategoryInfo(String param1, String param2, String param3, String param4) {

        mModel.getBankActivityChannelCategoryInfo(param1, param2, param3, param4)
                .subscribe(new RxSubscriber<ChannelCategoryBean>(mContext, true) {
                    @Override
                    protected void _onNext(ChannelCategoryBean channelCategoryBean) {
                        mView.onGetBankActivityChannelCategoryInfo(channelCategoryBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }


    @Override
    public void getBankActivityChannelInfo(String param1, String param2, String param3, String param4,
                                           String param5) {

        mModel.getBankActivityChannelInfo(param1, param2, param3, param4, param5)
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
    public void getMerSignInfo(String param1, String param2, String param3, String param4,
                               String param5, String param6) {

        mModel.getMerSignInfo(param1, param2, param3, param4, param5, param6)
                .subscribe(new RxSubscriber<MerSignInfo>(mContext, true) {
                    @Override
                    protected void _onNext(MerSignInfo merSignInfo) {
                        mView.onGetMerSignInfo(merSignInfo);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }


    @Override
    public void bankActivityUploadPic(String param1, String param2, String param3, String param4,
                                      String param5, String param6, String param7) {

        mModel.bankActivityUploadPic(param1, param2, param3, param4, param5, param6, param7)
                .subscribe(new RxSubscriber<BankActivityUploadPicBean>(mContext, true) {
                    @Override
                    protected void _onNext(BankActivityUploadPicBean uploadPicBean) {
                        // The upload result goes to onUploadPic, not to a callback named after
                        // this method.
                        mView.onUploadPic(uploadPicBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }


}
