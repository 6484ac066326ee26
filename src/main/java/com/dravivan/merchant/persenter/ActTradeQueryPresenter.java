/*
 * Backs a trade query: card types and merchants that feed the filters, the order list itself, and
 * the detail of one order. Each method forwards its arguments to the model, subscribes at once and
 * routes the bean to its own view callback. Errors become a toast. The class keeps no state, so
 * any card type or merchant chosen from earlier results has to be passed back by the caller on
 * getOrderData.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.ActCardTypeBean;
import com.dravivan.merchant.bean.ActMercBean;
import com.dravivan.merchant.bean.ActOrderBean;
import com.dravivan.merchant.bean.ActOrderDetailBean;
import com.dravivan.merchant.contract.ActContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

public class ActTradeQueryPresenter extends ActContract.ActTradeQueryPresenter {
    @Override
    public void getCardType(String bodyID, String userCode, String timespan, String signStr) {
        // Like the other three calls in this class, the subscriber is built with true as its
        // second argument.
        mModel.getCardType(bodyID, userCode, timespan, signStr)
                .subscribe(new RxSubscriber<ActCardTypeBean>(mContext, true) {
                    @Override
                    protected void _onNext(ActCardTypeBean actCardTypeBean) {
                        mView.onGetCardType(actCardTypeBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    @Override
    public void getMercInfo(String bodyID, String userCode, String KeyWord,
                            String StartPage, String PageSize, String Timespan, String signStr) {
        // Here KeyWord, StartPage and PageSize come before Timespan, unlike the other calls where
        // timespan follows userCode. The model call keeps the same order, so swapping them at the
        // call site would send values into the wrong fields.
        mModel.getMercInfo(bodyID, userCode, KeyWord, StartPage, PageSize, Timespan, signStr)
                .subscribe(new RxSubscriber<ActMercBean>(mContext, true) {
                    @Override
                    protected void _onNext(ActMercBean actMercBean) {
                        mView.onGetMercInfo(actMercBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    /**
     * The twelve String parameters are forwarded in declaration order. Nothing here checks that
     * BeginDate precedes EndDate or that any value is non-null.
     */
    @Override
    public void getOrderData(String userCode, String timespan, String bodyID, String IsToday, String IsYesterday,
                             String MerchantID, String CardType, String BeginDate, String EndDate, String StartPage,
                             String PageSize, String signStr) {
        // IsToday and IsYesterday travel alongside BeginDate and EndDate. This method does not
        // choose between them; all four go to the model exactly as given.
        mModel.getOrderData(userCode, timespan, bodyID, IsToday, IsYesterday, MerchantID, CardType,
                BeginDate, EndDate, StartPage, PageSize, signStr).subscribe(new RxSubscriber<ActOrderBean>(mContext, true) {
            @Override
            protected void _onNext(ActOrderBean actOrderBean) {
                mView.onGetOrderData(actOrderBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    @Override
    public void getActOrderDetailInfo(String OrderID, String OrderType, String BodyID, String userCode,
                                      String timespan, String signStr) {
        // OrderID and OrderType come first here, unlike the other calls in this class.
        mModel.getActOrderDetailInfo(OrderID, OrderType, BodyID, userCode, timespan, signStr)
                .subscribe(new RxSubscriber<ActOrderDetailBean>(mContext, true) {
                    @Override
                    protected void _onNext(ActOrderDetailBean actOrderDetailBean) {
                        // The detail bean has its own callback, separate from onGetOrderData, so
                        // list and detail results never share a handler in the view.
                        mView.onGetActOrderDetailInfo(actOrderDetailBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }
}
