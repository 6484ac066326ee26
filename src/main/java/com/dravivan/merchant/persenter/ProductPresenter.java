/*
 * Later merchant-entry steps: this presenter loads a merchant's saved details and submits the
 * fourth, fifth and sixth entry steps and image uploads. Each is one model call keyed by a
 * merchant id. Every method subscribes an RxSubscriber built with mContext and true, sends the
 * reply bean to its own mView callback and shows a toast on failure. The step methods all reply
 * with AddMerchantBean, yet no order among them is enforced here. Sequencing and carrying the
 * merchant id between steps is left to the caller.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.constant.ProductContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class ProductPresenter extends ProductContract.Presenter {


    @Override
    public void getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        // The detail bean goes to onGetMerchantInfo; nothing from it is copied into the step calls
        // below.
        mModel.getMerchantInfo(bodyID, userCode, timespan, merchantID, signStr)
                .subscribe(new RxSubscriber<MerchantDetailBean>(mContext,true) {
                    @Override
                    protected void _onNext(MerchantDetailBean bean) {
                        mView.onGetMerchantInfo(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void addMerchantFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosInfo, String ScanInfo, String signStr) {
        // PosInfo and ScanInfo are single Strings passed through unchanged; any structure inside
        // them is built by the caller.
        mModel.addMerchantFourth(bodyID, userCode, timespan, MerchantID, PosInfo, ScanInfo, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        mView.onAddMerchantFourth(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * Thirty String arguments are forwarded positionally, so the order must match the model's
     * addMerchantFifth exactly. A swapped pair still compiles.
     */
    @Override
    public void addMerchantFifth(String bodyID, String userCode, String timespan, String MerchantID, String IsOpenFQ,
                                 String T1DebitRate, String T1DebitTop, String T1CreditRate, String WXRate, String WXProductRate,
                                 String AliRate, String AliProductRate, String DoubleT1DebitRate, String DoubleT1DebitTop, String DoubleT1CreditRate,
                                 String T0DebitRate, String T0DebitTop, String T0DebitProductRate, String T0CreditRate, String T0CreditProductRate,
                                 String UnionCredit1000DownRate, String UnionDebit1000DownRate, String UnionCredit1000UpRate, String UnionDebit1000UpRate,
                                 String UnionDebit1000UpTop, String UnionDebit1000DownTop, String TXMode, String FQ6Rate, String FQ12Rate,
                                 String signStr) {
        // In this fixed order the four Union rates go Down before Up, while the two Union tops go
        // Up before Down. Copying one group's pattern onto the other would swap values without a
        // compile error.
        mModel.addMerchantFifth(bodyID, userCode, timespan, MerchantID, IsOpenFQ, T1DebitRate, T1DebitTop, T1CreditRate, WXRate,
                WXProductRate, AliRate, AliProductRate, DoubleT1DebitRate, DoubleT1DebitTop, DoubleT1CreditRate, T0DebitRate, T0DebitTop, T0DebitProductRate, T0CreditRate,
                T0CreditProductRate, UnionCredit1000DownRate, UnionDebit1000DownRate, UnionCredit1000UpRate, UnionDebit1000UpRate, UnionDebit1000UpTop, UnionDebit1000DownTop,
                TXMode, FQ6Rate, FQ12Rate, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        // Each step's reply goes to its own callback, so onAddMerchantFifth fires
                        // only for this request.
                        mView.onAddMerchantFifth(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void addMerchantSixth(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        // One String field plus the merchant id; the reply reaches onAddMerchantSixth like the
        // other steps' AddMerchantBean replies.
        mModel.addMerchantSixth(bodyID, userCode, timespan, MerchantID, Apititude, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        mView.onAddMerchantSixth(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr) {
        // imageBase64 carries the image as one String, so the whole payload passes through this
        // call; imageType and imageID are forwarded unchanged alongside it.
        mModel.upLoadPic(bodyID,userCode,timespan,merchantID,imageType, imageBase64, imageID, signStr)
                .subscribe(new RxSubscriber<UploadPicBean>(mContext,true) {
                    @Override
                    protected void _onNext(UploadPicBean bean) {
                        mView.onUploadPic(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Upload failure, like every other failure in this class, reaches the user
                        // only as a toast.
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
