package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.ActCardTypeBean;
import com.dravivan.merchant.bean.ActMercBean;
import com.dravivan.merchant.bean.ActOrderBean;
import com.dravivan.merchant.bean.ActOrderDetailBean;
import com.dravivan.merchant.contract.ActContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

/**
 * Presenter for card types, merchant info, orders and order detail. Each result goes straight to
 * its matching view callback, and errors only raise a toast.
 */
public class ActTradeQueryPresenter extends ActContract.ActTradeQueryPresenter {
    @Override
    public void getCardType(String versionBusinessType, String versionSignType, String deviceId, String uuid) {
        mModel.getCardType(versionBusinessType, versionSignType, deviceId, uuid)
                .subscribe(new RxSubscriber<ActCardTypeBean>(mContext, true) {
                    @Override
                    protected void _onNext(ActCardTypeBean actCardTypeBean) {
                        mView.onGetCardType(actCardTypeBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    /**
     * versioionBusinessType is forwarded as the first model argument, the same slot
     * versionBusinessType takes in getCardType.
     */
    @Override
    public void getMercInfo(String versioionBusinessType, String versionSignType, String mobile,
                            String deviceId, String uuid, String storeNum, String cardInfo) {
        mModel.getMercInfo(versioionBusinessType, versionSignType, mobile, deviceId, uuid, storeNum, cardInfo)
                .subscribe(new RxSubscriber<ActMercBean>(mContext, true) {
                    @Override
                    protected void _onNext(ActMercBean actMercBean) {
                        mView.onGetMercInfo(actMercBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    /**
     * The twelve String parameters are forwarded in declaration order. Begin and end are split
     * into separate date and time values. Nothing here checks that begin precedes end or that any
     * value is non-null.
     */
    @Override
    public void getOrderData(String tid, String mac, String info, String searchEntryMode, String orderType,
                             String orderVoidType, String agent, String beginDate, String beginTime, String endDate,
                             String endTime, String businessType) {
        mModel.getOrderData(tid, mac, info, searchEntryMode, orderType, orderVoidType, agent,
                beginDate, beginTime, endDate, endTime, businessType).subscribe(new RxSubscriber<ActOrderBean>(mContext, true) {
            @Override
            protected void _onNext(ActOrderBean actOrderBean) {
                mView.onGetOrderData(actOrderBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    @Override
    public void getActOrderDetailInfo(String cardNum, String orderNum, String deviceId, String uuid,
                                      String versionBusinessType, String versionSignType) {
        // cardNum and orderNum come before the device fields here, unlike the other calls in this
        // class.
        mModel.getActOrderDetailInfo(cardNum, orderNum, deviceId, uuid, versionBusinessType, versionSignType)
                .subscribe(new RxSubscriber<ActOrderDetailBean>(mContext, true) {
                    @Override
                    protected void _onNext(ActOrderDetailBean actOrderDetailBean) {
                        mView.onGetActOrderDetailInfo(actOrderDetailBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }
}
