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
 * Each method subscribes to the model's Flowable and hands the bean to the view. On error it only
 * shows a short toast with the message.
 */
public class BindTerminalPresenter extends BindTerminalContract.Presenter {

    @Override
    public void getTerminalList(String userId, String accessToken, String terminalType, String pageSize, String pageNum) {
        // The second RxSubscriber argument is true for the terminal list, bind, unbind and CDKey
        // requests. It is false for the store, firm, model and install address lookups.
        mModel.getTerminalList(userId, accessToken, terminalType, pageSize, pageNum).subscribe(new RxSubscriber<GetTerminalListBean>(mContext, true) {
            @Override
            protected void _onNext(GetTerminalListBean bean) {
                // mView and mModel are inherited from BasePresenter. The bean is passed on without
                // a null or status check, so the view has to handle both.
                mView.onTerminalList(bean);
            }

            @Override
            protected void _onError(String message) {
                // The view gets no call on failure; the toast is the only feedback.
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void bindTerminal(String userId, String accessToken, String ts, String uuid , String storeId , String blueMac, String blueName, String bluePrinterDevice, String bluePrintName, String blueReaderDevice, String blueReaderName,String binderName,String binderPhone,String firm,String type,String installAddress,String cdKey) {
        // binderPhone and type are forwarded by position, so they land in the model's binderTel
        // and model slots.
        mModel.bindTerminal(userId, accessToken, ts, uuid , storeId,blueMac, blueName,bluePrinterDevice,bluePrintName,blueReaderDevice,blueReaderName,binderName,binderPhone,firm,type,installAddress,cdKey).subscribe(new RxSubscriber<BindTerminalBean>(mContext, true) {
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
    public void unbindTerminal(String userId, String accessToken, String pageSize, String pageNum, String ts, String terminalId) {
        mModel.unbindTerminal(userId, accessToken, pageSize, pageNum, ts, terminalId).subscribe(new RxSubscriber<UnBindTerminalBean>(mContext, true) {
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
    public void getStoreList(String userId, String accessToken, String state, String terminalId, String ts, String pageSize, String pageNum, String merchantName) {
        mModel.getStoreList(userId, accessToken, state, terminalId, ts, pageSize, pageNum, merchantName).subscribe(new RxSubscriber<StoreListBean>(mContext, false) {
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
    public void getFirm(String userId, String accessToken, String ts, String firm) {
        mModel.getFirm(userId, accessToken, ts, firm).subscribe(new RxSubscriber<FirmBean>(mContext, false) {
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
    public void getModel(String userId, String accessToken, String ts, String firmCode, String modelName) {
        mModel.getModel(userId, accessToken, ts, firmCode, modelName).subscribe(new RxSubscriber<ModelBean>(mContext, false) {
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
    public void getInstallAddress(String userId, String accessToken, String ts, String firmCode, String modelCode) {
        mModel.getInstallAddress(userId, accessToken, ts, firmCode, modelCode).subscribe(new RxSubscriber<InstallAddressBean>(mContext, false) {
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
    public void getTerminalCDKey(String userId, String accessToken, String ts, String firm, String model) {
        mModel.getTerminalCDKey(userId, accessToken, ts, firm , model).subscribe(new RxSubscriber<CDKeyBean>(mContext, true) {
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
