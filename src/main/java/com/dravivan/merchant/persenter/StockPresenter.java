package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.FirmBean;
import com.dravivan.merchant.bean.InventoryBean;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.ModelBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.dravivan.merchant.contract.StockContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * @description 库存操作
 */
public class StockPresenter extends StockContract.Presenter {

    /**
     * Loads the inventory summary for the given type into onGetInventory. Errors only produce a
     * toast.
     */
    @Override
    public void getInventory(String type, String userId,
                             String token, String isActived) {
        mModel.getInventory(type, userId,
                token, isActived).subscribe(new RxSubscriber<InventoryBean>(mContext, true) {
            @Override
            protected void _onNext(InventoryBean inventoryBean) {
                mView.onGetInventory(inventoryBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Unlike the other calls in this class, takes no userId or token. The four filter values go to
     * the model as given.
     */
    @Override
    public void getFirm(String posTypeId, String posModelId, String firmStatus, String isActived) {
        mModel.getFirm(posTypeId, posModelId,
                firmStatus, isActived).subscribe(new RxSubscriber<FirmBean>(mContext, false) {
            @Override
            protected void _onNext(FirmBean firmBean) {
                mView.onGetFirm(firmBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * isAgentTerminal comes before isActived. Both are Strings, so keep this order in line with
     * mModel.getModel.
     */
    @Override
    public void getModel(String posTypeId, String userId, String token, String isAgentTerminal, String isActived) {
        mModel.getModel(posTypeId, userId,
                token, isAgentTerminal, isActived).subscribe(new RxSubscriber<ModelBean>(mContext, false) {
            @Override
            protected void _onNext(ModelBean modelBean) {
                mView.onGetModel(modelBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });

    }

    /**
     * counts arrives as a String and is forwarded without parsing. Any numeric check is left to
     * the caller or the model. All ten parameters are passed on in the same order.
     */
    @Override
    public void terminalTransfer(String macid, String pid, String merMobile, String agentId,
                                 String counts, String remark, String firmId, String userId,
                                 String posModelId, String posTypeId) {
        mModel.terminalTransfer(macid, pid, merMobile, agentId,
                counts, remark, firmId, userId,
                posModelId, posTypeId).subscribe(new RxSubscriber<TerminalTransferBean>(mContext, true) {
            @Override
            protected void _onNext(TerminalTransferBean terminalTransferBean) {
                mView.onTerminalTransfer(terminalTransferBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getInventoryDetail(String posTypeId, String productId,
                                   String posModelId, String firmId,
                                   String deviceStatus, String isActived,
                                   String userId, String token) {
        mModel.getInventoryDetail(posTypeId, productId,
                posModelId, firmId,
                deviceStatus, isActived,
                userId, token).subscribe(new RxSubscriber<InventoryDetailBean>(mContext, true) {
            @Override
            protected void _onNext(InventoryDetailBean inventoryDetailBean) {
                mView.onGetInventoryDetail(inventoryDetailBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
                mView.showErrorTip(message);
            }
        });
    }

    /**
     * The result reaches the view through onRecycleTerminal as a RetrieveBean. Errors only produce
     * a toast.
     */
    @Override
    public void recycleTerminal(String merTid, String remark, String mobileNo, String userId, String token) {
        mModel.recycleTerminal(merTid, remark,
                mobileNo, userId,
                token).subscribe(new RxSubscriber<RetrieveBean>(mContext, false) {
            @Override
            protected void _onNext(RetrieveBean retrieveBean) {
                mView.onRecycleTerminal(retrieveBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });

    }
}
