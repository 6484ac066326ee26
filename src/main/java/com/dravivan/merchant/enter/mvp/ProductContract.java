package com.dravivan.merchant.enter.mvp;

import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.enter.mvp.bean.BankActivityAreaBean;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * Contract for the product selection requests: channel categories, channel lists for not joining
 * or joining a bank activity, and the area list used for joined activities.
 */
public interface ProductContract {

    interface Model extends BaseModel {
        Flowable<ChannelCategoryBean> getChannelCategory(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName);
        /**
         * Returns ChannelBean like getJoinBankActivity. The two have separate view callbacks, so
         * the view can tell the results apart.
         */
        Flowable<ChannelBean> getNotJoinBankActivity(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName, String orderType);
        Flowable<BankActivityAreaBean> getJoinBankActivityArea(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName, String orderType);
        /**
         * Takes the same arguments as getJoinBankActivityArea, plus area at the end.
         */
        Flowable<ChannelBean> getJoinBankActivity(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName, String orderType, String area);

    }

    interface View extends BaseView{
        void onGetChannelCategory(ChannelCategoryBean bean);
        void onGetNotJoinBankActivity(ChannelBean bean);
        void onGetJoinBankActivityArea(BankActivityAreaBean bean);
        void onGetJoinBankActivity(ChannelBean bean);

    }

    /**
     * Presenter signatures mirror the model ones in order. All parameters are String, so a swapped
     * argument is not caught at compile time.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getChannelCategory(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName);
        public abstract void getNotJoinBankActivity(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName, String orderType);
        public abstract void getJoinBankActivityArea(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName, String orderType);
        public abstract void getJoinBankActivity(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName, String orderType, String area);

    }
}
