package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.FirmBean;
import com.dravivan.merchant.bean.InventoryBean;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.ModelBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * 库存管理: 库存总览, 厂商/型号, 区间出库, 库存明细, 终端收回
 */
public interface StockContract {

    interface Model extends BaseModel {
        Flowable<InventoryBean> getInventory(String bodyId, String userCode, String timespan, String sign);

        Flowable<FirmBean> getFirm(String bodyId, String userCode, String timespan, String sign);

        Flowable<ModelBean> getModel(String bodyId, String userCode, String timespan, String manufacturerId, String sign);

        Flowable<TerminalTransferBean> terminalTransfer(String bodyId, String userCode, String timespan, String manufacturerId,
                                                        String modelId, String snPrefix, String beginSn, String endSn,
                                                        String receivedAgentId, String sign);

        Flowable<InventoryDetailBean> getInventoryDetail(String userCode, String bodyId, String modelId, String timespan,
                                                         String startPage, String pageSize, String status, String sign);

        Flowable<RetrieveBean> recycleTerminal(String userCode, String bodyId, String timespan, String terminalSn, String sign);
    }

    interface View extends BaseView {
        void onGetFirm(FirmBean bean);

        void onGetInventory(InventoryBean bean);

        void onGetModel(ModelBean bean);

        void onGetInventoryDetail(InventoryDetailBean bean);

        void onTerminalTransfer(TerminalTransferBean bean);

        void onRecycleTerminal(RetrieveBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getInventory(String bodyId, String userCode, String timespan, String sign);

        public abstract void getFirm(String bodyId, String userCode, String timespan, String sign);

        public abstract void getModel(String bodyId, String userCode, String timespan, String manufacturerId, String sign);

        public abstract void terminalTransfer(String bodyId, String userCode, String timespan, String manufacturerId,
                                              String modelId, String snPrefix, String beginSn, String endSn,
                                              String receivedAgentId, String sign);

        public abstract void getInventoryDetail(String userCode, String bodyId, String modelId, String timespan,
                                                String startPage, String pageSize, String status, String sign);

        public abstract void recycleTerminal(String userCode, String bodyId, String timespan, String terminalSn, String sign);
    }
}
