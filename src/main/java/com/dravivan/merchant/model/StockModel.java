/*
 * Forwards signed stock requests to the Api methods of the same name and composes each Flowable
 * with RxSchedulers.io_main(). The requests cover the inventory summary, the firm list, the models
 * for a firmID, a transfer of a serial range to another agent, a page of inventory detail, and a
 * terminal recycle. The last two have the same bodies as in RetrieveModel, so both classes must
 * change together when those Api signatures change.
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.FirmBean;
import com.dravivan.merchant.bean.InventoryBean;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.ModelBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.dravivan.merchant.contract.StockContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class StockModel implements StockContract.Model {
    @Override
    public Flowable<InventoryBean> getInventory(String bodyID, String userCode, String timespan, String signStr) {
        return Api.getDefault().getInventory(bodyID, userCode, timespan, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<FirmBean> getFirm(String bodyID, String userCode, String timespan, String signStr) {
        return Api.getDefault().getFirm(bodyID, userCode, timespan, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ModelBean> getModel(String bodyID, String userCode, String timespan, String firmID, String signStr) {
        // firmID selects whose models are listed, and terminalTransfer takes the same firmID
        // alongside a modelId.
        return Api.getDefault().getModel(bodyID, userCode, timespan, firmID, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<TerminalTransferBean> terminalTransfer(String bodyID, String userCode, String timespan, String firmID, String modelId, String snPrefix, String beginSN, String EndSN, String receivedAgentID, String signStr) {
        // snPrefix, beginSN and EndSN are sent as separate strings. The model never compares
        // beginSN with EndSN, so it does not reject a reversed range.
        return Api.getDefault().terminalTransfer(bodyID, userCode, timespan, firmID, modelId, snPrefix, beginSN, EndSN, receivedAgentID, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<InventoryDetailBean> getInventoryDetail(String userCode, String bodyID, String modelID, String timespan, String startPage, String pageSize, String status, String signStr) {
        // userCode comes before bodyID here, unlike the other calls in this class.
        return Api.getDefault().getInventoryDetail(userCode, bodyID, modelID, timespan, startPage, pageSize, status, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<RetrieveBean> recycleTerminal(String useCode, String BodyID, String Timespan, String TerminalSN, String SignString) {
        return Api.getDefault().recycleTerminal(useCode, BodyID, Timespan, TerminalSN, SignString).compose(RxSchedulers.io_main());
    }


}
