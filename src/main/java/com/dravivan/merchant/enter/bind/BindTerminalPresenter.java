/*
 * Drives the terminal binding screen's requests. Each method asks the Model for a Flowable and
 * subscribes an RxSubscriber to it; on success, the emitted bean goes to the View callback of the
 * same request. On failure, each subscriber shows the error message as a short toast, and the View
 * is not called. The methods use mModel, mView and mContext inherited from BasePresenter, so these
 * must be set before any request is made. Calls are independent, and nothing here orders one
 * request after another.
 */
package com.dravivan.merchant.enter.bind;

import com.dravivan.merchant.bean.BindTerminalBean;
import com.dravivan.merchant.bean.FirmBean;
import com.dravivan.merchant.bean.GetTerminalListBean;
import com.dravivan.merchant.bean.ModelBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.UnBindTerminalBean;
import com.dravivan.merchant.enter.device.CDKeyBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Holds no fields of its own. All eight methods follow one subscribe-and-forward pattern and
 * differ only in the bean type and the RxSubscriber flag.
 */
public class BindTerminalPresenter extends BindTerminalContract.Presenter {

    @Override
    public void getTerminalList(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        // Passes true as the second RxSubscriber argument, as bindTerminal, unbindTerminal and
        // getTerminalCDKey also do. The four lookup calls pass false.
        mModel.getTerminalList(bodyID, userCode, timespan, merchantID, signStr).subscribe(new RxSubscriber<GetTerminalListBean>(mContext, true) {
            @Override
            protected void _onNext(GetTerminalListBean bean) {
                // Forwards the bean as received; no check of its contents happens here.
                mView.onTerminalList(bean);
            }

            @Override
            protected void _onError(String message) {
                // Errors surface only as a toast carrying the subscriber's message. The View gets
                // no callback, so a screen waiting on onTerminalList is not told that the request
                // failed.
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void bindTerminal(String bodyID, String userCode, String timespan, String storeID , String modelID , String IsOwnMachine, String TerminalSN, String TerminalOwner, String TerminalChargeMode, String TerminalMoney, String IsOwnSIMCard,String SIMCardNumber,String SIMCardMoney,String InstallAddress,String InstallMoney,String fuwuPrice,String signStr) {
        // The seventeen arguments are forwarded in the order the contract declares them. The
        // presenter keeps no handle on the subscription, so it cannot cancel the request.
        mModel.bindTerminal(bodyID, userCode, timespan, storeID , modelID,IsOwnMachine, TerminalSN,TerminalOwner,TerminalChargeMode,TerminalMoney,IsOwnSIMCard,SIMCardNumber,SIMCardMoney,InstallAddress,InstallMoney,fuwuPrice,signStr).subscribe(new RxSubscriber<BindTerminalBean>(mContext, true) {
            @Override
            protected void _onNext(BindTerminalBean bean) {
                mView.onBindTerminal(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void unbindTerminal(String bodyID, String userCode, String timespan, String terminalID, String storeID, String signStr) {
        mModel.unbindTerminal(bodyID, userCode, timespan, terminalID, storeID, signStr).subscribe(new RxSubscriber<UnBindTerminalBean>(mContext, true) {
            @Override
            protected void _onNext(UnBindTerminalBean bean) {
                mView.onUnBindTerminal(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getStoreList(String bodyID, String userCode, String timespan, String merchantID, String storeName, String StartPage, String pageSize, String signStr) {
        // The store list subscribes with false, the same flag that the firm, model and install
        // address lookups use.
        mModel.getStoreList(bodyID, userCode, timespan, merchantID, storeName, StartPage, pageSize, signStr).subscribe(new RxSubscriber<StoreListBean>(mContext, false) {
            @Override
            protected void _onNext(StoreListBean bean) {
                mView.onStoreListBean(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getFirm(String bodyID, String userCode, String timespan, String signStr) {
        mModel.getFirm(bodyID, userCode, timespan, signStr).subscribe(new RxSubscriber<FirmBean>(mContext, false) {
            @Override
            protected void _onNext(FirmBean bean) {
                mView.onGetFirm(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getModel(String bodyID, String userCode, String timespan, String firmID, String signStr) {
        mModel.getModel(bodyID, userCode, timespan, firmID, signStr).subscribe(new RxSubscriber<ModelBean>(mContext, false) {
            @Override
            protected void _onNext(ModelBean bean) {
                mView.onGetModel(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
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
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getTerminalCDKey(String bodyID, String userCode, String timespan, String TerminalID, String signStr) {
        // Subscribes with true, like the bind and unbind requests.
        mModel.getTerminalCDKey(bodyID, userCode, timespan, TerminalID , signStr).subscribe(new RxSubscriber<CDKeyBean>(mContext, true) {
            @Override
            protected void _onNext(CDKeyBean bean) {
                mView.onGetTerminalCDKey(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);

            }
        });
    }
}
