/*
 * Groups the three roles of the QR-code binding screen: a Model that returns one Flowable per
 * request, a View with one callback per result type, and a Presenter typed on both through
 * BasePresenter. Each Presenter method mirrors a Model method with the same String parameters in
 * the same order, and each Model result type matches exactly one View callback.
 */
package com.dravivan.merchant.enter.bind;

import com.dravivan.merchant.bean.BindBean;
import com.dravivan.merchant.bean.QrCodeBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.UnBindBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface BindContract {

    interface Model extends BaseModel {

        Flowable<QrCodeBean> getMerchantQrcode(String bodyID,String userCode,String timespan,String MerchantID,String signStr);

        Flowable<StoreListBean> getStoreList(String bodyID,String userCode,String timespan,String merchantID,String storeName,String StartPage,String pageSize,String signStr);

        Flowable<BindBean> bindQRCode(String bodyID,String userCode,String timespan,String MerchantID,String QrCodeID,String StoreID,String signStr);

        Flowable<UnBindBean> unBindQRCode(String bodyID,String userCode,String timespan,String QrCodeID, String signStr);
    }


    /**
     * Callbacks receive the response beans. In BindPresenter they are called only on success, and
     * errors never reach them.
     */
    interface View extends BaseView {
        void onQRList(QrCodeBean qrCodeBean);
        void onStoreListBean(StoreListBean storeListBean);
        void onBind(BindBean bindBean);
        void onUnBind(UnBindBean unBindBean);
    }

    /**
     * Declared as an abstract class rather than an interface so it can extend BasePresenter, which
     * supplies the view, model and context that implementations use.
     */
    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getMerchantQrcode(String bodyID,String userCode,String timespan,String MerchantID,String signStr);

        public abstract void getStoreList(String bodyID,String userCode,String timespan,String merchantID,String storeName,String StartPage,String pageSize,String signStr);

        public abstract void bindQRCode(String bodyID,String userCode,String timespan,String MerchantID,String QrCodeID,String StoreID,String signStr);

        public abstract void unBindQRCode(String bodyID,String userCode,String timespan,String QrCodeID,String signStr);
    }

}
