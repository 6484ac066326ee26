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

    abstract class Presenter extends BasePresenter<View, Model> {
        //门店列表
        public abstract void getStoreList(String bodyId, String userCode, String timespan, String merchantID, String limit, String startPage, String pageSize, String sign);

        //获取设备列表
        public abstract void getAlipayTouchTerminalList(String bodyId, String userCode, String timespan, String merchantID, String sign);

        //绑定设备
        public abstract void bindAlipayTouchTerminal(String bodyId, String userCode, String timespan, String storeId, String terminalSN, String supplierId,
                                                     String terminalOwner, String terminalChargeMode, String terminalMoney, String installAddress, String sign);

        //解绑定
        public abstract void unbindAlipayTouchTerminal(String bodyId, String userCode, String timespan, String terminalSN, String sign);

        //获取上次的装机地址
        public abstract void getInstallAddress(String bodyId, String userCode, String timespan, String merchantID, String sign);


    }

    interface Model extends BaseModel {
        //门店列表
        Flowable<StoreListBean> getStoreList(String bodyId, String userCode, String timespan, String merchantID, String limit, String startPage, String pageSize, String sign);

        //获取设备列表
        Flowable<GetTerminalListBean> getAlipayTouchTerminalList(String bodyId, String userCode, String timespan, String merchantID, String sign);

        //绑定设备
        Flowable<ResComBean> bindAlipayTouchTerminal(String bodyId, String userCode, String timespan, String storeId, String terminalSN, String supplierId,
                                                     String terminalOwner, String terminalChargeMode, String terminalMoney, String installAddress, String sign);

        //解绑定
        Flowable<ResComBean> unbindAlipayTouchTerminal(String bodyId, String userCode, String timespan, String terminalSN, String sign);

        //获取上次的装机地址
        Flowable<InstallAddressBean> getInstallAddress(String bodyId, String userCode, String timespan, String merchantID, String sign);
    }
}
