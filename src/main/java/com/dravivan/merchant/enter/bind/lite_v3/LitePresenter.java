/*
 * Runs each lite_v3 request for the view. A method asks mModel for the Flowable, subscribes to it
 * with an RxSubscriber built on mContext, and forwards a successful result to the matching mView
 * callback. On failure, the error message is shown as a short toast and mView gets no callback at
 * all, so a view waiting on a result must not count on one arriving. mModel, mView and mContext
 * are not set in this class; they are read when a call starts and again when its result arrives.
 */
package com.dravivan.merchant.enter.bind.lite_v3;

import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class LitePresenter extends LiteContract.Presenter {
    @Override
    public void bindAlipayTouchTerminalv3(String bodyID, String userCode, String timespan, String storeID, String terminalSN, String supplierID, String terminalOwner, String terminalChargeMode, String terminalMoney, String installAddress, String signStr) {
        // Only this call passes true as the RxSubscriber's second argument; every other method
        // here passes false.
        mModel.bindAlipayTouchTerminalv3(bodyID, userCode, timespan, storeID, terminalSN, supplierID, terminalOwner, terminalChargeMode, terminalMoney, installAddress, signStr).subscribe(new RxSubscriber<LiteBean>(mContext, true) {
            @Override
            protected void _onNext(LiteBean resComBean) {
                // The LiteBean goes to the view unchecked, so any success or failure flag inside
                // it is left for the view to handle.
                mView.bindAlipayTouchTerminalv3(resComBean);
            }

            @Override
            protected void _onError(String message) {
                // Only the message string reaches this point, so the toast is the one visible
                // trace of the failure.
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void newUnbindAlipayTouchTerminal(String bodyID, String userCode, String timespan, String TerminalBindApplyID, String signStr) {
        mModel.newUnbindAlipayTouchTerminal(bodyID, userCode, timespan, TerminalBindApplyID, signStr).subscribe(new RxSubscriber<ResComBean>(mContext, false) {
            @Override
            protected void _onNext(ResComBean resComBean) {
                // The unbind result is forwarded as is; refreshing the list afterwards is left to
                // the view.
                mView.newUnbindAlipayTouchTerminal(resComBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getTerminalBindApplyList(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        mModel.getTerminalBindApplyList(bodyID, userCode, timespan, merchantID, signStr).subscribe(new RxSubscriber<LiteApplyListBean>(mContext, false) {
            @Override
            protected void _onNext(LiteApplyListBean resComBean) {
                mView.getTerminalBindApplyList(resComBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getStoreList(String bodyID, String userCode, String timespan, String merchantID, String storeName, String StartPage, String pageSize, String signStr) {
        mModel.getStoreList(bodyID, userCode, timespan, merchantID, storeName, StartPage, pageSize, signStr).subscribe(new RxSubscriber<StoreListBean>(mContext, false) {
            @Override
            protected void _onNext(StoreListBean bean) {
                // Delivered to onStoreListBean rather than to a callback named after the request.
                // onInstallAddress and onGetTerminalBindApplyDetail below follow the same pattern.
                mView.onStoreListBean(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getInstallAddress(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        mModel.getInstallAddress(bodyID, userCode, timespan, merchantID, signStr).subscribe(new RxSubscriber<InstallAddressBean>(mContext, false) {
            @Override
            protected void _onNext(InstallAddressBean bean) {
                mView.onInstallAddress(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getTerminalBindApplyDetail(String bodyID, String userCode, String timespan, String terminalBindApplyID, String signStr) {
        mModel.getTerminalBindApplyDetail(bodyID, userCode, timespan, terminalBindApplyID, signStr).subscribe(new RxSubscriber<LiteApplyDetail>(mContext, false) {
            @Override
            protected void _onNext(LiteApplyDetail liteApplyDetail) {
                mView.onGetTerminalBindApplyDetail(liteApplyDetail);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

}
