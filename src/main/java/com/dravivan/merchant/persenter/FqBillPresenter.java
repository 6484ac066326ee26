package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.FqBean;
import com.dravivan.merchant.contract.FqBillContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Presenter for the bill screens. Each method makes one model call, sends the result to one view
 * callback and shows a failure as a short toast.
 */
public class FqBillPresenter extends FqBillContract.Presenter {
    @Override
    public void queryOrderHistory(String fBusinessCode, String businessType, String merType, String customer, String rank, String smobile, String currency, String reportDate, String os, String orderName, String trackno, String id, String mid, String tid) {
        mModel.queryOrderHistory(fBusinessCode, businessType,merType,customer, rank,smobile, currency,reportDate,os,orderName,trackno,id,mid,tid).subscribe(new RxSubscriber<FqBean>(mContext,true) {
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

    @Override
    public void queryOrderToday(String fBusinessCode, String businessType, String merType, String customer, String rank, String smobile, String os, String orderName, String trackno, String id, String mid, String tid) {
        // This takes the history query's arguments without currency and reportDate, so the two
        // calls cannot share one argument list.
        mModel.queryOrderToday(fBusinessCode, businessType,merType,customer, rank,smobile,os,orderName,trackno,id,mid,tid).subscribe(new RxSubscriber<FqBean>(mContext,true) {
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

    @Override
    public void getBodyStatus(String smobile, String mid, String id, String customer, String rank) {
        // This is the same call as HomePresenter.getBodyStatus, including the false flag. Keep the
        // two in step if both screens should behave alike.
        mModel.getBodyStatus(smobile,mid,id,customer,rank).subscribe(new RxSubscriber<AutoBean>(mContext,false) {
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
