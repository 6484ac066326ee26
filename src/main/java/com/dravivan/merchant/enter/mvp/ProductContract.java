/*
 * Declares the Model, View and Presenter for four requests, which return ChannelCategoryBean,
 * BankActivityAreaBean and, from two of them, ChannelBean. Each Model method has a Presenter
 * method with the same arguments and a View callback named "on" plus its name with a capital.
 * ProductPresenter is what links them.
 */
package com.dravivan.merchant.enter.mvp;

import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.enter.mvp.bean.BankActivityAreaBean;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface ProductContract {

    interface Model extends BaseModel {
        Flowable<ChannelCategoryBean> getChannelCategory(String bodyID, String userCode, String timespan, String agentID, String flag, String signStr);
        /**
         * getNotJoinBankActivity and getJoinBankActivityArea share one signature, so the same
         * argument values can be passed to either.
         */
        Flowable<ChannelBean> getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr);
        Flowable<BankActivityAreaBean> getJoinBankActivityArea(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr);
        /**
         * Takes the same arguments as getJoinBankActivityArea, plus cityID after channelId.
         */
        Flowable<ChannelBean> getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr);

    }

    interface View extends BaseView{
        void onGetChannelCategory(ChannelCategoryBean bean);
        /**
         * onGetNotJoinBankActivity and onGetJoinBankActivity both receive a ChannelBean, so a View
         * can tell the two lists apart only by which callback fired.
         */
        void onGetNotJoinBankActivity(ChannelBean bean);
        void onGetJoinBankActivityArea(BankActivityAreaBean bean);
        void onGetJoinBankActivity(ChannelBean bean);

    }

    /**
     * Every method is abstract, so ProductPresenter has to override all four for the class to
     * compile.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getChannelCategory(String bodyID, String userCode, String timespan, String agentID, String flag, String signStr);
        public abstract void getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr);
        public abstract void getJoinBankActivityArea(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr);
        public abstract void getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr);

    }
}
