/*
 * Starts each binding request by subscribing to the matching model Flowable and routes the
 * outcome. A successful response goes to the single View callback for its type, while an error
 * message is shown as a short toast and the view gets no call. mModel, mView and mContext come
 * from BasePresenter and must be set before any method runs. Only the QR-code fetch passes true as
 * the second RxSubscriber argument; the other three pass false.
 */
package com.dravivan.merchant.enter.bind;

import com.dravivan.merchant.bean.BindBean;
import com.dravivan.merchant.bean.QrCodeBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.UnBindBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class BindPresenter extends BindContract.Presenter {

    @Override
    public void getMerchantQrcode(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        mModel.getMerchantQrcode(bodyID, userCode, timespan, MerchantID, signStr)
                .subscribe(new RxSubscriber<QrCodeBean>(mContext,true) {
                    @Override
                    protected void _onNext(QrCodeBean qrCodeBean) {
                        mView.onQRList(qrCodeBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors arrive here only as a message string, so the original throwable
                        // is not available to this handler.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getStoreList(String bodyID, String userCode, String timespan, String merchantID, String storeName, String StartPage, String pageSize, String signStr) {
        mModel.getStoreList(bodyID, userCode, timespan, merchantID, storeName, StartPage, pageSize, signStr)
                .subscribe(new RxSubscriber<StoreListBean>(mContext,false) {
                    @Override
                    protected void _onNext(StoreListBean storeListBean) {
                        mView.onStoreListBean(storeListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void bindQRCode(String bodyID, String userCode, String timespan, String MerchantID, String QrCodeID, String StoreID, String signStr) {
        // Forwards MerchantID, QrCodeID and StoreID in that order. The BindBean is handed to
        // onBind as received, without any check of its contents.
        mModel.bindQRCode(bodyID,userCode,timespan,MerchantID,QrCodeID,StoreID,signStr)
                .subscribe(new RxSubscriber<BindBean>(mContext,false) {
                    @Override
                    protected void _onNext(BindBean bindBean) {
                        mView.onBind(bindBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void unBindQRCode(String bodyID, String userCode, String timespan, String QrCodeID, String signStr) {
        // Unlike bindQRCode, no MerchantID or StoreID is sent; QrCodeID is the only identifier
        // besides the caller fields.
        mModel.unBindQRCode(bodyID,userCode,timespan,QrCodeID,signStr)
                .subscribe(new RxSubscriber<UnBindBean>(mContext,false) {
                    @Override
                    protected void _onNext(UnBindBean unBindBean) {
                        mView.onUnBind(unBindBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
