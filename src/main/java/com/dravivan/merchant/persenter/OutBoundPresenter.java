/*
 * Terminal outbound presenter that loads a page of inventory detail and submits a transfer of
 * chosen terminals. Each does so by forwarding its arguments to the inherited mModel and routing
 * the bean to mView. Unlike most presenters here, both argument lists put userCode before bodyID.
 * The inventory load reports failures both as a toast and through mView.showErrorTip.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.dravivan.merchant.contract.OutBoundContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class OutBoundPresenter extends OutBoundContract.Presenter {


    /**
     * Uses the same argument list and order as RetrievePresenter.getInventoryDetail.
     */
    @Override
    public void getInventoryDetail(String userCode, String bodyID, String modelID, String timespan,String startPage,String pageSize,String status,String signStr) {
        // Paging strings are forwarded without parsing, so an empty or non-numeric page value
        // reaches the model as is.
        mModel.getInventoryDetail(userCode, bodyID, modelID, timespan,startPage,pageSize,status,signStr)
                .subscribe(new RxSubscriber<InventoryDetailBean>(mContext,true) {
                    @Override
                    protected void _onNext(InventoryDetailBean bean) {
                        mView.onGetInventoryDetail(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                        // Calling showErrorTip after the toast is what informs the view of the
                        // failure; the transfer call below does not do this.
                        mView.showErrorTip(message);
                    }
                });
    }

    /**
     * The view learns the outcome only through onTerminalTransferByChoose, or a toast on failure.
     */
    @Override
    public void terminalTransferByChoose(String userCode, String bodyID, String terminalSnArr, String timespan,String receivedAgentID,String signStr) {
        // terminalSnArr is a single String forwarded unchanged; this class builds or splits no
        // list from it.
        mModel.terminalTransferByChoose(userCode, bodyID, terminalSnArr, timespan,receivedAgentID,signStr)
                .subscribe(new RxSubscriber<TerminalTransferBean>(mContext,true) {
                    @Override
                    protected void _onNext(TerminalTransferBean bean) {
                        mView.onTerminalTransferByChoose(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
