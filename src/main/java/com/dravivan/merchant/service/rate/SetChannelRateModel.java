package com.dravivan.merchant.service.rate;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class SetChannelRateModel implements SetChannelRateContract.Model {

    @Override
    public Flowable<ChannelCategoryBean> getAgentSetRateChannelCategory(String bodyId, String userCode, String timespan,
                                                                        String agentId, String sign) {
        return Api.getDefault().getAgentSetRateChannelCategory(bodyId, userCode, timespan, agentId, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ResComBean> setAgentChannelCategoryRate(String bodyId, String userCode, String timespan, String agentId,
                                                            String channelCategoryId, String rateInfo, String sign) {
        return Api.getDefault().setAgentChannelCategoryRate(bodyId, userCode, timespan, agentId, channelCategoryId, rateInfo, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ResComBean> copyAgentChannelCategoryRate(String bodyId, String userCode, String timespan, String agentId,
                                                             String sourceChannelCategoryId, String targetChannelCategoryId,
                                                             String sign) {
        return Api.getDefault().copyAgentChannelCategoryRate(bodyId, userCode, timespan, agentId, sourceChannelCategoryId,
                targetChannelCategoryId, sign).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ChannelRateDetail> getAgentChannelCategoryRateDetail(String bodyId, String userCode, String timespan,
                                                                         String agentId, String channelCategoryId, String sign) {
        return Api.getDefault().getAgentChannelCategoryRateDetail(bodyId, userCode, timespan, agentId, channelCategoryId, sign)
                .compose(RxSchedulers.io_main());
    }
}
