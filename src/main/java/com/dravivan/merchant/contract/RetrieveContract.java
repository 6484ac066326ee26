/*
 * Declares terminal recycling: a paged inventory query with the same signature and bean as
 * OutBoundContract's, and a recycle request for one terminal serial number, each answered by its
 * own View callback.
 */
package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface RetrieveContract {

    interface Model extends BaseModel {
        Flowable<InventoryDetailBean> getInventoryDetail(String userCode, String bodyID, String modelID, String timespan, String startPage, String pageSize,String status, String signStr);

        /**
         * The parameters are named useCode, BodyID, Timespan and SignString here but keep the
         * usual order, with user code first and the signature last.
         */
        Flowable<RetrieveBean> recycleTerminal(String useCode, String BodyID, String Timespan, String TerminalSN, String SignString);
    }

    interface View extends BaseView {
        void onGetInventoryDetail(InventoryDetailBean bean);

        void onRecycleTerminal(RetrieveBean bean);
    }

    /**
     * Typed on this contract's nested View and Model; OutBoundContract declares nested types with
     * the same names, so imports must name the right one.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * @param userCode
         * @param bodyID
         * @param modelID
         * @param timespan
         * @param startPage
         * @param pageSize   -1默认全字段查询
         * @param status -1默认全字段查询
         * @param signStr
         */
        public abstract void getInventoryDetail(String userCode, String bodyID, String modelID, String timespan,
                                                String startPage, String pageSize,String status, String signStr);

        /**
         * Same argument order as the Model's recycleTerminal.
         */
        public abstract void recycleTerminal(String useCode, String BodyID, String Timespan, String TerminalSN,
                                             String SignString);
    }
}
