package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.dravivan.merchant.contract.OutBoundContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Presenter for outbound stock: it loads inventory detail and transfers terminals for a chosen
 * order.
 */
public class OutBoundPresenter extends OutBoundContract.Presenter {


    /**
     * Uses the same argument list and order as RetrievePresenter.getInventoryDetail. orderStatus
     * and orderNo are forwarded as given.
     */
    @Override
    public void getInventoryDetail(String rpId, String inId, String appSource, String language,String machineNum,String agentNo,String orderStatus,String orderNo) {
        mModel.getInventoryDetail(rpId, inId, appSource, language,machineNum,agentNo,orderStatus,orderNo)
                .subscribe(new RxSubscriber<InventoryDetailBean>(mContext,true) {
                    @Override
                    protected void _onNext(InventoryDetailBean bean) {
                        mView.onGetInventoryDetail(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                        mView.showErrorTip(message);
                    }
                });
    }

    /**
     * allotCode is sent together with orderNo. The view learns the outcome only through
     * onTerminalTransferByChoose, or a toast on failure.
     */
    @Override
    public void terminalTransferByChoose(String rpId, String inId, String appSource, String language,String orderNo,String allotCode) {
        mModel.terminalTransferByChoose(rpId, inId, appSource, language,orderNo,allotCode)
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
