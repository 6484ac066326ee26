/*
 * Declares outbound terminal handling: a paged inventory query and a transfer of chosen terminals
 * to a receiving agent, each answered by its own View callback.
 */
package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface OutBoundContract {

    /**
     * userCode leads, before bodyID; startPage comes before pageSize.
     */
    interface Model extends BaseModel {
        /**
         * Matches RetrieveContract's getInventoryDetail. Both return InventoryDetailBean.
         */
        Flowable<InventoryDetailBean> getInventoryDetail(String userCode, String bodyID, String modelID, String timespan, String startPage, String pageSize, String status, String signStr);

        /**
         * terminalSnArr is a single String placed before timespan, not after it, and this contract
         * fixes no format for it.
         */
        Flowable<TerminalTransferBean> terminalTransferByChoose(String userCode, String bodyID, String terminalSnArr, String timespan, String receivedAgentID, String signStr);
    }

    interface View extends BaseView {
        void onGetInventoryDetail(InventoryDetailBean bean);

        void onTerminalTransferByChoose(TerminalTransferBean bean);
    }

    /**
     * Presenter methods keep the Model's parameter order, with userCode before bodyID.
     */
    abstract class Presenter extends BasePresenter<View, Model> {


        /**
         * @param userCode
         * @param bodyID
         * @param modelID
         * @param timespan
         * @param startPage
         * @param pageSize -1默认全字段查询
         * @param status           -1默认全字段查询
         * @param signStr
         */
        public abstract void getInventoryDetail(String userCode, String bodyID, String modelID, String timespan,
                                                String startPage, String pageSize, String status, String signStr);


        /**
         * The result reaches onTerminalTransferByChoose as a TerminalTransferBean.
         */
        public abstract void terminalTransferByChoose(String userCode, String bodyID, String terminalSnArr, String timespan,
                                                      String receivedAgentID, String signStr);
    }
}
