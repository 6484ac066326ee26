/*
 * Declares the trade-ranking screen's model, view and presenter roles. The Model returns one
 * Flowable per ranking query, and the Presenter takes the same arguments and hands each result to
 * the matching View callback. There are two queries, a merchant ranking and a terminal ranking;
 * only the merchant one takes sortType. Every argument, page size and page number included, is
 * passed as a String.
 */
package com.dravivan.merchant.analysis;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface AnalysisContract {

    interface Model extends BaseModel {
        /**
         * The returned Flowable is a request that has not started; nothing is sent until something
         * subscribes.
         */
        Flowable<MerRankBean> getMerchantTradeRank(String userCode, String bodyID, String timespan, String sortType,
                                                   String sortWay, String queryWay, String beginDate, String endDate,
                                                   String pageSize, String startPage, String signStr);

        Flowable<TerRankBean> getTerTradeRank(String userCode, String bodyID, String timespan, String sortWay,
                                              String queryWay, String beginDate, String endDate,
                                              String pageSize, String startPage, String signStr);
    }

    interface View extends BaseView {
        void onGetMerchantTradeRank(MerRankBean bean);

        void onGetTerTradeRank(TerRankBean bean);
    }

    /**
     * BasePresenter's type parameters tie this presenter to the View and Model declared above.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getMerchantTradeRank(String userCode, String bodyID, String timespan, String sortType,
                                                  String sortWay, String queryWay, String beginDate, String endDate,
                                                  String pageSize, String startPage, String signStr);

        public abstract void getTerTradeRank(String userCode, String bodyID, String timespan, String sortWay,
                                             String queryWay, String beginDate, String endDate,
                                             String pageSize, String startPage, String signStr);
    }
}
