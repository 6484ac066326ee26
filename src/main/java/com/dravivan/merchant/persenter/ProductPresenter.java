package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.constant.ProductContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Presenter for the later add-merchant steps: merchant info, the fourth, fifth and sixth
 * submissions, and picture upload. Its contract is imported from the constant package, not
 * contract.
 */
public class ProductPresenter extends ProductContract.Presenter {


    /**
     * The view receives onGetMerchantInfo only when the request succeeds.
     */
    @Override
    public void getMerchantInfo(String loginToken, String rpId, String inId, String language, String appSource) {
        mModel.getMerchantInfo(loginToken, rpId, inId, language, appSource)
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

    /**
     * rate is forwarded as a string with merchantId. Nothing here parses or range-checks it.
     */
    @Override
    public void addMerchantFourth(String loginToken, String rpId, String inId, String language, String appSource, String merchantId, String rate) {
        mModel.addMerchantFourth(loginToken, rpId, inId, language, appSource, merchantId, rate)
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
     * addMerchantFifth exactly. A swapped pair still compiles. Parameter names such as
     * businessLincense are used as they stand.
     */
    @Override
    public void addMerchantFifth(String loginToken, String rpId, String inId, String language, String appSource,
                                 String merchantId, String balanceCycle, String parentBank, String parentCode, String bankName,
                                 String bankCode, String bankAccount, String spareTel, String qq, String wxNumber,
                                 String email, String branchArea, String branch, String openingBank, String cardNumber,
                                 String holderName, String licenseTypes, String businessLincense, String organizationCode,
                                 String corpIdcard, String openingPermit, String posLicense, String netAudit, String businessPossess,
                                 String openingLicense) {
        mModel.addMerchantFifth(loginToken, rpId, inId, language, appSource, merchantId, balanceCycle, parentBank, parentCode,
                bankName, bankCode, bankAccount, spareTel, qq, wxNumber, email, branchArea, branch, openingBank,
                cardNumber, holderName, licenseTypes, businessLincense, organizationCode, corpIdcard, openingPermit,
                posLicense, netAudit, businessPossess, openingLicense)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        mView.onAddMerchantFifth(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * The sixth step takes only flowNo and no merchantId, unlike the fourth and fifth steps.
     */
    @Override
    public void addMerchantSixth(String loginToken, String rpId, String inId, String language, String appSource, String flowNo) {
        mModel.addMerchantSixth(loginToken, rpId, inId, language, appSource, flowNo)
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

    /**
     * In this method appSource comes before language, the reverse of the other calls in this
     * class. Keep the model call in the same order.
     */
    @Override
    public void upLoadPic(String loginToken, String rpId, String inId, String appSource, String language, String merchantCode, String type, String fileName) {
        mModel.upLoadPic(loginToken,rpId,inId,appSource,language, merchantCode, type, fileName)
                .subscribe(new RxSubscriber<UploadPicBean>(mContext,true) {
                    @Override
                    protected void _onNext(UploadPicBean bean) {
                        mView.onUploadPic(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
