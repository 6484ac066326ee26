/*
 * Presenter for the trade analysis screens with two requests, a merchant trade ranking and a
 * terminal trade ranking. Each method passes its query arguments to mModel and subscribes with an
 * RxSubscriber bound to mContext. A successful response goes to the matching mView callback. A
 * failure shows the error message in a toast, and the view receives nothing.
 */
package com.dravivan.merchant.analysis;

import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

public class AnalysisPresenter extends AnalysisContract.Presenter {

    @Override
    public void getMerchantTradeRank(String userCode, String bodyID, String timespan, String sortType, String sortWay,
                                     String queryWay,String beginDate, String endDate, String pageSize, String startPage, String signStr) {
        // Every argument, including signStr, is forwarded unchanged. Nothing here builds or checks
        // the signature.
        mModel.getMerchantTradeRank(userCode,bodyID,timespan,sortType,sortWay,
                queryWay,beginDate,endDate,pageSize,startPage,signStr).subscribe(new RxSubscriber<MerRankBean>(mContext, true) {
            @Override
            protected void _onNext(MerRankBean data) {
                // mView only receives data here. On error it gets no callback, so any loading
                // state it shows must be cleared some other way.
                mView.onGetMerchantTradeRank(data);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    @Override
    public void getTerTradeRank(String userCode, String bodyID, String timespan, String sortWay, String queryWay, String beginDate, String endDate, String pageSize, String startPage, String signStr) {
        // Unlike getMerchantTradeRank, this takes no sortType.
        mModel.getTerTradeRank(userCode,bodyID,timespan,sortWay,queryWay,beginDate,endDate,pageSize,startPage,signStr)
                .subscribe(new RxSubscriber<TerRankBean>(mContext, true) {
                    @Override
                    protected void _onNext(TerRankBean data) {
                        // Results arrive as TerRankBean and go to the terminal callback, separate
                        // from the merchant path.
                        mView.onGetTerTradeRank(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext,message);
                    }
                });
    }
}
