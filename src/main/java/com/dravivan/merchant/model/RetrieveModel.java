/*
 * Forwards two signed requests to the Api methods of the same name and composes each Flowable with
 * RxSchedulers.io_main(). One fetches a page of inventory detail and the other recycles a terminal
 * by its serial number.
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.dravivan.merchant.contract.RetrieveContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class RetrieveModel implements RetrieveContract.Model {
    @Override
    public Flowable<InventoryDetailBean> getInventoryDetail(String userCode, String bodyID, String modelID, String timespan, String startPage, String pageSize, String status, String signStr) {
        // userCode comes before bodyID here, the reverse of most other model calls, and startPage,
        // pageSize and status are all sent as strings.
        return Api.getDefault().getInventoryDetail(userCode, bodyID, modelID, timespan, startPage, pageSize, status, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<RetrieveBean> recycleTerminal(String useCode, String BodyID, String Timespan, String TerminalSN, String SignString) {
        return Api.getDefault().recycleTerminal(useCode, BodyID, Timespan, TerminalSN, SignString).compose(RxSchedulers.io_main());
    }
}
