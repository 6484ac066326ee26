/*
 * Links the view to the model: each method calls the matching model request, subscribes with an
 * RxSubscriber, and hands the parsed response to the single view callback for that request.
 * Failures reach _onError as a message string and are shown as a short toast instead of going to
 * the view, so view callbacks run only for responses that arrive. The bind and unbind calls pass
 * true as the RxSubscriber's second argument, while the three read requests pass false. mModel,
 * mView and mContext are inherited from the contract base and must be set before any request runs.
 */
package com.dravivan.merchant.enter.bind.alilite;

import com.dravivan.merchant.bean.GetTerminalListBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class LiteDevicePresenter extends LiteDeviceContract.Presenter{


    /**
     * Relays the response whatever its status; checking the status is left to the view's bind
     * callback.
     */
    @Override
    public void bindAlipayTouchTerminal(String bodyID, String userCode, String timespan, String storeID, String terminalSN, String supplierID, String terminalOwner, String terminalChargeMode, String terminalMoney, String installAddress, String signStr) {
        mModel.bindAlipayTouchTerminal(bodyID, userCode, timespan, storeID, terminalSN, supplierID, terminalOwner, terminalChargeMode, terminalMoney, installAddress, signStr)
                .subscribe(new RxSubscriber<ResComBean>(mContext, true) {
                    @Override
                    protected void _onNext(ResComBean bean) {
                        mView.onBindAlipayTouchTerminal(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * A successful result goes to onInstallAddress; errors are toasted the same way as the other
     * requests.
     */
    @Override
    public void getInstallAddress(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        mModel.getInstallAddress(bodyID, userCode, timespan, merchantID, signStr)
                .subscribe(new RxSubscriber<InstallAddressBean>(mContext, false) {
                    @Override
                    protected void _onNext(InstallAddressBean installAddressBean) {
                        mView.onInstallAddress(installAddressBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * The view's unbind callback checks for status "00" and reloads the list, so this method only
     * relays the bean.
     */
    @Override
    public void unbindAlipayTouchTerminal(String bodyID, String userCode, String timespan, String TerminalID, String signStr) {
        mModel.unbindAlipayTouchTerminal(bodyID, userCode, timespan, TerminalID, signStr)
                .subscribe(new RxSubscriber<ResComBean>(mContext, true) {
                    @Override
                    protected void _onNext(ResComBean bean) {
                        mView.onUnbindAlipayTouchTerminal(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * The view replaces its whole list with each response delivered here, so repeated calls do not
     * duplicate rows.
     */
    @Override
    public void getAlipayTouchTerminalList(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        mModel.getAlipayTouchTerminalList(bodyID, userCode, timespan, merchantID, signStr)
                .subscribe(new RxSubscriber<GetTerminalListBean>(mContext, false) {
                    @Override
                    protected void _onNext(GetTerminalListBean bean) {
                        mView.onGetAlipayTouchTerminalList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Responses go to the view's store-list callback, which LiteDeviceListActivity leaves empty,
     * so on that screen this result has no visible effect.
     */
    @Override
    public void getStoreList(String bodyID, String userCode, String timespan, String merchantID, String storeName, String StartPage, String pageSize, String signStr) {
        mModel.getStoreList(bodyID, userCode, timespan, merchantID, storeName, StartPage, pageSize, signStr)
                .subscribe(new RxSubscriber<StoreListBean>(mContext, false) {
                    @Override
                    protected void _onNext(StoreListBean bean) {
                        mView.onStoreListBean(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
