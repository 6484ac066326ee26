/*
 * Declares a single order detail request: the Model returns a Flowable of BillDetailBean keyed by
 * orderID and orderType, and the View receives it through onGetOrderDetail.
 */
package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.BillDetailBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface OrderOptContract {

    interface Model extends BaseModel {
        Flowable<BillDetailBean> getOrderDetail(String bodyID, String userCode, String timespan, String orderID, String orderType, String signStr);

    }

    interface View extends BaseView {
        void onGetOrderDetail(BillDetailBean bean);

    }

    abstract class Presenter extends BasePresenter<OrderOptContract.View, OrderOptContract.Model> {
        /**
         * Mirrors Model.getOrderDetail, with orderID and orderType between timespan and signStr.
         */
        public abstract void getOrderDetail(String bodyID, String userCode, String timespan, String orderID,
                                            String orderType, String signStr);

    }
}
