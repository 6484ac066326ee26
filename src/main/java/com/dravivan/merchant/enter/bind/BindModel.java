/*
 * Turns each contract request into a call on Api.getDefault(), passing every argument through
 * unchanged. It then applies the RxSchedulers.io_main() transformer before returning the Flowable,
 * so callers receive it already composed. It holds no state of its own.
 */
package com.dravivan.merchant.enter.bind;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.BindBean;
import com.dravivan.merchant.bean.QrCodeBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.UnBindBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class BindModel implements BindContract.Model{
    @Override
    public Flowable<QrCodeBean> getMerchantQrcode(String bodyID,String userCode,String timespan,String MerchantID,String signStr) {
        // Argument order must match the Api method's signature exactly. Because all parameters are
        // Strings, a swapped pair still compiles.
        return Api.getDefault()
                .getMerchantQrcode(bodyID, userCode, timespan, MerchantID, signStr)
                .compose(RxSchedulers.<QrCodeBean>io_main());
    }

    @Override
    public Flowable<StoreListBean> getStoreList(String bodyID,String userCode,String timespan,String merchantID,String storeName,String StartPage,String pageSize,String signStr) {
        // StartPage and pageSize are forwarded as text with no paging arithmetic or validation
        // here, so empty or non-numeric values reach the Api as given.
        return Api.getDefault()
                .getStoreList(bodyID, userCode,timespan,merchantID,storeName,StartPage,pageSize,signStr)
                .compose(RxSchedulers.<StoreListBean>io_main());
    }

    @Override
    public Flowable<BindBean> bindQRCode(String bodyID,String userCode,String timespan,String MerchantID,String QrCodeID,String StoreID,String signStr) {
        return Api.getDefault()
                .bindQRCode(bodyID,userCode,timespan,MerchantID,QrCodeID,StoreID,signStr)
                .compose(RxSchedulers.<BindBean>io_main());
    }

    @Override
    public Flowable<UnBindBean> unBindQRCode(String bodyID,String userCode,String timespan,String QrCodeID, String signStr) {
        return Api.getDefault()
                .unBindQRCode(bodyID,userCode,timespan,QrCodeID,signStr)
                .compose(RxSchedulers.<UnBindBean>io_main());
    }
}
