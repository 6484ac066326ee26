/*
 * Terminal recovery presenter that loads a page of inventory detail and sends a recycle request
 * for one terminal. It forwards arguments to the inherited mModel and routes replies to mView. The
 * inventory load mirrors OutBoundPresenter's, including the argument order with userCode first and
 * the extra showErrorTip on failure.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.dravivan.merchant.contract.RetrieveContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class RetrievePresenter extends RetrieveContract.Presenter {
    @Override
    public void getInventoryDetail(String userCode, String bodyID, String modelID, String timespan, String startPage, String pageSize, String status, String signStr) {
        mModel.getInventoryDetail(userCode, bodyID, modelID, timespan,startPage,pageSize,status,signStr)
                .subscribe(new RxSubscriber<InventoryDetailBean>(mContext,true) {
                    @Override
                    protected void _onNext(InventoryDetailBean bean) {
                        mView.onGetInventoryDetail(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                        // Besides the toast, the view is told of the failure here; recycleTerminal
                        // below only toasts.
                        mView.showErrorTip(message);
                    }
                });
    }

    /**
     * The subscriber is built with false, where the detail load passes true.
     */
    @Override
    public void recycleTerminal(String useCode, String BodyID, String Timespan, String TerminalSN, String SignString) {
        // TerminalSN is one String forwarded unchanged, with useCode ahead of BodyID as in the
        // inventory load.
        mModel.recycleTerminal(useCode, BodyID, Timespan, TerminalSN,SignString)
                .subscribe(new RxSubscriber<RetrieveBean>(mContext,false) {
                    @Override
                    protected void _onNext(RetrieveBean bean) {
                        mView.onRecycleTerminal(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
