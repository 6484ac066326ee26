/*
 * Forwards the settlement-account change to Api.changeSettleInfo with its arguments in the same
 * order, then composes the Flowable with RxSchedulers.io_main(); it holds no state and does not
 * check the card number or mobile.
 */
package com.dravivan.merchant.benefit.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class ChangeModel implements BnftContract.ChangeModel
{
    @Override
    public Flowable<UpLoadTaxBean> changeSettleInfo(String bodyID, String userCode, String timespan, String bankCardNumber, String mobile, String signStr)
    {
        return Api.getDefault().changeSettleInfo(bodyID, userCode, timespan, bankCardNumber, mobile,signStr).compose(RxSchedulers.<UpLoadTaxBean>io_main());
    }
}
