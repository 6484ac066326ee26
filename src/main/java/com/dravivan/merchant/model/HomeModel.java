package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.HomeDataBean;
import com.dravivan.merchant.contract.HomeContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class HomeModel implements HomeContract.Model {


    @Override
    public Flowable<HomeDataBean> getHomePageInfo(String versionId, String key, String sign, String token) {
        return Api.getDefault().getHomePageInfo(versionId, key, sign, token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AutoBean> getBodyStatus(String code, String token, String versionId, String key, String sign) {
        return Api.getDefault().getBodyStatus(code, token, versionId, key, sign)
                .compose(RxSchedulers.io_main());
    }
}
