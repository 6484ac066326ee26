package com.dravivan.merchant.service.rate;

import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class SetChannelRatePresenter extends SetChannelRateContract.Presenter {

    //获取可设置费率的通道大类
    @Override
    public void getAgentSetRateChannelCategory(String bodyId, String userCode, String timespan, String agentId, String sign) {
        mModel.getAgentSetRateChannelCategory(bodyId,userCode,timespan,agentId,sign)
                .subscribe(new RxSubscriber<ChannelCategoryBean>(mContext,true) {
                    @Override
                    protected void _onNext(ChannelCategoryBean channelCategoryBean) {
                        mView.onGetAgentSetRateChannelCategory(channelCategoryBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
    //设置通道大类费率
    @Override
    public void setAgentChannelCategoryRate(String bodyId, String userCode, String timespan, String agentId, String channelId, String rate, String sign) {
        mModel.setAgentChannelCategoryRate(bodyId,userCode,timespan,agentId,channelId,rate,sign)
                .subscribe(new RxSubscriber<ResComBean>(mContext,true) {
                    @Override
                    protected void _onNext(ResComBean resComBean) {
                        mView.onSetAgentChannelCategoryRate(resComBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
    //复制通道大类费率
    @Override
    public void copyAgentChannelCategoryRate(String bodyId, String userCode, String timespan, String agentId, String channelId, String rate, String sign) {
        mModel.copyAgentChannelCategoryRate(bodyId,userCode,timespan,agentId,channelId,rate,sign)
                .subscribe(new RxSubscriber<ResComBean>(mContext,true) {
                    @Override
                    protected void _onNext(ResComBean resComBean) {
                        mView.onCopyAgentChannelCategoryRate(resComBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
    //获取通道大类费率详情
    @Override
    public void getAgentChannelCategoryRateDetail(String bodyId, String userCode, String timespan, String agentId, String channelId, String sign) {
        mModel.getAgentChannelCategoryRateDetail(bodyId,userCode,timespan,agentId,channelId,sign)
                .subscribe(new RxSubscriber<ChannelRateDetail>(mContext,true) {
                    @Override
                    protected void _onNext(ChannelRateDetail channelRateDetail) {
                        mView.onGetAgentChannelCategoryRateDetail(channelRateDetail);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
