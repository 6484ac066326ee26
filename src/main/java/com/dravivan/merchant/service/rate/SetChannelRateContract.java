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

    interface Model extends BaseModel {
        Flowable<ChannelCategoryBean> getAgentSetRateChannelCategory(String bodyId, String userCode, String timespan,
                                                                     String agentId, String sign);

        Flowable<ResComBean> setAgentChannelCategoryRate(String bodyId, String userCode, String timespan, String agentId,
                                                         String channelCategoryId, String rateInfo, String sign);

        Flowable<ResComBean> copyAgentChannelCategoryRate(String bodyId, String userCode, String timespan, String agentId,
                                                          String sourceChannelCategoryId, String targetChannelCategoryId,
                                                          String sign);

        Flowable<ChannelRateDetail> getAgentChannelCategoryRateDetail(String bodyId, String userCode, String timespan,
                                                                      String agentId, String channelCategoryId, String sign);
    }

    interface View extends BaseView {
        void onGetAgentSetRateChannelCategory(ChannelCategoryBean bean);

        void onSetAgentChannelCategoryRate(ResComBean bean);

        void onGetAgentChannelCategoryRateDetail(ChannelRateDetail bean);

        void onCopyAgentChannelCategoryRate(ResComBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAgentSetRateChannelCategory(String bodyId, String userCode, String timespan,
                                                            String agentId, String sign);

        public abstract void setAgentChannelCategoryRate(String bodyId, String userCode, String timespan, String agentId,
                                                         String channelCategoryId, String rateInfo, String sign);

        public abstract void copyAgentChannelCategoryRate(String bodyId, String userCode, String timespan, String agentId,
                                                          String sourceChannelCategoryId, String targetChannelCategoryId,
                                                          String sign);

        public abstract void getAgentChannelCategoryRateDetail(String bodyId, String userCode, String timespan,
                                                               String agentId, String channelCategoryId, String sign);
    }
}
