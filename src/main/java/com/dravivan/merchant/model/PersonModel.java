/*
 * Wraps four signed account calls to Api.getDefault() and composes each returned Flowable with
 * RxSchedulers.io_main(): fetching self info, a random code, a message code for a mobile number,
 * and a pay password change. Every method passes its arguments unchanged, in the same order, to
 * the Api method of the same name. Each one sends bodyID, userCode and timespan first and signStr
 * last.
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.SelfInfoBean;
import com.dravivan.merchant.contract.PersonContract;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.mine.VerCodeBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class PersonModel implements PersonContract.Model {
    @Override
    public Flowable<SelfInfoBean> getSelfInfo(String bodyID, String userCode, String timespan, String signStr) {
        return Api.getDefault().getSelfInfo(bodyID, userCode, timespan, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<VerCodeBean> getRandomCode(String bodyID, String userCode, String timespan, String signStr) {
        return Api.getDefault().getRandomCode(bodyID, userCode, timespan, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ResComBean> getMessageCode(String bodyID, String userCode, String timespan, String verCode, String mobile, String signStr) {
        // Unlike getRandomCode, this also forwards verCode and mobile, placed between timespan and
        // signStr.
        return Api.getDefault().getMessageCode(bodyID, userCode, timespan, verCode, mobile, signStr).compose(RxSchedulers.io_main());
    }

    /**
     * Keep this order in step with the Api signature.
     */
    @Override
    public Flowable<ResComBean> changePayPassword(String bodyID, String userCode, String timespan, String MessageCode, String Mobile, String PayPassword, String signStr) {
        return Api.getDefault().changePayPassword(bodyID, userCode, timespan, MessageCode, Mobile, PayPassword, signStr).compose(RxSchedulers.io_main());
    }
}
