/*
 * Fetches order records, either with a begin and end date or without them, and fetches a body
 * status. Each method passes the caller's strings straight to the inherited mModel and hands the
 * result bean to an mView callback. Errors surface only as a short toast on mContext, and no
 * callback reports them to the view.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.FqBean;
import com.dravivan.merchant.contract.FqBillContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class FqBillPresenter extends FqBillContract.Presenter {
    /**
     * Paging and money bounds arrive as strings, for example startPage "1" and pageSize "20". They
     * are forwarded with no parsing or range check here, so an empty or non-numeric value goes out
     * unchanged.
     */
    @Override
    public void queryOrderHistory(String bodyID, String userCode, String timespan, String merchantCode, String beginMoney, String endMoney, String beginDate, String endDate, String terminalSN, String storeName, String tradeType, String agentTreeID, String startPage, String pageSize, String signStr) {
        mModel.queryOrderHistory(bodyID, userCode,timespan,merchantCode, beginMoney,endMoney, beginDate,endDate,terminalSN,storeName,tradeType,agentTreeID,startPage,pageSize,signStr).subscribe(new RxSubscriber<FqBean>(mContext,true) {
            @Override
            protected void _onNext(FqBean fqBean) {
                mView.onQueryOrderHistory(fqBean);

            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * Both order queries deliver the same FqBean type but to separate callbacks,
     * onQueryOrderHistory and onQueryOrderToday, so the view can tell the two results apart.
     */
    @Override
    public void queryOrderToday(String bodyID, String userCode, String timespan, String merchantCode, String beginMoney, String endMoney, String terminalSN, String storeName, String tradeType, String agentTreeID, String startPage, String pageSize, String signStr) {
        // This takes the history query's arguments without beginDate and endDate, so the two
        // calls cannot share one argument list.
        mModel.queryOrderToday(bodyID, userCode,timespan,merchantCode, beginMoney,endMoney,terminalSN,storeName,tradeType,agentTreeID,startPage,pageSize,signStr).subscribe(new RxSubscriber<FqBean>(mContext,true) {
            @Override
            protected void _onNext(FqBean fqBean) {
                mView.onQueryOrderToday(fqBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * getBodyStatus takes Password second, right after bodyID. It passes false as the subscriber's
     * second argument, matching HomePresenter's copy of this method.
     */
    @Override
    public void getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr) {
        mModel.getBodyStatus(bodyID,Password,userCode,timespan,signStr).subscribe(new RxSubscriber<AutoBean>(mContext,false) {
            @Override
            protected void _onNext(AutoBean autoBean) {
                mView.onGetBodyStatus(autoBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }
}
