package com.dravivan.merchant.enter.bind;

import com.dravivan.merchant.bean.BindBean;
import com.dravivan.merchant.bean.QrCodeBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.UnBindBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Each method subscribes to its model call and hands the result to the matching view callback.
 * Errors arrive as a message string and are only toasted.
 */
public class BindPresenter extends BindContract.Presenter {

    @Override
    public void getMerchantQrcode(String device_token, String store_id, String type, String page, String page_size) {
        mModel.getMerchantQrcode(device_token, store_id, type, page, page_size)
                .subscribe(new RxSubscriber<QrCodeBean>(mContext,true) {
                    @Override
                    protected void _onNext(QrCodeBean qrCodeBean) {
                        mView.onQRList(qrCodeBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // The view gets no failure callback, so a screen waiting for onQRList,
                        // onBind or the others cannot rely on one to reset its state.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getStoreList(String device_token, String store_name, String permissions, String status, String agent_id, String store_level, String page, String page_size) {
        mModel.getStoreList(device_token, store_name, permissions, status, agent_id, store_level, page, page_size)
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
    public void bindQRCode(String device_token, String store_id, String type, String mchNum, String mchName, String nonce_str, String remarks) {
        // The bind and unbind results reach the view unchecked. Any status fields in BindBean or
        // UnBindBean are left to the view to inspect.
        mModel.bindQRCode(device_token,store_id,type,mchNum,mchName,nonce_str,remarks)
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
    public void unBindQRCode(String device_token, String merchant_id, String mch_num, String type, String nonce_str) {
        mModel.unBindQRCode(device_token,merchant_id,mch_num,type,nonce_str)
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
