package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.BillDetailBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface OrderOptContract {

    interface Model extends BaseModel {
        /**
         * Same parameter list as ActContract's getActOrderDetailInfo, but it returns
         * BillDetailBean.
         */
        Flowable<BillDetailBean> getOrderDetail(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo, String boundTerminalNo, String transId);

    }

    interface View extends BaseView {
        void onGetOrderDetail(BillDetailBean bean);

    }

    abstract class Presenter extends BasePresenter<OrderOptContract.View, OrderOptContract.Model> {
        public abstract void getOrderDetail(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo,
                                            String boundTerminalNo, String transId);

    }
}
