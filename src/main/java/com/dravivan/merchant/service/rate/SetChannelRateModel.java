/*
 * Implements SetChannelRateContract.Model by sending each request straight to the Api.getDefault()
 * method of the same name and returning its Flowable composed with RxSchedulers.io_main(). It
 * holds no fields, so one instance can serve any number of requests. It never builds signStr,
 * which the caller computes from the same values it passes in.
 */
package com.dravivan.merchant.service.rate;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class SetChannelRateModel implements SetChannelRateContract.Model {

    @Override
    public Flowable<ChannelCategoryBean> getAgentSetRateChannelCategory(String bodyID, String userCode, String timespan,
                                                                        String agentID, String signStr) {
        return Api.getDefault().getAgentSetRateChannelCategory(bodyID, userCode, timespan, agentID, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * rateInfo passes through untouched, and the result is the same ResComBean type that the copy
     * request returns.
     */
    @Override
    public Flowable<ResComBean> setAgentChannelCategoryRate(String bodyID, String userCode, String timespan, String agentID,
                                                            String channelCategoryID, String rateInfo, String signStr) {
        return Api.getDefault().setAgentChannelCategoryRate(bodyID, userCode, timespan, agentID, channelCategoryID, rateInfo, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Source comes before target both here and in the Api call, and that order decides the copy
     * direction.
     */
    @Override
    public Flowable<ResComBean> copyAgentChannelCategoryRate(String bodyID, String userCode, String timespan, String agentID,
                                                             String sourceChannelCategoryID, String targetChannelCategoryID,
                                                             String signStr) {
        return Api.getDefault().copyAgentChannelCategoryRate(bodyID, userCode, timespan, agentID, sourceChannelCategoryID,
                targetChannelCategoryID, signStr).compose(RxSchedulers.io_main());
    }

    /**
     * Returns ChannelRateDetail from this package, while the category list comes back as
     * ChannelCategoryBean.
     */
    @Override
    public Flowable<ChannelRateDetail> getAgentChannelCategoryRateDetail(String bodyID, String userCode, String timespan,
                                                                         String agentID, String channelCategoryID, String signStr) {
        return Api.getDefault().getAgentChannelCategoryRateDetail(bodyID, userCode, timespan, agentID, channelCategoryID, signStr)
                .compose(RxSchedulers.io_main());
    }
}
