/*
 * Implements the ranking model by passing every argument unchanged, and in the same order, to the
 * shared ApiService. Each result has the RxSchedulers.io_main transformer attached before it is
 * returned to the presenter.
 */
package com.dravivan.merchant.analysis;

import com.dravivan.merchant.api.Api;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class AnalysisModel implements AnalysisContract.Model {

    @Override
    public Flowable<MerRankBean> getMerchantTradeRank(String userCode, String bodyID, String timespan, String sortType,
                                                      String sortWay, String queryWay, String beginDate, String endDate,
                                                      String pageSize, String startPage, String signStr) {
        // The argument order must match ApiService's parameter order exactly; since every argument
        // is a String, a swapped pair would still compile.
        return Api.getDefault().getMerchantTradeRank(userCode, bodyID, timespan, sortType, sortWay, queryWay,
                beginDate, endDate, pageSize, startPage, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<TerRankBean> getTerTradeRank(String userCode, String bodyID, String timespan, String sortWay,
                                                 String queryWay, String beginDate, String endDate,
                                                 String pageSize, String startPage, String signStr) {
        // The terminal query has no sortType, so its argument list is one shorter than the
        // merchant query's.
        return Api.getDefault().getTerTradeRank(userCode, bodyID, timespan, sortWay, queryWay,
                beginDate, endDate, pageSize, startPage, signStr)
                .compose(RxSchedulers.io_main());
    }
}
