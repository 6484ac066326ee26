/*
 * Defines the view, presenter and model roles for five signed server calls: store list, terminal
 * list, bind, unbind and last install address. The presenter and model declare the same string
 * parameters for each call, ending in signStr, and the model returns each answer as an RxJava
 * Flowable. Each View callback takes the bean type that the matching Model method emits.
 */
package com.dravivan.merchant.enter.bind.alilite;

import com.dravivan.merchant.bean.GetTerminalListBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface LiteDeviceContract {

    /**
     * Callbacks for the answers; the bind and unbind answers share ResComBean.
     */
    interface View extends BaseView {
        //门店列表
        void onStoreListBean(StoreListBean bean);

        //获取终端列表
        void onGetAlipayTouchTerminalList(GetTerminalListBean bean);

        //绑定终端
        void onBindAlipayTouchTerminal(ResComBean bean);

        //解绑定
        void onUnbindAlipayTouchTerminal(ResComBean bean);

        //获取上次的装机地址
        void onInstallAddress(InstallAddressBean bean);

    }

    /**
     * Request methods return nothing, so their results are expected through the View callbacks;
     * BasePresenter is typed with this contract's View and Model.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //门店列表
        public abstract void getStoreList(String bodyID, String userCode, String timespan, String merchantID, String storeName, String StartPage, String pageSize, String signStr);

        //获取设备列表
        public abstract void getAlipayTouchTerminalList(String bodyID, String userCode, String timespan, String merchantID, String signStr);

        //绑定设备
        public abstract void bindAlipayTouchTerminal(String bodyID, String userCode, String timespan, String storeID, String terminalSN, String supplierID,
                                                     String terminalOwner, String terminalChargeMode, String terminalMoney, String installAddress, String signStr);

        //解绑定
        public abstract void unbindAlipayTouchTerminal(String bodyID, String userCode, String timespan, String TerminalID, String signStr);

        //获取上次的装机地址
        public abstract void getInstallAddress(String bodyID, String userCode, String timespan, String merchantID, String signStr);


    }

    /**
     * The bind method takes eleven strings in a fixed order, with owner, charge mode and amount as
     * codes or text supplied by the caller.
     */
    interface Model extends BaseModel {
        //门店列表
        Flowable<StoreListBean> getStoreList(String bodyID, String userCode, String timespan, String merchantID, String storeName, String StartPage, String pageSize, String signStr);

        //获取设备列表
        Flowable<GetTerminalListBean> getAlipayTouchTerminalList(String bodyID, String userCode, String timespan, String merchantID, String signStr);

        //绑定设备
        Flowable<ResComBean> bindAlipayTouchTerminal(String bodyID, String userCode, String timespan, String storeID, String terminalSN, String supplierID,
                                                     String terminalOwner, String terminalChargeMode, String terminalMoney, String installAddress, String signStr);

        //解绑定
        Flowable<ResComBean> unbindAlipayTouchTerminal(String bodyID, String userCode, String timespan, String TerminalID, String signStr);

        //获取上次的装机地址
        Flowable<InstallAddressBean> getInstallAddress(String bodyID, String userCode, String timespan, String merchantID, String signStr);
    }
}
