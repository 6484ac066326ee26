package com.dravivan.merchant.enter.bind;

import com.dravivan.merchant.bean.BindBean;
import com.dravivan.merchant.bean.QrCodeBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.UnBindBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * Ties the bind screen's model, view and presenter together. Each presenter method maps to one
 * model request and one view callback.
 */
public interface BindContract {

    interface Model extends BaseModel {

        /**
         * Paging values travel as strings, like every other parameter, so a swapped argument still
         * compiles. Callers must keep the positions straight.
         */
        Flowable<QrCodeBean> getMerchantQrcode(String device_token,String store_id,String type,String page,String page_size);

        Flowable<StoreListBean> getStoreList(String device_token,String store_name,String permissions,String status,String agent_id,String store_level,String page,String page_size);

        Flowable<BindBean> bindQRCode(String device_token,String store_id,String type,String mchNum,String mchName,String nonce_str,String remarks);

        Flowable<UnBindBean> unBindQRCode(String device_token,String merchant_id,String mch_num,String type, String nonce_str);
    }


    /**
     * The presenter calls these only on success. A failed request produces a toast instead.
     */
    interface View extends BaseView {
        void onQRList(QrCodeBean qrCodeBean);
        void onStoreListBean(StoreListBean storeListBean);
        void onBind(BindBean bindBean);
        void onUnBind(UnBindBean unBindBean);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getMerchantQrcode(String device_token,String store_id,String type,String page,String page_size);

        public abstract void getStoreList(String device_token,String store_name,String permissions,String status,String agent_id,String store_level,String page,String page_size);

        public abstract void bindQRCode(String device_token,String store_id,String type,String mchNum,String mchName,String nonce_str,String remarks);

        public abstract void unBindQRCode(String device_token,String merchant_id,String mch_num,String type,String nonce_str);
    }

}
