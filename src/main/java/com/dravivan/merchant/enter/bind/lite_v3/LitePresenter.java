package com.dravivan.merchant.enter.bind.lite_v3;

import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Each request forwards its result to one matching view callback. On failure it only shows the
 * message as a toast, so the view gets no callback and must not wait for one to clear its own
 * state.
 */
public class LitePresenter extends LiteContract.Presenter {
    @Override
    public void bindAlipayTouchTerminalv3(String appKey, String timestamp, String nonce, String merchantNo, String storeNo, String terminalSN, String operatorId, String sourceFrom, String remoteDeclared, String sign, String signatureVersion) {
        // Only the bind request passes true to RxSubscriber. Every other request here passes
        // false.
        mModel.bindAlipayTouchTerminalv3(appKey, timestamp, nonce, merchantNo, storeNo, terminalSN, operatorId, sourceFrom, remoteDeclared, sign, signatureVersion).subscribe(new RxSubscriber<LiteBean>(mContext, true) {
            @Override
            protected void _onNext(LiteBean resComBean) {
                // The parameter is a LiteBean despite its name.
                mView.bindAlipayTouchTerminalv3(resComBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void newUnbindAlipayTouchTerminal(String appKey, String timestamp, String nonce, String merchantNo, String contractCode) {
        mModel.newUnbindAlipayTouchTerminal(appKey, timestamp, nonce, merchantNo, contractCode).subscribe(new RxSubscriber<ResComBean>(mContext, false) {
            @Override
            protected void _onNext(ResComBean resComBean) {
                // Only a delivered response reaches the view. The view must read the response to
                // tell whether the unbind succeeded.
                mView.newUnbindAlipayTouchTerminal(resComBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getTerminalBindApplyList(String appKey, String timestamp, String nonce, String merchantNo, String pageNo) {
        mModel.getTerminalBindApplyList(appKey, timestamp, nonce, merchantNo, pageNo).subscribe(new RxSubscriber<LiteApplyListBean>(mContext, false) {
            @Override
            protected void _onNext(LiteApplyListBean resComBean) {
                // A failed page load calls no view method, so any paging state in the view stays
                // where it was.
                mView.getTerminalBindApplyList(resComBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getStoreList(String appKey, String timestamp, String nonce, String merchantNo, String storeNo, String storeName, String pageNo, String pageSize) {
        mModel.getStoreList(appKey, timestamp, nonce, merchantNo, storeNo, storeName, pageNo, pageSize).subscribe(new RxSubscriber<StoreListBean>(mContext, false) {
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

    @Override
    public void getInstallAddress(String appKey, String timestamp, String nonce, String storeProvinceId, String storeCityId) {
        mModel.getInstallAddress(appKey, timestamp, nonce, storeProvinceId, storeCityId).subscribe(new RxSubscriber<InstallAddressBean>(mContext, false) {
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
    public void getTerminalBindApplyDetail(String appKey, String timestamp, String nonce, String merchantNo, String terminalBindApplyId) {
        mModel.getTerminalBindApplyDetail(appKey, timestamp, nonce, merchantNo, terminalBindApplyId).subscribe(new RxSubscriber<LiteApplyDetail>(mContext, false) {
            @Override
            protected void _onNext(LiteApplyDetail liteApplyDetail) {
                // The detail is delivered to the view as received. Any field checks are left to
                // the view.
                mView.onGetTerminalBindApplyDetail(liteApplyDetail);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

}
