/*
 * Merchant-list and authorization presenter. Each method passes its arguments straight to the
 * inherited mModel, subscribes an RxSubscriber on mContext, sends the reply bean to a matching
 * mView callback and turns a failure into a short toast. getMerchantCount and getMyMerchant share
 * one argument list and reply type but differ in the subscriber flag and the callback. The two
 * auth calls share AuthBean but go to separate callbacks. Nothing is cached between calls.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AuthBean;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.contract.MyMerchantContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class MyMerchantPresenter extends MyMerchantContract.Presenter {

    @Override
    public void getMerchantCount(String bodyID, String userCode, String timespan, String merStatus, String condition, String pageSize, String startPage,String signStr) {
        // Same request shape as getMyMerchant, yet the subscriber gets false and the result goes
        // to onMerchantCount, so the view can tell a count reply from a page reply by which
        // callback fires.
        mModel.getMerchantCount(bodyID, userCode, timespan, merStatus, condition, pageSize, startPage,signStr)
                .subscribe(new RxSubscriber<MyMerchantListBean>(mContext,false) {
                    @Override
                    protected void _onNext(MyMerchantListBean bean) {
                        mView.onMerchantCount(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * pageSize and startPage are passed through as strings. No paging state is kept here, so the
     * caller must track the current page.
     */
    @Override
    public void getMyMerchant(String bodyID, String userCode, String timespan, String merStatus, String condition, String pageSize, String startPage, String signStr) {
        mModel.getMyMerchant(bodyID, userCode, timespan, merStatus, condition, pageSize, startPage, signStr)
                .subscribe(new RxSubscriber<MyMerchantListBean>(mContext,true) {
                    @Override
                    protected void _onNext(MyMerchantListBean bean) {
                        // The list page is delivered whole to onMyMerchantList; merging it with
                        // earlier pages is up to the view.
                        mView.onMyMerchantList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr) {
        // Argument order here is bodyID, Password, userCode. Password sits second, unlike the
        // other methods where userCode directly follows bodyID, and the model call keeps that
        // order.
        mModel.getBodyStatus(bodyID, Password, userCode, timespan, signStr)
                .subscribe(new RxSubscriber<AutoBean>(mContext,false) {
                    @Override
                    protected void _onNext(AutoBean bean) {
                        mView.onGetBodyStatus(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    @SuppressWarnings("unchecked")
    public  void getWxAuthCode(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        // Takes the same five arguments as getZfbAuthQrCode. Both expect AuthBean, and only the
        // callback, onWxAuth here, tells the view which kind arrived.
        mModel.getWxAuthCode(bodyID, userCode, timespan, merchantID, signStr)
                .subscribe(new RxSubscriber<AuthBean>(mContext,true) {
                    @Override
                    protected void _onNext(AuthBean bean) {
                        mView.onWxAuth(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getZfbAuthQrCode(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        // Mirror of getWxAuthCode with the reply routed to onZfbAuth; a failure in either shows a
        // toast and calls no view method.
        mModel.getZfbAuthQrCode(bodyID, userCode, timespan, merchantID, signStr)
                .subscribe(new RxSubscriber<AuthBean>(mContext,true) {
                    @Override
                    protected void _onNext(AuthBean bean) {
                        mView.onZfbAuth(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
