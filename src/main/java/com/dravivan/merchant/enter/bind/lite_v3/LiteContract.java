package com.dravivan.merchant.enter.bind.lite_v3;

import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface LiteContract {

    interface View extends BaseView {

        void onInstallAddress(InstallAddressBean bean);

        void onStoreListBean(StoreListBean bean);

        void onGetTerminalBindApplyDetail(LiteApplyDetail liteApplyDetail);

        void bindAlipayTouchTerminalv3(LiteBean bean);

        void getTerminalBindApplyList(LiteApplyListBean bean);

        void newUnbindAlipayTouchTerminal(ResComBean bean);
    }

    interface Model extends BaseModel {

        Flowable<InstallAddressBean> getInstallAddress(String bodyId, String userCode, String timespan, String merchantId, String sign);

        Flowable<StoreListBean> getStoreList(String bodyId, String userCode, String timespan, String merchantId, String pageNo, String pageSize, String keyword,String sign);

        Flowable<LiteApplyDetail> getTerminalBindApplyDetail(String bodyId, String userCode, String timespan, String terminalBindApplyId, String sign);

        Flowable<LiteBean> bindAlipayTouchTerminalv3(String bodyId, String userCode, String timestamp, String terminalSn,
                                                     String manufacturerName,
                                                     String modelName,
                                                     String merchantId,
                                                     String storeId,
                                                     String activityID,
                                                     String activityName,
                                                     String sign);

        Flowable<LiteApplyListBean> getTerminalBindApplyList(String bodyId, String userCode, String timestamp, String merchantId, String sign);

        Flowable<ResComBean> newUnbindAlipayTouchTerminal(String bodyId, String userCode, String timestamp, String terminalBindApplyId, String sign);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getInstallAddress(String bodyId, String userCode, String timespan, String merchantId, String sign);

        public abstract void getStoreList(String bodyId, String userCode, String timespan, String merchantId, String pageNo, String pageSize, String keyword, String sign);

        public abstract void getTerminalBindApplyDetail(String bodyId, String userCode, String timespan, String terminalBindApplyId, String sign);

        public abstract void bindAlipayTouchTerminalv3(String bodyId, String userCode, String timestamp, String terminalSn,
                                                       String manufacturerName,
                                                       String modelName,
                                                       String merchantId,
                                                       String storeId,
                                                       String activityID,
                                                       String activityName,
                                                       String sign);

        public abstract void getTerminalBindApplyList(String bodyId, String userCode, String timestamp, String merchantId, String sign);

        public abstract void newUnbindAlipayTouchTerminal(String bodyId, String userCode, String timestamp, String terminalBindApplyId, String sign);
    }
}
