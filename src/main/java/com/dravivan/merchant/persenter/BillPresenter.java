package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.BillListBean;
import com.dravivan.merchant.contract.BillContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Presenter for order history, today's orders and body status. This class imports the base
 * module's ToastUtils, so every error shows a short toast.
 */
public class BillPresenter extends BillContract.Presenter {

    @Override
    public void queryOrderHistory(String tid, String mac, String info, String pageSize,
                                  String pageNo, String searchEntryMode, String orderType,
                                  String orderVoidType, String agent, String beginDate,
                                  String endDate, String agent1, String merchantNumber, String cardInfo, String uuid) {
        // agent and agent1 are separate arguments and both are forwarded. pageSize and pageNo are
        // Strings passed through as given, with no range check here.
        mModel.queryOrderHistory(tid, mac, info, pageSize, pageNo, searchEntryMode, orderType,
                orderVoidType, agent, beginDate, endDate, agent1, merchantNumber, cardInfo, uuid)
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
    public void queryOrderToday(String tid, String mac, String info, String pageSize, String pageNo,
                                String transAmount, String transType, String voidFlag, String serialno,
                                String transDate, String transTime, String agent1, String merchantNumber) {
        mModel.queryOrderToday(tid, mac, info, pageSize, pageNo, transAmount, transType, voidFlag, serialno,
                transDate, transTime, agent1, merchantNumber).subscribe(new RxSubscriber<BillListBean>(mContext, true) {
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
    public void getBodyStatus(String deviceId, String uuid, String buCode, String storeNum, String cardInfo) {
        // This passes false to RxSubscriber where the order queries pass true. It has the same
        // arguments and callback shape as ActHomePresenter.getBodyStatus.
        mModel.getBodyStatus(deviceId, uuid, buCode, storeNum, cardInfo).subscribe(new RxSubscriber<AutoBean>(mContext, false) {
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
