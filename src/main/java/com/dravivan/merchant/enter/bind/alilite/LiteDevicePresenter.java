package com.dravivan.merchant.enter.bind.alilite;

import com.dravivan.merchant.bean.GetTerminalListBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class LiteDevicePresenter extends LiteDeviceContract.Presenter{


    @Override
    public void bindAlipayTouchTerminal(String bodyID, String userCode, String timeSpan, String Sn, String MID, String StoreID, String storeName, String DeviceType, String DeviceName, String ExpireTime, String Sign) {
        mModel.bindAlipayTouchTerminal(bodyID, userCode, timeSpan, Sn, MID, StoreID, storeName, DeviceType, DeviceName, ExpireTime, Sign)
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

    @Override
    public void getInstallAddress(String bodyID, String userCode, String timeSpan, String Sn, String sign) {
        mModel.getInstallAddress(bodyID, userCode, timeSpan, Sn, sign)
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

    @Override
    public void unbindAlipayTouchTerminal(String bodyID, String userCode, String timeSpan, String terminalID, String sign) {
        mModel.unbindAlipayTouchTerminal(bodyID, userCode, timeSpan, terminalID, sign)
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

    @Override
    public void getAlipayTouchTerminalList(String bodyID, String userCode, String timeSpan, String MID, String sign) {
        mModel.getAlipayTouchTerminalList(bodyID, userCode, timeSpan, MID, sign)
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

    @Override
    public void getStoreList(String bodyID, String userCode, String timeSpan, String MerchantID, String pageNo, String pageSize, String keyword, String sign) {
        mModel.getStoreList(bodyID, userCode, timeSpan, MerchantID, pageNo, pageSize, keyword, sign)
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
