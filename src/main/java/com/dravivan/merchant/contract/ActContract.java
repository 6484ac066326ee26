/*
 * Declares the request and callback shapes for four screens: home data, terminal lists, trade
 * queries and withdrawals. Each group pairs a Model, whose methods return an RxJava Flowable of
 * one bean, with a View that has one callback per request and an abstract Presenter typed on that
 * View and Model. Presenter methods take the same Strings as their Model counterparts but return
 * void, so results reach the screen only through the View callbacks. Every method here takes
 * userCode, a timespan and signStr.
 */
package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.ActBindTerminalBean;
import com.dravivan.merchant.bean.ActCardTypeBean;
import com.dravivan.merchant.bean.ActConfirmWithdrawBean;
import com.dravivan.merchant.bean.ActHomeDataBean;
import com.dravivan.merchant.bean.ActMercBean;
import com.dravivan.merchant.bean.ActOrderBean;
import com.dravivan.merchant.bean.ActOrderDetailBean;
import com.dravivan.merchant.bean.ActWithdrawPageBean;
import com.dravivan.merchant.bean.ActWithdrawPreviewBean;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.PreviewInfo;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * Types nested in an interface are implicitly public and static, so callers name them as
 * ActContract.ActHomeModel and the like, with no enclosing instance.
 */
public interface ActContract {

    /**
     * Serves the home screen: getActHomeData answers through onGetActHomeData and getBodyStatus
     * through onGetBodyStatus.
     */
    interface ActHomeModel extends BaseModel {
        /**
         * Uses only the base fields bodyID, userCode, timespan and signStr; getCardType takes the
         * same four.
         */
        Flowable<ActHomeDataBean> getActHomeData(String bodyID, String userCode, String timespan, String signStr);

        /**
         * Same parameters and AutoBean result as HomeContract.Model.getBodyStatus.
         */
        Flowable<AutoBean> getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr);
    }

    interface ActHomeView extends BaseView {
        void onGetActHomeData(ActHomeDataBean bean);

        void onGetBodyStatus(AutoBean bean);
    }

    /**
     * Subclasses supply both request methods; BasePresenter's type arguments tie them to
     * ActHomeView and ActHomeModel.
     */
    abstract class ActHomePresenter extends BasePresenter<ActHomeView, ActHomeModel> {
        public abstract void getActHomeData(String bodyID, String userCode, String timespan, String signStr);

        public abstract void getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr);
    }

    /**
     * Bound and unbound lists share one signature and one result type, ActBindTerminalBean, so
     * they differ only in which request is sent and which callback receives the result.
     */
    interface ActTerminalModel extends BaseModel {
        /**
         * Every argument is a String, so a swap still compiles.
         */
        Flowable<ActBindTerminalBean> getActBindTerminal(String bodyID, String userCode, String timespan, String KeyWord,
                                                         String StartPage, String PageSize, String signStr);

        /**
         * The result goes to onGetActUnbindTerminal, not onGetActBindTerminal, even though the
         * bean type is the same.
         */
        Flowable<ActBindTerminalBean> getActUnbindTerminal(String bodyID, String userCode, String timespan, String KeyWord,
                                                           String StartPage, String PageSize, String signStr);
    }

    interface ActTerminalView extends BaseView {
        void onGetActBindTerminal(ActBindTerminalBean bean);

        void onGetActUnbindTerminal(ActBindTerminalBean bean);
    }

    abstract class ActTerminalPresenter extends BasePresenter<ActTerminalView, ActTerminalModel> {
        /**
         * @param bodyID
         * @param userCode
         * @param timespan
         * @param KeyWord            动账机SN号
         * @param StartPage
         * @param PageSize
         * @param signStr
         */
        public abstract void getActBindTerminal(String bodyID, String userCode, String timespan, String KeyWord,
                                                String StartPage, String PageSize, String signStr);

        /**
         * Same argument order as getActBindTerminal above.
         */
        public abstract void getActUnbindTerminal(String bodyID, String userCode, String timespan, String KeyWord,
                                                  String StartPage, String PageSize, String signStr);
    }

    /**
     * These calls order their common fields differently: getOrderData leads with userCode,
     * getActOrderDetailInfo leads with OrderID and OrderType, and getMercInfo puts Timespan after
     * the paging fields.
     */
    interface ActTradeQueryModel extends BaseModel {
        /**
         * Paging and the date range all travel as Strings. The contract fixes no format for
         * BeginDate or EndDate.
         */
        Flowable<ActOrderBean> getOrderData(String userCode, String timespan, String bodyID, String IsToday, String IsYesterday,
                                            String MerchantID, String CardType, String BeginDate, String EndDate, String StartPage, String PageSize, String signStr);

        /**
         * Timespan sits sixth, after KeyWord, StartPage and PageSize, rather than third.
         */
        Flowable<ActMercBean> getMercInfo(String bodyID, String userCode, String KeyWord, String StartPage, String PageSize,
                                          String Timespan, String signStr);

        /**
         * BodyID is the third argument here, after OrderID and OrderType.
         */
        Flowable<ActOrderDetailBean> getActOrderDetailInfo(String OrderID, String OrderType, String BodyID, String userCode, String timespan,
                                                           String signStr);

        Flowable<ActCardTypeBean> getCardType(String bodyID, String userCode, String timespan, String signStr);
    }

    /**
     * One callback per ActTradeQueryModel request, each taking that request's bean.
     */
    interface ActTradeQueryView extends BaseView {
        void onGetOrderData(ActOrderBean bean);

        void onGetMercInfo(ActMercBean bean);

        void onGetActOrderDetailInfo(ActOrderDetailBean bean);

        void onGetCardType(ActCardTypeBean bean);
    }

    /**
     * Declares getMercInfo first, but Java matches methods by name and signature, so declaration
     * order has no effect.
     */
    abstract class ActTradeQueryPresenter extends BasePresenter<ActTradeQueryView, ActTradeQueryModel> {
        public abstract void getMercInfo(String bodyID, String userCode, String KeyWord, String StartPage,
                                         String PageSize, String Timespan, String signStr);

        /**
         * 提现查询、提现明细
         */
        public abstract void getOrderData(String userCode, String timespan, String bodyID, String IsToday,
                                          String IsYesterday, String MerchantID, String CardType, String BeginDate, String EndDate,
                                          String StartPage, String PageSize, String signStr);

        public abstract void getActOrderDetailInfo(String OrderID, String OrderType, String BodyID, String userCode,
                                                   String timespan, String signStr);

        public abstract void getCardType(String bodyID, String userCode, String timespan, String signStr);
    }

    /**
     * The Model name is spelled WithDraw, while ActWithdrawView and ActWithdrawPresenter use
     * Withdraw; references must keep each spelling.
     */
    interface ActWithDrawModel extends BaseModel {
        /**
         * The only withdraw call without an amount; beside the base fields it takes just
         * WalletBodyID.
         */
        Flowable<ActWithdrawPageBean> getWithdrawPage(String bodyID, String userCode, String timespan, String WalletBodyID, String signStr);

        /**
         * withdrawPreview and getWithdrawPreview have nearly the same name but differ. This one
         * takes walletID and yields PreviewInfo to onWithdrawPreview. The other takes WalletBodyID
         * and yields ActWithdrawPreviewBean to onGetWithdrawPreview.
         */
        Flowable<PreviewInfo> withdrawPreview(String bodyID, String userCode, String timespan, String walletID, String money,
                                              String signStr);

        /**
         * getConfirmWithdraw is keyed by WalletBodyID and returns ActConfirmWithdrawBean.
         * confirmWithdraw is keyed by WalletID plus PayPassword and returns UpLoadTaxBean.
         */
        Flowable<ActConfirmWithdrawBean> getConfirmWithdraw(String bodyID, String userCode, String timespan, String WalletBodyID, String Money,
                                                            String signStr);

        /**
         * Takes the same six Strings in the same order as getConfirmWithdraw, so calling the wrong
         * one still compiles; its result goes to onGetWithdrawPreview.
         */
        Flowable<ActWithdrawPreviewBean> getWithdrawPreview(String bodyID, String userCode, String timespan, String WalletBodyID, String Money,
                                                            String signStr);

        /**
         * The only call here that carries PayPassword, placed after Money and before signStr; the
         * result reaches onConfirmWithdraw as an UpLoadTaxBean.
         */
        Flowable<UpLoadTaxBean> confirmWithdraw(String bodyID, String userCode, String timespan, String WalletID, String Money,
                                                String PayPassword, String signStr);
    }

    /**
     * Five callbacks, one per model request, each named after its request with an on prefix.
     */
    interface ActWithdrawView extends BaseView {
        void onGetWithdrawPage(ActWithdrawPageBean bean);

        void onWithdrawPreview(PreviewInfo bean);

        void onGetConfirmWithdraw(ActConfirmWithdrawBean bean);

        void onGetWithdrawPreview(ActWithdrawPreviewBean bean);

        void onConfirmWithdraw(UpLoadTaxBean bean);
    }

    /**
     * Lists its methods in a different order from the Model, but each takes the same arguments in
     * the same order as its Model namesake.
     */
    abstract class ActWithdrawPresenter extends BasePresenter<ActWithdrawView, ActWithDrawModel> {

        public abstract void getWithdrawPage(String bodyID, String userCode, String timespan, String WalletBodyID, String signStr);

        public abstract void getConfirmWithdraw(String bodyID, String userCode, String timespan, String WalletBodyID, String Money,
                                                String signStr);

        public abstract void getWithdrawPreview(String bodyID, String userCode, String timespan, String WalletBodyID, String Money,
                                                String signStr);

        public abstract void withdrawPreview(String bodyID, String userCode, String timespan, String walletID, String money,
                                             String signStr);

        public abstract void confirmWithdraw(String bodyID, String userCode, String timespan, String WalletID, String Money,
                                             String PayPassword, String signStr);
    }

}
