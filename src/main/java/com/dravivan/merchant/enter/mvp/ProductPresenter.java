/*
 * Runs the four ProductContract requests the same way. It passes the arguments to mModel,
 * subscribes with an RxSubscriber built from mContext and true, and on a result calls the View
 * callback of the matching name. An error reaches _onError as a message and is shown as a short
 * toast on mContext, with no View callback. The class has no state of its own. mModel, mView and
 * mContext are inherited from BasePresenter and must be set before the first call.
 */
package com.dravivan.merchant.enter.mvp;

import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.enter.mvp.bean.BankActivityAreaBean;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class ProductPresenter extends ProductContract.Presenter {
    @Override
    public void getChannelCategory(String bodyID, String userCode, String timespan, String agentID, String flag, String signStr) {
        mModel.getChannelCategory(bodyID, userCode, timespan, agentID, flag, signStr)
                .subscribe(new RxSubscriber<ChannelCategoryBean>(mContext, true) {
                    @Override
                    protected void _onNext(ChannelCategoryBean bean) {
                        mView.onGetChannelCategory(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failure reaches the user only through this toast; onGetChannelCategory
                        // is not called.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr) {
        mModel.getNotJoinBankActivity(bodyID, userCode, timespan, agentID, channelId, Flag, signStr)
                .subscribe(new RxSubscriber<ChannelBean>(mContext, true) {
                    @Override
                    protected void _onNext(ChannelBean bean) {
                        // The not-joined and joined lookups both yield ChannelBean, so the
                        // callback chosen here is the only thing that tells the View which list
                        // arrived.
                        mView.onGetNotJoinBankActivity(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getJoinBankActivityArea(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr) {
        // The area result arrives apart from the channel lists, so a caller wanting both issues
        // two requests and handles two callbacks.
        mModel.getJoinBankActivityArea(bodyID, userCode, timespan, agentID, channelId, Flag, signStr)
                .subscribe(new RxSubscriber<BankActivityAreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(BankActivityAreaBean bean) {
                        mView.onGetJoinBankActivityArea(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr) {
        // cityID goes sixth, after channelId. It is the one argument not shared with
        // getJoinBankActivityArea.
        mModel.getJoinBankActivity(bodyID, userCode, timespan, agentID, channelId, cityID, Flag, signStr)
                .subscribe(new RxSubscriber<ChannelBean>(mContext, true) {
                    @Override
                    protected void _onNext(ChannelBean bean) {
                        mView.onGetJoinBankActivity(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
