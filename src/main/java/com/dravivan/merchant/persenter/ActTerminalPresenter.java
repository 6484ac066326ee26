/*
 * Fetches pages of bound and unbound terminals for a keyword and passes each page to the view.
 * Both methods take the same seven arguments and both return an ActBindTerminalBean. They differ
 * only in the model call and the view callback, so what a result means depends on which callback
 * receives it. Failures become a toast with the error message.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.ActBindTerminalBean;
import com.dravivan.merchant.contract.ActContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

public class ActTerminalPresenter extends ActContract.ActTerminalPresenter {
    @Override
    public void getActBindTerminal(String bodyID, String userCode, String timespan, String KeyWord,
                                   String StartPage, String PageSize, String signStr) {
        // KeyWord, StartPage and PageSize are forwarded as Strings without checks. No paging
        // position is kept here, so the caller must pass the next StartPage for each new page.
        mModel.getActBindTerminal(bodyID, userCode, timespan, KeyWord, StartPage, PageSize, signStr)
                .subscribe(new RxSubscriber<ActBindTerminalBean>(mContext, false) {
                    @Override
                    protected void _onNext(ActBindTerminalBean actBindTerminalBean) {
                        mView.onGetActBindTerminal(actBindTerminalBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    @Override
    public void getActUnbindTerminal(String bodyID, String userCode, String timespan, String KeyWord,
                                     String StartPage, String PageSize, String signStr) {
        // The bean type is the same as for the bound list, but it is delivered through
        // onGetActUnbindTerminal. The view must keep the two callbacks apart.
        mModel.getActUnbindTerminal(bodyID, userCode, timespan, KeyWord, StartPage, PageSize, signStr)
                .subscribe(new RxSubscriber<ActBindTerminalBean>(mContext, false) {
                    @Override
                    protected void _onNext(ActBindTerminalBean actBindTerminalBean) {
                        mView.onGetActUnbindTerminal(actBindTerminalBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }
}
