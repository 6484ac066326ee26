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
 * Bridges the merchant screens to the model. Each method starts one request and hands a successful
 * result to the matching mView callback. On failure it only shows the error message as a short
 * toast, and the view gets no callback.
 */
public class GetMerchantPresenter extends GetMerchContract.Presenter {

    /**
     * Arguments reach the model in exactly the order received. That order differs between methods
     * (here token comes before timestamp), so callers must follow each signature rather than a
     * shared pattern.
     */
    @Override
    public void getBusinessMerchantInfo(String appKey, String version, String token, String timestamp, String data) {
        mModel.getBusinessMerchantInfo(appKey, version, token, timestamp, data)
                .subscribe(new RxSubscriber<BusinessBean>(mContext, true) {

                    @Override
                    protected void _onNext(BusinessBean businessBean) {
                        mView.onGetBusinessMerchantInfo(businessBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * This has the same shape as the business query; only the model call, bean type and view
     * callback change.
     */
    @Override
    public void getMirMerchantInfo(String appKey, String version, String token, String timestamp, String data) {
        mModel.getMirMerchantInfo(appKey, version, token, timestamp, data)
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
    public void getCompanyMerchantInfo(String appKey, String version, String token, String timestamp, String data) {
        mModel.getCompanyMerchantInfo(appKey, version, token, timestamp, data)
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
    public void getOtherMerchantInfo(String appKey, String version, String token, String timestamp, String data) {
        mModel.getOtherMerchantInfo(appKey, version, token, timestamp, data)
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

    /**
     * Unlike the info queries, timestamp comes before token here. Swapping them at the call site
     * would still compile, since both are strings.
     */
    @Override
    public void addMerchantSixth(String appKey, String version, String timestamp, String token, String tag, String merchantCode) {
        mModel.addMerchantSixth(appKey, version, timestamp, token, tag, merchantCode)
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
     * merchantCode sits between timestamp and data, and the result is delivered through
     * onReposition4Commit.
     */
    @Override
    public void preposition4Commit(String appKey, String version, String token, String timestamp, String merchantCode, String data) {
        mModel.preposition4Commit(appKey, version, token, timestamp, merchantCode, data)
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

    /**
     * This takes merchantNo rather than merchantCode, again with timestamp before token.
     */
    @Override
    public void commit4MerchantAuto(String appKey, String version, String timestamp, String token, String merchantNo, String data) {
        mModel.commit4MerchantAuto(appKey, version, timestamp, token, merchantNo, data)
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

    /**
     * There is no token parameter; merchantCode and merchantName are sent alongside data.
     */
    @Override
    public void commit4Contract(String appKey, String version, String timestamp, String merchantCode, String merchantName, String data) {
        mModel.commit4Contract(appKey, version, timestamp, merchantCode, merchantName, data)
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
     * The order here is appKey, merchantCode, timestamp, version, token, which matches no other
     * method in this class.
     */
    @Override
    public void getElcContract(String appKey, String merchantCode, String timestamp, String version, String token) {
        mModel.getElcContract(appKey, merchantCode, timestamp, version, token)
                .subscribe(new RxSubscriber<ElcContract>(mContext, true) {

                    @Override
                    protected void _onNext(ElcContract elcContract) {
                        mView.onGetContract(elcContract);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Sends neither token nor data, only the merchant ID with key, version and timestamp; the
     * result arrives as a SubsidyBean.
     */
    @Override
    public void getPolicyInfo(String appKey, String version, String timestamp, String merchantID) {
        mModel.getPolicyInfo(appKey, version, timestamp, merchantID)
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
