package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.SelfInfoBean;
import com.dravivan.merchant.contract.PersonContract;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.mine.VerCodeBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Each method hands its arguments, in the same order, to the matching Api.getDefault() call and
 * composes RxSchedulers.io_main(). Every parameter is a String, so swapping two still compiles.
 */
public class PersonModel implements PersonContract.Model {
    @Override
    public Flowable<SelfInfoBean> getSelfInfo(String hp_path, String type, String mobile, String merchantID) {
        return Api.getDefault().getSelfInfo(hp_path, type, mobile, merchantID).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<VerCodeBean> getRandomCode(String hp_path, String type, String randomMobile, String action) {
        return Api.getDefault().getRandomCode(hp_path, type, randomMobile, action).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ResComBean> getMessageCode(String hp_path, String type, String mobile, String messagePaytag, String action, String merchantID) {
        return Api.getDefault().getMessageCode(hp_path, type, mobile, messagePaytag, action, merchantID).compose(RxSchedulers.io_main());
    }

    /**
     * Unlike the other calls here, oldpaytag, newpaytag and messgae come before type, mobile and
     * merchantID. Keep this order in step with the Api signature.
     */
    @Override
    public Flowable<ResComBean> changePayPassword(String hp_path, String oldpaytag, String newpaytag, String messgae, String type, String mobile, String merchantID) {
        return Api.getDefault().changePayPassword(hp_path, oldpaytag, newpaytag, messgae, type, mobile, merchantID).compose(RxSchedulers.io_main());
    }
}
