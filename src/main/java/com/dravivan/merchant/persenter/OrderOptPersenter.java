/*
 * Order-detail presenter with one request. It forwards six String arguments to the inherited
 * mModel, subscribes with mContext and a true flag, and delivers the BillDetailBean to
 * mView.onGetOrderDetail or shows the error as a toast.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.BillDetailBean;
import com.dravivan.merchant.contract.OrderOptContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class OrderOptPersenter extends OrderOptContract.Presenter {

    /**
     * All arguments are Strings, so a swap still compiles.
     */
    @Override
    public void getOrderDetail(String bodyID, String userCode, String timespan, String orderID,String orderType,String signStr) {
        mModel.getOrderDetail( bodyID, userCode, timespan, orderID,orderType,signStr)
                .subscribe(new RxSubscriber<BillDetailBean>(mContext,true) {
                    @Override
                    protected void _onNext(BillDetailBean bean) {
                        mView.onGetOrderDetail(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure the view receives no callback from here; only the toast
                        // reports it.
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
