/*
 * Defines the MVP roles for an agent's channel-category rates. Model returns one Flowable per
 * request. Presenter declares the same four requests as void methods, and View has one callback
 * per result. The shapes line up so that each Model result matches the View callback of the same
 * name. Every request carries bodyID, userCode, timespan and signStr together with agentID.
 */
package com.dravivan.merchant.service.rate;

import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * 服务商通道大类费率: 可设置的通道大类, 费率详情, 设置, 复制
 */
public interface SetChannelRateContract {

    /**
     * The four methods pair one-to-one with the Presenter's: list categories, set a rate, copy
     * rates and read one category's detail.
     */
    interface Model extends BaseModel {
        Flowable<ChannelCategoryBean> getAgentSetRateChannelCategory(String bodyID, String userCode, String timespan,
                                                                     String agentID, String signStr);

        Flowable<ResComBean> setAgentChannelCategoryRate(String bodyID, String userCode, String timespan, String agentID,
                                                         String channelCategoryID, String rateInfo, String signStr);

        /**
         * Copies from sourceChannelCategoryID to targetChannelCategoryID for one agentID; both are
         * Strings, so passing them in the wrong order still compiles.
         */
        Flowable<ResComBean> copyAgentChannelCategoryRate(String bodyID, String userCode, String timespan, String agentID,
                                                          String sourceChannelCategoryID, String targetChannelCategoryID,
                                                          String signStr);

        Flowable<ChannelRateDetail> getAgentChannelCategoryRateDetail(String bodyID, String userCode, String timespan,
                                                                      String agentID, String channelCategoryID, String signStr);
    }

    /**
     * Set and copy both report a ResComBean, so each has its own callback to tell the two results
     * apart.
     */
    interface View extends BaseView {
        void onGetAgentSetRateChannelCategory(ChannelCategoryBean bean);

        void onSetAgentChannelCategoryRate(ResComBean bean);

        void onGetAgentChannelCategoryRateDetail(ChannelRateDetail bean);

        void onCopyAgentChannelCategoryRate(ResComBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAgentSetRateChannelCategory(String bodyID, String userCode, String timespan,
                                                            String agentID, String signStr);

        /**
         * rateInfo is a single String, so the caller encodes the whole rate set for a category
         * before calling.
         */
        public abstract void setAgentChannelCategoryRate(String bodyID, String userCode, String timespan, String agentID,
                                                         String channelCategoryID, String rateInfo, String signStr);

        public abstract void copyAgentChannelCategoryRate(String bodyID, String userCode, String timespan, String agentID,
                                                          String sourceChannelCategoryID, String targetChannelCategoryID,
                                                          String signStr);

        public abstract void getAgentChannelCategoryRateDetail(String bodyID, String userCode, String timespan,
                                                               String agentID, String channelCategoryID, String signStr);
    }
}
