package com.dravivan.merchant.enter.mvp;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.enter.mvp.bean.BankActivityAreaBean;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Thin pass-through to Api.getDefault(). Each result is composed with io_main and handed back for
 * the presenter to subscribe; no argument is checked or altered.
 */
public class ProductModel implements ProductContract.Model {
    @Override
    public Flowable<ChannelCategoryBean> getChannelCategory(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName) {
        // pageType leads the argument list here, unlike the contract calls. Keep this order in
        // step with the Api method.
        return Api.getDefault().getChannelCategory(pageType, versionCode, deviceType, channel, orderID, productName)
                .compose(RxSchedulers.<ChannelCategoryBean>io_main());
    }

    @Override
    public Flowable<ChannelBean> getNotJoinBankActivity(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName, String orderType) {
        return Api.getDefault().getNotJoinBankActivity(pageType, versionCode, deviceType, channel, orderID, productName, orderType)
                .compose(RxSchedulers.<ChannelBean>io_main());
    }

    @Override
    public Flowable<BankActivityAreaBean> getJoinBankActivityArea(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName, String orderType) {
        return Api.getDefault().getJoinBankActivityArea(pageType, versionCode, deviceType, channel, orderID, productName, orderType)
                .compose(RxSchedulers.<BankActivityAreaBean>io_main());
    }

    /**
     * area is the only argument beyond those of getJoinBankActivityArea, and it is passed last.
     */
    @Override
    public Flowable<ChannelBean> getJoinBankActivity(String pageType, String versionCode, String deviceType, String channel, String orderID, String productName, String orderType, String area) {
        return Api.getDefault().getJoinBankActivity(pageType, versionCode, deviceType, channel, orderID, productName, orderType, area)
                .compose(RxSchedulers.<ChannelBean>io_main());
    }
}
