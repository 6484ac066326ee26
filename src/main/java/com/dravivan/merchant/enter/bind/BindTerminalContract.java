package com.dravivan.merchant.enter.bind;

import com.dravivan.merchant.bean.BindTerminalBean;
import com.dravivan.merchant.bean.FirmBean;
import com.dravivan.merchant.bean.GetTerminalListBean;
import com.dravivan.merchant.bean.ModelBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.UnBindTerminalBean;
import com.dravivan.merchant.enter.device.CDKeyBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * Contract tying the terminal binding screen to its presenter and model. Every request takes
 * userId and accessToken first. Every value, including page sizes, page numbers and flags, travels
 * as a String, so no number is checked or converted on the way.
 */
public interface BindTerminalContract {
    /**
     * Presenter methods return nothing; each result comes back through the matching View callback.
     * Every parameter is a String, so an override matches on count alone. Arguments bind purely by
     * position, and the implementation's own parameter names decide what each position means.
     */
    abstract class Presenter extends BasePresenter<View, Model> {


        /**
         * 获取终端列表
         */
        public abstract void getTerminalList(String userId,
                                     String accessToken,
                                     String pageSize,
                                     String pageNum,
                                     String ts);

        /**
         *  终端设备绑定商户
         */
        public abstract void bindTerminal(String userId,
                                          String accessToken,
                                          String ts ,
                                          String uuid ,
                                          String storeId,
                                          String firm ,
                                          String useTimeOut ,
                                          String createUser1 ,
                                          String batteryLevel,
                                          String bluePrinterDevice,
                                          String bluePrintName,
                                          String blueReaderDevice,
                                          String blueReaderName,
                                          String modelName,
                                          String sn,
                                          String mc,
                                          String installAddress);
        /**
         *  终端设备解绑
         */
        public abstract void unbindTerminal(String userId,
                                             String accessToken,
                                             String pageSize,
                                             String pageNum,
                                            String ts,
                                            String terminalId);

        /**
         * 获取门店列表
         */
        public abstract void getStoreList(String userId,
                                             String accessToken,
                                             String pageSize,
                                             String pageNum,
                                          String ts,
                                          String findTerminalNum,
                                          String merchantName,
                                          String storeName);

        /**
         * 终端获取厂商
         */
        public abstract void getFirm(String userId,
                                          String accessToken,
                                          String ts,
                                          String firmName);



        /**
         *终端获取型号
         */
        public abstract void getModel(String userId,
                                     String accessToken,
                                     String ts,
                                     String firmCode,
                                     String modelName);

        /**
         *终端获取安装地址
         */
        public abstract void getInstallAddress(String userId,
                                     String accessToken,
                                     String ts,
                                     String firmCode,
                                     String modelCode);



        /**
         *终端获取CDKey
         */
        public abstract void getTerminalCDKey(String userId,
                                              String accessToken,
                                              String ts,
                                              String firm,
                                             String model);
        }


    /**
     * These callbacks run only when a request succeeds. On failure none of them fires, so a screen
     * must not wait on one to clear a loading or pending state.
     */
    interface View extends BaseView {

        void onTerminalList(GetTerminalListBean bean);

        void onBindTerminal(BindTerminalBean bean);

        void onUnBindTerminal(UnBindTerminalBean bean);

        void onStoreListBean(StoreListBean bean);

        void onGetFirm(FirmBean bean);

        void onGetModel(ModelBean bean);

        /**
         * InstallAddressBean is resolved from this package without an import.
         */
        void onInstallAddress(InstallAddressBean bean);

        void onGetTerminalCDKey(CDKeyBean bean);
    }

    /**
     * Each method returns a Flowable that does nothing until subscribed; the presenter subscribes
     * once per call.
     */
    interface Model extends BaseModel {

        /**
         * The third argument here is terminalType, and the list request carries no ts.
         */
        Flowable<GetTerminalListBean> getTerminalList(String userId,
                                                      String accessToken,
                                                      String terminalType,
                                                      String pageSize,
                                                      String pageNum);

        /**
         * Seventeen String arguments in a fixed order. They are forwarded unchanged, so inserting
         * or swapping one shifts every later field sent and still compiles.
         */
        Flowable<BindTerminalBean> bindTerminal(String userId,
                                                String accessToken,
                                                String ts,
                                                String uuid ,
                                                String storeId ,
                                                String blueMac,
                                                String blueName,
                                                String bluePrinterDevice,
                                                String bluePrintName ,
                                                String blueReaderDevice,
                                                String blueReaderName,
                                                String binderName,
                                                String binderTel,
                                                String firm,
                                                String model,
                                                String installAddress,
                                                String cdKey);
        Flowable<UnBindTerminalBean> unbindTerminal(String userId,
                                                    String accessToken,
                                                    String pageSize,
                                                    String pageNum,
                                                    String ts,
                                                    String terminalId);
        /**
         * The order here is state, terminalId, ts, pageSize, pageNum, merchantName, and it is
         * forwarded as is. In unbindTerminal the paging fields come before ts instead.
         */
        Flowable<StoreListBean> getStoreList(String userId,
                                             String accessToken,
                                             String state,
                                             String terminalId,
                                             String ts,
                                             String pageSize,
                                             String pageNum,
                                             String merchantName);

        Flowable<FirmBean> getFirm(String userId,
                                         String accessToken,
                                         String ts,
                                         String firmName);

        Flowable<ModelBean> getModel(String userId,
                                     String accessToken,
                                     String ts,
                                     String firmCode,
                                     String modelName);

        Flowable<InstallAddressBean> getInstallAddress(String userId,
                                     String accessToken,
                                     String ts,
                                     String firmCode,
                                     String modelCode);

        Flowable<CDKeyBean> getTerminalCDKey(String userId,
                                             String accessToken,
                                             String ts,
                                             String firm,
                                             String model);
    }
}
