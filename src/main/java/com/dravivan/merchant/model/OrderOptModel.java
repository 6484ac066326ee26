/*
 * Fetches the details of one order by ID and type through Api.getDefault().getOrderDetail,
 * applying RxSchedulers.io_main() to the Flowable.
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.BillDetailBean;
import com.dravivan.merchant.contract.OrderOptContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class OrderOptModel implements OrderOptContract.Model {
    @Override
    public Flowable<BillDetailBean> getOrderDetail(String bodyID, String userCode, String timespan, String orderID, String orderType, String signStr) {
        // orderID and orderType are forwarded between timespan and signStr, with no checks in this
        // class.
        return Api.getDefault().getOrderDetail(bodyID, userCode, timespan, orderID, orderType, signStr)
                .compose(RxSchedulers.io_main());
    }
}
