/*
 * Defines the three-part contract for the terminal binding screen: an abstract Presenter, a View
 * of result callbacks and a Model of network calls. Control runs from the screen into a Presenter
 * method, which calls the Model method of the same name with the same arguments in the same order.
 * The Model returns a Flowable, and when it emits, the Presenter hands the bean to the matching
 * View callback. Each of the eight operations has one method in each part, and every argument list
 * ends with signStr, so a parameter added to one part has to be added to the other two as well.
 */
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
 * bodyID, userCode and timespan first. Every value, including page sizes, page numbers and flags,
 * travels as a String, so no number is checked or converted on the way.
 */
public interface BindTerminalContract {
    /**
     * Presenter methods return nothing; each result comes back through the matching View callback.
     * Every parameter is a String, so an override matches on count alone. Arguments bind purely by
     * position.
     */
    abstract class Presenter extends BasePresenter<View, Model> {


        /**
         * 获取终端列表
         */
        public abstract void getTerminalList(String bodyID,
                                     String userCode,
                                     String timespan,
                                     String merchantID,
                                     String signStr);

        /**
         *  终端设备绑定商户
         */
        public abstract void bindTerminal(String bodyID,
                                          String userCode,
                                          String timespan ,
                                          String storeID ,
                                          String modelID,
                                          String IsOwnMachine ,
                                          String TerminalSN ,
                                          String TerminalOwner ,
                                          String TerminalChargeMode,
                                          String TerminalMoney,
                                          String IsOwnSIMCard,
                                          String SIMCardNumber,
                                          String SIMCardMoney,
                                          String InstallAddress,
                                          String InstallMoney,
                                          String fuwuPrice,
                                          String signStr);
        /**
         *  终端设备解绑
         */
        public abstract void unbindTerminal(String bodyID,
                                             String userCode,
                                             String timespan,
                                             String terminalID,
                                            String storeID,
                                            String signStr);

        /**
         * 获取门店列表
         */
        public abstract void getStoreList(String bodyID,
                                             String userCode,
                                             String timespan,
                                             String merchantID,
                                          String storeName,
                                          String StartPage,
                                          String pageSize,
                                          String signStr);

        /**
         * 终端获取厂商
         */
        public abstract void getFirm(String bodyID,
                                          String userCode,
                                          String timespan,
                                          String signStr);



        /**
         *终端获取型号
         */
        public abstract void getModel(String bodyID,
                                     String userCode,
                                     String timespan,
                                     String firmID,
                                     String signStr);

        /**
         *终端获取安装地址
         */
        public abstract void getInstallAddress(String bodyID,
                                     String userCode,
                                     String timespan,
                                     String merchantID,
                                     String signStr);



        /**
         *终端获取CDKey
         */
        public abstract void getTerminalCDKey(String bodyID,
                                              String userCode,
                                              String timespan,
                                              String TerminalID,
                                             String signStr);
        }


    /**
     * Result side of the contract, with one callback per Presenter request, each taking the bean
     * that request's Flowable emits. No failure callback is declared, so a failed request never
     * reaches the View through this interface.
     */
    interface View extends BaseView {

        /**
         * Receives the bean emitted for getTerminalList.
         */
        void onTerminalList(GetTerminalListBean bean);

        /**
         * Receives the bean emitted for bindTerminal.
         */
        void onBindTerminal(BindTerminalBean bean);

        /**
         * Receives the bean emitted for unbindTerminal.
         */
        void onUnBindTerminal(UnBindTerminalBean bean);

        /**
         * Named after the bean rather than the request; this is the callback for getStoreList.
         */
        void onStoreListBean(StoreListBean bean);

        /**
         * Callback for getFirm, a request that sends nothing beyond the three common fields and
         * signStr.
         */
        void onGetFirm(FirmBean bean);

        /**
         * Callback for getModel, the request that is sent with a firmID.
         */
        void onGetModel(ModelBean bean);

        /**
         * Callback for getInstallAddress; InstallAddressBean has no import, so it belongs to this
         * package, unlike the other beans.
         */
        void onInstallAddress(InstallAddressBean bean);

        /**
         * Callback for getTerminalCDKey; CDKeyBean comes from the device package rather than the
         * bean package.
         */
        void onGetTerminalCDKey(CDKeyBean bean);
    }

    /**
     * Network side of the contract, where each method mirrors a Presenter method argument for
     * argument. Instead of calling back, it returns a Flowable of the response bean and leaves
     * subscribing to the caller.
     */
    interface Model extends BaseModel {

        /**
         * Terminal list request that sends merchantID as its one extra argument.
         */
        Flowable<GetTerminalListBean> getTerminalList(String bodyID,
                                                      String userCode,
                                                      String timespan,
                                                      String merchantID,
                                                      String signStr);

        /**
         * Seventeen String parameters that bind only by position; the Presenter and
         * BindTerminalModel forward them in this same order. Swapping two of them still compiles
         * but sends each value in the other's slot. Flags such as IsOwnMachine and IsOwnSIMCard
         * and amounts such as TerminalMoney and InstallMoney are sent exactly as given.
         */
        Flowable<BindTerminalBean> bindTerminal(String bodyID,
                                                String userCode,
                                                String timespan,
                                                String storeID ,
                                                String modelID ,
                                                String IsOwnMachine,
                                                String TerminalSN,
                                                String TerminalOwner,
                                                String TerminalChargeMode ,
                                                String TerminalMoney,
                                                String IsOwnSIMCard,
                                                String SIMCardNumber,
                                                String SIMCardMoney,
                                                String InstallAddress,
                                                String InstallMoney,
                                                String fuwuPrice,
                                                String signStr);
        /**
         * Unbinding sends both the terminalID and the storeID.
         */
        Flowable<UnBindTerminalBean> unbindTerminal(String bodyID,
                                                    String userCode,
                                                    String timespan,
                                                    String terminalID,
                                                    String storeID,
                                                    String signStr);
        /**
         * storeName, StartPage and pageSize are passed through unchanged, and nothing in this
         * chain supplies defaults for them.
         */
        Flowable<StoreListBean> getStoreList(String bodyID,
                                             String userCode,
                                             String timespan,
                                             String merchantID,
                                             String storeName,
                                             String StartPage,
                                             String pageSize,
                                             String signStr);

        /**
         * Smallest request, carrying only the three common fields and signStr.
         */
        Flowable<FirmBean> getFirm(String bodyID,
                                         String userCode,
                                         String timespan,
                                         String signStr);

        /**
         * Adds a single id, firmID, to the common fields, in the same shape as getTerminalCDKey.
         */
        Flowable<ModelBean> getModel(String bodyID,
                                     String userCode,
                                     String timespan,
                                     String firmID,
                                     String signStr);

        /**
         * Sends merchantID like getTerminalList, but emits an InstallAddressBean.
         */
        Flowable<InstallAddressBean> getInstallAddress(String bodyID,
                                     String userCode,
                                     String timespan,
                                     String merchantID,
                                     String signStr);

        /**
         * The parameter is spelled TerminalID here and terminalID in unbindTerminal; callers are
         * affected only by its position.
         */
        Flowable<CDKeyBean> getTerminalCDKey(String bodyID,
                                             String userCode,
                                             String timespan,
                                             String TerminalID,
                                             String signStr);
    }
}
