/*
 * Queries bill history and today's bills with shared filters, and checks body status. Each call
 * forwards its arguments to the model, subscribes immediately and passes the BillListBean or
 * AutoBean to its own view callback. Unlike the trade and withdraw presenters, errors here use
 * showShortToast from com.xusangbo.basemoudle.utils.ToastUtils.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.BillListBean;
import com.dravivan.merchant.contract.BillContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class BillPresenter extends BillContract.Presenter {

    @Override
    public void queryOrderHistory(String bodyID, String userCode, String timespan, String merchantCode,
                                  String beginMoney, String endMoney, String beginDate,
                                  String endDate, String terminalSN, String storeName,
                                  String tradeType, String agentTreeID, String startPage, String pageSize, String signStr) {
        // startPage and pageSize are Strings passed through as given, with no range check here.
        mModel.queryOrderHistory(bodyID, userCode, timespan, merchantCode, beginMoney, endMoney, beginDate,
                endDate, terminalSN, storeName, tradeType, agentTreeID, startPage, pageSize, signStr)
                .subscribe(new RxSubscriber<BillListBean>(mContext, true) {
                    @Override
                    protected void _onNext(BillListBean billListBean) {
                        mView.onQueryOrderHistory(billListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void queryOrderToday(String bodyID, String userCode, String timespan, String merchantCode, String beginMoney,
                                String endMoney, String terminalSN, String storeName, String tradeType,
                                String agentTreeID, String startPage, String pageSize, String signStr) {
        // The filters match queryOrderHistory without beginDate and endDate. Both calls return a
        // BillListBean but to different callbacks, so a view showing both lists tells them apart
        // by callback.
        mModel.queryOrderToday(bodyID, userCode, timespan, merchantCode, beginMoney, endMoney, terminalSN, storeName, tradeType,
                agentTreeID, startPage, pageSize, signStr).subscribe(new RxSubscriber<BillListBean>(mContext, true) {
            @Override
            protected void _onNext(BillListBean billListBean) {
                mView.onQueryOrderToday(billListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr) {
        // The signature matches ActHomePresenter.getBodyStatus, with Password second. This is the
        // only subscriber in this class built with false as its second argument.
        mModel.getBodyStatus(bodyID, Password, userCode, timespan, signStr).subscribe(new RxSubscriber<AutoBean>(mContext, false) {
            @Override
            protected void _onNext(AutoBean autoBean) {
                mView.onGetBodyStatus(autoBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }
}
