package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.dravivan.merchant.contract.RetrieveContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Presenter for retrieving terminals: it loads inventory detail, then recycles a chosen terminal.
 */
public class RetrievePresenter extends RetrieveContract.Presenter {
    /**
     * Uses the same argument list and order as OutBoundPresenter.getInventoryDetail, and reports
     * back through the same callback name, onGetInventoryDetail.
     */
    @Override
    public void getInventoryDetail(String rpId, String inId, String appSource, String language, String machineNum, String agentNo, String orderStatus, String orderNo) {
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
     * id is forwarded unchanged. The subscriber is built with false, where the detail load passes
     * true.
     */
    @Override
    public void recycleTerminal(String rpId, String inId, String appSource, String language, String id) {
        mModel.recycleTerminal(rpId, inId, appSource, language,id)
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
