/*
 * Provides home-page info and body status as Flowables, passing the arguments unchanged to
 * Api.getDefault() and applying RxSchedulers.io_main().
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.HomeDataBean;
import com.dravivan.merchant.contract.HomeContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class HomeModel implements HomeContract.Model {


    @Override
    public Flowable<HomeDataBean> getHomePageInfo(String bodyID, String userCode, String timespan, String signStr) {
        return Api.getDefault().getHomePageInfo(bodyID, userCode, timespan, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AutoBean> getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr) {
        // Password sits between bodyID and userCode, following the Api getBodyStatus parameter
        // order.
        return Api.getDefault().getBodyStatus(bodyID, Password, userCode, timespan, signStr)
                .compose(RxSchedulers.io_main());
    }
}
