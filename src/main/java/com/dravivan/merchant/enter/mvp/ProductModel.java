/*
 * Implements ProductContract.Model by forwarding each call's arguments, unchanged and in order, to
 * the method of the same name on Api.getDefault(). The resulting Flowable is passed through
 * compose with RxSchedulers.io_main(), typed for that request's result. It holds no fields, so
 * instances are interchangeable and calls do not affect one another.
 */
package com.dravivan.merchant.enter.mvp;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.enter.mvp.bean.BankActivityAreaBean;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Each method calls Api.getDefault() afresh rather than keeping it, so whatever instance that
 * accessor returns at call time is the one used.
 */
public class ProductModel implements ProductContract.Model {
    @Override
    public Flowable<ChannelCategoryBean> getChannelCategory(String bodyID, String userCode, String timespan, String agentID, String flag, String signStr) {
        // Keep this order in step with the Api method.
        return Api.getDefault().getChannelCategory(bodyID, userCode, timespan, agentID, flag, signStr)
                .compose(RxSchedulers.<ChannelCategoryBean>io_main());
    }

    @Override
    public Flowable<ChannelBean> getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr) {
        // Flag sits between channelId and signStr here, the same slot it takes in
        // getJoinBankActivityArea below.
        return Api.getDefault().getNotJoinBankActivity(bodyID, userCode, timespan, agentID, channelId, Flag, signStr)
                .compose(RxSchedulers.<ChannelBean>io_main());
    }

    @Override
    public Flowable<BankActivityAreaBean> getJoinBankActivityArea(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr) {
        return Api.getDefault().getJoinBankActivityArea(bodyID, userCode, timespan, agentID, channelId, Flag, signStr)
                .compose(RxSchedulers.<BankActivityAreaBean>io_main());
    }

    /**
     * cityID is the only argument beyond those of getJoinBankActivityArea, and it comes after
     * channelId.
     */
    @Override
    public Flowable<ChannelBean> getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr) {
        return Api.getDefault().getJoinBankActivity(bodyID, userCode, timespan, agentID, channelId, cityID, Flag, signStr)
                .compose(RxSchedulers.<ChannelBean>io_main());
    }
}
