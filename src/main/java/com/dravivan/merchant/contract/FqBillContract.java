/*
 * Declares the order-query screen's contract in three matching parts. Model methods return an
 * RxJava Flowable of a reply bean. Each abstract Presenter method repeats a Model method's name
 * and String parameters with a void return. View has one callback typed with each reply bean.
 * BasePresenter's type arguments tie the Presenter to this contract's View and Model.
 */
package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.FqBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface FqBillContract {

    interface Model extends BaseModel {
        /**
         * Every argument is a String, amounts and paging included, so the compiler cannot catch
         * two swapped arguments and callers must keep this exact order.
         */
        Flowable<FqBean> queryOrderToday(String bodyID, String userCode, String timespan, String merchantCode,
                                         String beginMoney, String endMoney, String terminalSN, String storeName, String tradeType,
                                         String agentTreeID, String startPage, String pageSize, String signStr);

        /**
         * Same list as queryOrderToday with beginDate and endDate inserted after endMoney, so
         * terminalSN moves from the seventh place to the ninth.
         */
        Flowable<FqBean> queryOrderHistory(String bodyID, String userCode, String timespan, String merchantCode,
                                           String beginMoney, String endMoney, String beginDate, String endDate,
                                           String terminalSN, String storeName, String tradeType, String agentTreeID,
                                           String startPage, String pageSize, String signStr);

        Flowable<AutoBean> getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr);
    }

    interface View extends BaseView {
        void onQueryOrderToday(FqBean bean);

        void onQueryOrderHistory(FqBean bean);

        void onGetBodyStatus(AutoBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void queryOrderToday(String bodyID, String userCode, String timespan, String merchantCode,
                                             String beginMoney, String endMoney, String terminalSN, String storeName, String tradeType,
                                             String agentTreeID, String startPage, String pageSize, String signStr);

        public abstract void queryOrderHistory(String bodyID, String userCode, String timespan, String merchantCode,
                                               String beginMoney, String endMoney, String beginDate, String endDate,
                                               String terminalSN, String storeName, String tradeType, String agentTreeID,
                                               String startPage, String pageSize, String signStr);

        public abstract void getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr);
    }
}
