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
         * page, count and key follow the four identifiers. getMerchantCount swaps page and count
         * for startTime and endTime, yet both return MyMerchantListBean.
         */
        Flowable<MyMerchantListBean> getMyMerchant(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo, String boundTerminalNo, String page, String count, String key);

        /**
         * getWxAuthCode and getZfbAuthQrCode take identical arguments and both return AuthBean.
         * Only onWxAuth or onZfbAuth separates the results.
         */
        Flowable<AuthBean> getWxAuthCode(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo, String boundTerminalNo);

        Flowable<AuthBean> getZfbAuthQrCode(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo, String boundTerminalNo);

        /**
         * Unlike the getBodyStatus in HomeContract and ActContract, this one takes merchant and
         * terminal numbers, not type, key, status and dateStr.
         */
        Flowable<AutoBean> getBodyStatus(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo, String boundTerminalNo);

        Flowable<MyMerchantListBean> getMerchantCount(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo, String boundTerminalNo, String startTime, String endTime, String key);
    }

    interface View extends BaseView {
        void onMyMerchantList(MyMerchantListBean bean);

        void onWxAuth(AuthBean bean);

        void onZfbAuth(AuthBean bean);

        void onGetBodyStatus(AutoBean bean);

        /**
         * Shares MyMerchantListBean with onMyMerchantList. Which callback fires is the only signal
         * of which request answered.
         */
        void onMerchantCount(MyMerchantListBean bean);
    }

    abstract class Presenter extends BasePresenter<MyMerchantContract.View, MyMerchantContract.Model> {
        /**
         * @param token
         * @param loginMerchantNo
         * @param loginTerminalNo
         * @param boundMerchantNo 全字段查询传-1
         * @param boundTerminalNo
         * @param key
         */
        public abstract void getMyMerchant(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo,
                                           String boundTerminalNo, String page, String count, String key);

        //商户小程序功能_微信授权登录接口
        public abstract void getWxAuthCode(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo,
                                           String boundTerminalNo);

        public abstract void getZfbAuthQrCode(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo,
                                              String boundTerminalNo);

        public abstract void getBodyStatus(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo,
                                           String boundTerminalNo);

        public abstract void getMerchantCount(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo,
                                              String boundTerminalNo, String startTime, String endTime, String key);
    }
}
