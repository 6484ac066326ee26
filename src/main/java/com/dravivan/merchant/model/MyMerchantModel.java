/*
 * Lists the user's merchants, requests the Wx and Zfb auth codes for one merchant, and checks body
 * status. Each call goes to Api.getDefault() with RxSchedulers.io_main() applied.
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AuthBean;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.contract.MyMerchantContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class MyMerchantModel implements MyMerchantContract.Model {

    @Override
    public Flowable<MyMerchantListBean> getMyMerchant(String bodyID, String userCode, String timespan, String merStatus, String condition, String pageSize, String startPage, String signStr) {
        // Here pageSize comes before startPage, the reverse of the other paged queries in these
        // models.
        return Api.getDefault().getMyMerchant(bodyID, userCode, timespan, merStatus, condition, pageSize, startPage, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<MyMerchantListBean> getMerchantCount(String bodyID, String userCode, String timespan, String merStatus, String condition, String pageSize, String startPage, String signStr) {
        // Calls the same getMyMerchant endpoint with the same arguments as getMyMerchant, so any
        // count has to be read from the returned MyMerchantListBean.
        return Api.getDefault().getMyMerchant(bodyID, userCode, timespan, merStatus, condition, pageSize, startPage, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AuthBean> getWxAuthCode(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        return Api.getDefault().getWxAuthCode(bodyID, userCode, timespan, merchantID, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AuthBean> getZfbAuthQrCode(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        // The contract method getZfbAuthQrCode maps to the Api method getZfbAuthCode; both auth
        // methods return AuthBean.
        return Api.getDefault().getZfbAuthCode(bodyID, userCode, timespan, merchantID, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AutoBean> getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr) {
        return Api.getDefault().getBodyStatus(bodyID, Password, userCode, timespan, signStr)
                .compose(RxSchedulers.io_main());
    }

}
