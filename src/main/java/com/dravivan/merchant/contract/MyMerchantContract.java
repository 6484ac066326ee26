/*
 * Declares the merchant list screen: paged merchant queries and counts, Wx and Zfb authorization
 * codes for one merchant, and a body status check, each answered by its own View callback.
 */
package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.AuthBean;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface MyMerchantContract {

    interface Model extends BaseModel {
        /**
         * getMerchantCount takes the same arguments, and both return MyMerchantListBean.
         */
        Flowable<MyMerchantListBean> getMyMerchant(String bodyID, String userCode, String timespan, String merStatus, String condition, String pageSize, String startPage, String signStr);

        /**
         * getWxAuthCode and getZfbAuthQrCode take identical arguments and both return AuthBean;
         * onWxAuth and onZfbAuth are the only way to tell the results apart.
         */
        Flowable<AuthBean> getWxAuthCode(String bodyID, String userCode, String timespan, String merchantID, String signStr);

        Flowable<AuthBean> getZfbAuthQrCode(String bodyID, String userCode, String timespan, String merchantID, String signStr);

        /**
         * Same signature as getBodyStatus in HomeContract and ActContract.ActHomeModel, with
         * Password right after bodyID.
         */
        Flowable<AutoBean> getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr);

        /**
         * Results go to onMerchantCount rather than onMyMerchantList, though both carry
         * MyMerchantListBean.
         */
        Flowable<MyMerchantListBean> getMerchantCount(String bodyID, String userCode, String timespan, String merStatus, String condition, String pageSize, String startPage, String signStr);
    }

    /**
     * Five callbacks, matching the five Model requests one to one.
     */
    interface View extends BaseView {
        void onMyMerchantList(MyMerchantListBean bean);

        void onWxAuth(AuthBean bean);

        void onZfbAuth(AuthBean bean);

        void onGetBodyStatus(AutoBean bean);

        void onMerchantCount(MyMerchantListBean bean);
    }

    /**
     * pageSize comes before startPage in both paged methods here, the reverse of the inventory and
     * terminal calls elsewhere, so arguments copied across contracts must be swapped.
     */
    abstract class Presenter extends BasePresenter<MyMerchantContract.View, MyMerchantContract.Model> {
        /**
         * @param bodyID
         * @param userCode
         * @param timespan
         * @param merStatus 全字段查询传-1
         * @param condition
         * @param signStr
         */
        public abstract void getMyMerchant(String bodyID, String userCode, String timespan, String merStatus,
                                           String condition, String pageSize, String startPage, String signStr);

        //商户小程序功能_微信授权登录接口
        public abstract void getWxAuthCode(String bodyID, String userCode, String timespan, String merchantID,
                                           String signStr);

        public abstract void getZfbAuthQrCode(String bodyID, String userCode, String timespan, String merchantID,
                                              String signStr);

        public abstract void getBodyStatus(String bodyID, String Password, String userCode, String timespan,
                                           String signStr);

        public abstract void getMerchantCount(String bodyID, String userCode, String timespan, String merStatus,
                                              String condition, String pageSize, String startPage, String signStr);
    }
}
