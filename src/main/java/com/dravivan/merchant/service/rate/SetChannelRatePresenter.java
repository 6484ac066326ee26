/*
 * Presenter that sends four channel-category rate requests to mModel: list the categories, set a
 * category's rate, copy rates from one category to another, and fetch one category's rate detail.
 * Each method subscribes at once with an RxSubscriber built from mContext and true. A result goes
 * to the matching mView callback, and an error message is shown as a short toast. mModel, mView
 * and mContext are inherited fields that must be non-null before any method here runs.
 */
package com.dravivan.merchant.service.rate;

import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class SetChannelRatePresenter extends SetChannelRateContract.Presenter {

    //获取可设置费率的通道大类
    @Override
    public void getAgentSetRateChannelCategory(String bodyID, String userCode, String timespan, String agentID, String signStr) {
        // All arguments, including signStr, go to the model unchanged. The caller must build the
        // signature from the same values it passes here.
        mModel.getAgentSetRateChannelCategory(bodyID,userCode,timespan,agentID,signStr)
                .subscribe(new RxSubscriber<ChannelCategoryBean>(mContext,true) {
                    @Override
                    protected void _onNext(ChannelCategoryBean channelCategoryBean) {
                        // The whole bean is handed to the view without checks, so the view must
                        // handle an empty or failed response itself.
                        mView.onGetAgentSetRateChannelCategory(channelCategoryBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure the view gets no callback, only a toast, so any screen state
                        // that waits for a reply stays as it was.
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
    //设置通道大类费率
    @Override
    public void setAgentChannelCategoryRate(String bodyID, String userCode, String timespan, String agentID, String channelCategoryID, String rateInfo, String signStr) {
        // rateInfo is passed as an opaque string, and its format is set wherever the caller builds
        // it.
        mModel.setAgentChannelCategoryRate(bodyID,userCode,timespan,agentID,channelCategoryID,rateInfo,signStr)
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
    public void copyAgentChannelCategoryRate(String bodyID, String userCode, String timespan, String agentID, String sourceChannelCategoryID, String targetChannelCategoryID, String signStr) {
        // Rates are copied from sourceChannelCategoryID to targetChannelCategoryID under the same
        // agent, and the ResComBean reply goes to the view as is.
        mModel.copyAgentChannelCategoryRate(bodyID,userCode,timespan,agentID,sourceChannelCategoryID,targetChannelCategoryID,signStr)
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
    public void getAgentChannelCategoryRateDetail(String bodyID, String userCode, String timespan, String agentID, String channelCategoryID, String signStr) {
        mModel.getAgentChannelCategoryRateDetail(bodyID,userCode,timespan,agentID,channelCategoryID,signStr)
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
