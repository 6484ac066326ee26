/*
 * Declares the inventory contract as three matching parts. Model methods return an RxJava Flowable
 * of a reply bean. The abstract Presenter repeats each Model method's name and parameters with a
 * void return. View has one callback per reply bean, and all six requests use different bean
 * types, so each reply type maps to exactly one callback.
 */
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
        Flowable<InventoryBean> getInventory(String bodyID, String userCode, String timespan, String signStr);

        Flowable<FirmBean> getFirm(String bodyID, String userCode, String timespan, String signStr);

        /**
         * Unlike getFirm, this needs a firmID, as does terminalTransfer.
         */
        Flowable<ModelBean> getModel(String bodyID, String userCode, String timespan, String firmID, String signStr);

        /**
         * The range is passed as snPrefix, beginSN and EndSN, all Strings, so no numeric check
         * happens at this layer; signStr stays last.
         */
        Flowable<TerminalTransferBean> terminalTransfer(String bodyID, String userCode, String timespan, String firmID,
                                                        String modelId, String snPrefix, String beginSN, String EndSN,
                                                        String receivedAgentID, String signStr);

        /**
         * The order differs from the other methods: userCode comes before bodyID and timespan
         * after modelID. Because every parameter is a String, swapped arguments still compile.
         */
        Flowable<InventoryDetailBean> getInventoryDetail(String userCode, String bodyID, String modelID, String timespan,
                                                         String startPage, String pageSize, String status, String signStr);

        /**
         * The parameters follow the userCode, bodyID, timespan order but are named useCode,
         * BodyID, Timespan and SignString; callers match them by position, not by name.
         */
        Flowable<RetrieveBean> recycleTerminal(String useCode, String BodyID, String Timespan, String TerminalSN, String SignString);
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
        public abstract void getInventory(String bodyID, String userCode, String timespan, String signStr);

        public abstract void getFirm(String bodyID, String userCode, String timespan, String signStr);

        public abstract void getModel(String bodyID, String userCode, String timespan, String firmID, String signStr);

        public abstract void terminalTransfer(String bodyID, String userCode, String timespan, String firmID,
                                              String modelId, String snPrefix, String beginSN, String EndSN,
                                              String receivedAgentID, String signStr);

        public abstract void getInventoryDetail(String userCode, String bodyID, String modelID, String timespan,
                                                String startPage, String pageSize, String status, String signStr);

        public abstract void recycleTerminal(String useCode, String BodyID, String Timespan, String TerminalSN, String SignString);
    }
}
