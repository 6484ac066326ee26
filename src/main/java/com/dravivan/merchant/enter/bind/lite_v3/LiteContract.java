/*
 * Defines the model-view-presenter contract for the terminal bind-apply screens. Model methods
 * return a Flowable of one response bean per request. Presenter declares void methods with the
 * same parameters. View has one callback for each kind of result. Every request carries bodyID,
 * userCode, timespan and a signStr; the activities in this document build that signature from a
 * TreeMap of the same values they send. The activities call mPresenter.setVM(this, mModel) in
 * initPresenter, before they issue any request.
 */
package com.dravivan.merchant.enter.bind.lite_v3;

import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface LiteContract {

    /**
     * Each callback receives the whole response bean. The implementations in this document check
     * getStatus() for "00" themselves and show getMsg() otherwise.
     */
    interface View extends BaseView {

        void onInstallAddress(InstallAddressBean bean);

        void onStoreListBean(StoreListBean bean);

        void onGetTerminalBindApplyDetail(LiteApplyDetail liteApplyDetail);

        void bindAlipayTouchTerminalv3(LiteBean bean);

        void getTerminalBindApplyList(LiteApplyListBean bean);

        void newUnbindAlipayTouchTerminal(ResComBean bean);
    }

    interface Model extends BaseModel {

        Flowable<InstallAddressBean> getInstallAddress(String bodyID, String userCode, String timespan, String merchantID, String signStr);

        /**
         * Paging values StartPage and pageSize are passed as strings, like every other argument,
         * rather than as numbers.
         */
        Flowable<StoreListBean> getStoreList(String bodyID, String userCode, String timespan, String merchantID, String storeName, String StartPage, String pageSize,String signStr);

        Flowable<LiteApplyDetail> getTerminalBindApplyDetail(String bodyID, String userCode, String timespan, String terminalBindApplyID, String signStr);

        /**
         * Every binding field goes over as a string, including terminalMoney and
         * terminalChargeMode, so no numeric formatting or checking happens at this layer.
         */
        Flowable<LiteBean> bindAlipayTouchTerminalv3(String bodyID, String userCode, String timespan, String storeID,
                                                     String terminalSN,
                                                     String supplierID,
                                                     String terminalOwner,
                                                     String terminalChargeMode,
                                                     String terminalMoney,
                                                     String installAddress,
                                                     String signStr);

        Flowable<LiteApplyListBean> getTerminalBindApplyList(String bodyID, String userCode, String timespan, String merchantID, String signStr);

        Flowable<ResComBean> newUnbindAlipayTouchTerminal(String bodyID, String userCode, String timespan, String TerminalBindApplyID, String signStr);
    }


    /**
     * The methods return nothing, so the activities in this document learn each outcome only
     * through the matching View callback.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getInstallAddress(String bodyID, String userCode, String timespan, String merchantID, String signStr);

        public abstract void getStoreList(String bodyID, String userCode, String timespan, String merchantID, String storeName, String StartPage, String pageSize, String signStr);

        public abstract void getTerminalBindApplyDetail(String bodyID, String userCode, String timespan, String terminalBindApplyID, String signStr);

        public abstract void bindAlipayTouchTerminalv3(String bodyID, String userCode, String timespan, String storeID,
                                                       String terminalSN,
                                                       String supplierID,
                                                       String terminalOwner,
                                                       String terminalChargeMode,
                                                       String terminalMoney,
                                                       String installAddress,
                                                       String signStr);

        public abstract void getTerminalBindApplyList(String bodyID, String userCode, String timespan, String merchantID, String signStr);

        /**
         * LiteDeviceListActivity2 passes the TerminalBindApplyID of the list item the user
         * confirmed for unbinding.
         */
        public abstract void newUnbindAlipayTouchTerminal(String bodyID, String userCode, String timespan, String TerminalBindApplyID, String signStr);
    }
}
