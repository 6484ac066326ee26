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
    public Flowable<MyMerchantListBean> getMyMerchant(String versionId, String key, String sign, String userId, String token, String name, String mertyp, String status) {
        return Api.getDefault().getMyMerchant(versionId, key, sign, userId, token, name, mertyp, status)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<MyMerchantListBean> getMerchantCount(String versionId, String key, String sign, String userId, String token, String name, String mertyp, String status) {
        return Api.getDefault().getMyMerchant(versionId, key, sign, userId, token, name, mertyp, status)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AuthBean> getWxAuthCode(String mertyp, String versionId, String key, String sign, String userId) {
        return Api.getDefault().getWxAuthCode(mertyp, versionId, key, sign, userId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AuthBean> getZfbAuthQrCode(String mertyp, String versionId, String key, String sign, String userId) {
        return Api.getDefault().getZfbAuthCode(mertyp, versionId, key, sign, userId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AutoBean> getBodyStatus(String code, String token, String versionId, String key, String sign) {
        return Api.getDefault().getBodyStatus(code, token, versionId, key, sign)
                .compose(RxSchedulers.io_main());
    }

}
