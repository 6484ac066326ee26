/*
 * Loads two sets of data from the model and hands each result to the view. getActHomeData fetches
 * the screen's ActHomeDataBean and getBodyStatus fetches an AutoBean. Each request is subscribed
 * to as soon as its method runs, success goes to its own view callback, and an error message is
 * shown as a toast. Neither call waits for the other, so their callbacks can arrive in either
 * order.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.ActHomeDataBean;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.contract.ActContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

public class ActHomePresenter extends ActContract.ActHomePresenter {
    @Override
    public void getActHomeData(String bodyID, String userCode, String timespan, String signStr) {
        // mModel, mView and mContext are not assigned in this class, so they have to be in place
        // before this runs. The subscriber is built with true as its second argument.
        mModel.getActHomeData(bodyID, userCode, timespan, signStr).subscribe(new RxSubscriber<ActHomeDataBean>(mContext, true) {
            @Override
            protected void _onNext(ActHomeDataBean actHomeDataBean) {
                mView.onGetActHomeData(actHomeDataBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    @Override
    public void getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr) {
        // Password is the second argument, between bodyID and userCode, and is forwarded in that
        // position. Unlike getActHomeData, the subscriber gets false as its second argument.
        // Errors use showShortToast from a different ToastUtils class than the one imported at the
        // top.
        mModel.getBodyStatus(bodyID, Password, userCode, timespan, signStr)
                .subscribe(new RxSubscriber<AutoBean>(mContext, false) {
                    @Override
                    protected void _onNext(AutoBean body) {
                        mView.onGetBodyStatus(body);
                    }

                    @Override
                    protected void _onError(String message) {
                        com.xusangbo.basemoudle.utils.ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
