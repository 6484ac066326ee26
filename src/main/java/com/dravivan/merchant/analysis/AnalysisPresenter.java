package com.dravivan.merchant.analysis;

import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

/**
 * Passes model results to the view. On error it only shows a toast, so the view's callbacks are
 * never called for failures.
 */
public class AnalysisPresenter extends AnalysisContract.Presenter {

    @Override
    public void getMerchantTradeRank(String appKey, String channel, String merchantId, String queryStartDate, String queryEndDate,
                                     String groupId,String isSuper, String groupType, String pageNo, String pageSize, String sign) {
        // Every argument, including sign, is forwarded unchanged. Nothing here builds or checks
        // the signature.
        mModel.getMerchantTradeRank(appKey,channel,merchantId,queryStartDate,queryEndDate,
                groupId,isSuper,groupType,pageNo,pageSize,sign).subscribe(new RxSubscriber<MerRankBean>(mContext, true) {
            @Override
            protected void _onNext(MerRankBean data) {
                mView.onGetMerchantTradeRank(data);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    @Override
    public void getTerTradeRank(String appKey, String channel, String userCode, String deviceCode, String startDate, String endDate, String pageNo, String pageSize, String merchantId, String sign) {
        // Argument order differs from getMerchantTradeRank: merchantId comes after pageSize.
        mModel.getTerTradeRank(appKey,channel,userCode,deviceCode,startDate,endDate,pageNo,pageSize,merchantId,sign)
                .subscribe(new RxSubscriber<TerRankBean>(mContext, true) {
                    @Override
                    protected void _onNext(TerRankBean data) {
                        mView.onGetTerTradeRank(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext,message);
                    }
                });
    }
}
