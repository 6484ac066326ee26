/*
 * Connects stock screens to the model for the inventory summary and detail, firm and model
 * lookups, terminal transfer over a serial range, and terminal recycling. Each method sends its
 * arguments unchanged to the mModel method of the same name, subscribes an RxSubscriber for the
 * result bean, and passes the bean to one mView callback. getInventoryDetail is the only method
 * that also reports errors to the view, through showErrorTip; the others show only a toast. No
 * state is kept between calls.
 */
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
     * Loads the inventory summary into onGetInventory. Errors only produce a toast.
     */
    @Override
    public void getInventory(String bodyID, String userCode,
                             String timespan, String signStr) {
        mModel.getInventory(bodyID, userCode,
                timespan, signStr).subscribe(new RxSubscriber<InventoryBean>(mContext, true) {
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

    @Override
    public void getFirm(String bodyID, String userCode, String timespan, String signStr) {
        // getFirm passes false as the second RxSubscriber argument, as do getModel and
        // recycleTerminal. The inventory, transfer and detail calls pass true.
        mModel.getFirm(bodyID, userCode,
                timespan, signStr).subscribe(new RxSubscriber<FirmBean>(mContext, false) {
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

    @Override
    public void getModel(String bodyID, String userCode, String timespan, String firmID, String signStr) {
        // firmID is forwarded unchecked, and this presenter does not require getFirm to have run
        // first.
        mModel.getModel(bodyID, userCode,
                timespan, firmID, signStr).subscribe(new RxSubscriber<ModelBean>(mContext, false) {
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
     * All ten parameters are passed on in the same order.
     */
    @Override
    public void terminalTransfer(String bodyID, String userCode, String timespan, String firmID,
                                 String modelId, String snPrefix, String beginSN, String EndSN,
                                 String receivedAgentID, String signStr) {
        // snPrefix, beginSN and EndSN are sent as given. Nothing here checks that they form a
        // valid range, so a reversed or empty range reaches the model unchanged.
        mModel.terminalTransfer(bodyID, userCode, timespan, firmID,
                modelId, snPrefix, beginSN, EndSN,
                receivedAgentID, signStr).subscribe(new RxSubscriber<TerminalTransferBean>(mContext, true) {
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
    public void getInventoryDetail(String userCode, String bodyID,
                                   String modelID, String timespan,
                                   String startPage, String pageSize,
                                   String status, String signStr) {
        // Unlike most methods here, the parameters start with userCode and then bodyID, and
        // timespan comes fourth. The model call keeps that exact order, so callers must match it.
        // startPage and pageSize stay Strings and are not parsed or range-checked.
        mModel.getInventoryDetail(userCode, bodyID,
                modelID, timespan,
                startPage, pageSize,
                status, signStr).subscribe(new RxSubscriber<InventoryDetailBean>(mContext, true) {
            @Override
            protected void _onNext(InventoryDetailBean inventoryDetailBean) {
                mView.onGetInventoryDetail(inventoryDetailBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
                // showErrorTip runs after the toast, so the detail view can react to a failed load
                // itself. Every other method here gives the view no sign of an error.
                mView.showErrorTip(message);
            }
        });
    }

    @Override
    public void recycleTerminal(String useCode, String BodyID, String Timespan, String TerminalSN, String SignString) {
        // recycleTerminal also puts the user code first and then BodyID, and the model call
        // receives them in that same order.
        mModel.recycleTerminal(useCode, BodyID,
                Timespan, TerminalSN,
                SignString).subscribe(new RxSubscriber<RetrieveBean>(mContext, false) {
            @Override
            protected void _onNext(RetrieveBean retrieveBean) {
                // The RetrieveBean goes to onRecycleTerminal unexamined, so any result flag inside
                // it is read by the view.
                mView.onRecycleTerminal(retrieveBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });

    }
}
