/*
 * Reads a paged inventory detail list for a model and transfers chosen terminals to a receiving
 * agent. Both go through Api.getDefault() with RxSchedulers.io_main() applied.
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.dravivan.merchant.contract.OutBoundContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class OutBoundModel implements OutBoundContract.Model{

    @Override
    public Flowable<InventoryDetailBean> getInventoryDetail(String userCode, String bodyID, String modelID, String timespan, String startPage, String pageSize, String status, String signStr) {
        // userCode comes before bodyID here, and status is the last argument before signStr.
        return Api.getDefault().getInventoryDetail(userCode, bodyID, modelID, timespan, startPage, pageSize, status, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<TerminalTransferBean> terminalTransferByChoose(String userCode, String bodyID, String terminalSnArr, String timespan, String receivedAgentID, String signStr) {
        // terminalSnArr is a single String forwarded as is, so several serial numbers must already
        // be combined into it before this call.
        return Api.getDefault().terminalTransferByChoose(userCode, bodyID, terminalSnArr, timespan, receivedAgentID, signStr)
                .compose(RxSchedulers.io_main());
    }
}
