package com.dravivan.merchant.enter.mvp;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Each method subscribes once and hands the response to the matching view callback. Nothing is
 * cached, so calling a method twice sends two requests.
 */
public class ContractPresenter extends ContractContract.Presenter {
    @Override
    public void commit4SendContractMsg(String versionCode, String deviceType, String channel, String orderID, String url, String appId) {
        // mModel, mView and mContext come from BasePresenter and are used directly, so they must
        // be set before any of these methods runs.
        mModel.commit4SendContractMsg(versionCode, deviceType, channel, orderID, url, appId)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        // The bean reaches the view as received, with no null or status check. The
                        // view must inspect it.
                        mView.onCommit4SendContractMsg(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void commit4ConfirmContractMsg(String versionCode, String deviceType, String channel, String orderID, String address, String beginDate, String time) {
        mModel.commit4ConfirmContractMsg(versionCode, deviceType, channel, orderID, address, beginDate, time)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        mView.onCommit4ConfirmContractMsg(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void commit4MerchantAuto(String versionCode, String deviceType, String channel, String orderID, String type, String orderType) {
        mModel.commit4MerchantAuto(versionCode, deviceType, channel, orderID, type, orderType)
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
