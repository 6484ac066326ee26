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
 * Presenter for the withdrawal flow. It has two preview calls and two confirm calls. The get*
 * forms send transId and money as separate fields, while the others send one prebuilt bodys
 * string. Each reports to a different view callback, so they are not interchangeable.
 */
public class ActWithdrawPresenter extends ActContract.ActWithdrawPresenter {
    @Override
    public void getWithdrawPage(String versionBusinessType, String versionSignType, String deviceId, String uuid, String storeNum) {
        mModel.getWithdrawPage(versionBusinessType, versionSignType, deviceId, uuid, storeNum)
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
    public void getWithdrawPreview(String signType, String version, String deviceId, String uuid,
                                   String transId, String money) {
        mModel.getWithdrawPreview(signType, version, deviceId, uuid, transId, money)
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
    public void withdrawPreview(String businessType, String signType, String version, String deviceId,
                                String uuid, String bodys) {
        // The result is PreviewInfo from the benefit package, not ActWithdrawPreviewBean.
        mModel.withdrawPreview(businessType, signType, version, deviceId, uuid, bodys)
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
    public void getConfirmWithdraw(String signType, String deviceId, String version, String uuid,
                                   String transId, String money) {
        // The order here is signType, deviceId, version, unlike getWithdrawPreview's signType,
        // version, deviceId. The model must take the same order, because all are Strings and a
        // swap would still compile.
        mModel.getConfirmWithdraw(signType, deviceId, version, uuid, transId, money)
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
    public void confirmWithdraw(String signType, String deviceId, String versionBusinessType, String versionSignType,
                                String version, String uuid, String bodys) {
        // Confirmation returns UpLoadTaxBean rather than ActConfirmWithdrawBean, and the view
        // receives it through onConfirmWithdraw.
        mModel.confirmWithdraw(signType, deviceId, versionBusinessType, versionSignType, version, uuid, bodys)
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
