package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.FqBean;
import com.dravivan.merchant.contract.FqBillContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class FqBillModel implements FqBillContract.Model {
    @Override
    public Flowable<FqBean> queryOrderToday(String versionId, String key, String sign, String userId, String transId, String sign_id, String token, String busNums, String status_id, String channelno, String transTimeBegin, String transTimeEnd) {
        return Api.getDefault().queryFqOrderToday(versionId, key, sign, userId, transId, sign_id, token, busNums, status_id, channelno, transTimeBegin, transTimeEnd)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<FqBean> queryOrderHistory(String versionId, String key, String sign, String userId, String transId, String sign_id, String token, String busNums, String status_id, String channelno, String transTimeBegin, String transTimeEnd, String dateBegin, String dateEnd) {
        return Api.getDefault().queryFqOrderHistory(versionId, key, sign, userId, transId, sign_id, token, busNums, status_id, channelno, transTimeBegin, transTimeEnd, dateBegin, dateEnd)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AutoBean> getBodyStatus(String code, String token, String versionId, String key, String sign) {
        return Api.getDefault().getBodyStatus(code, token, versionId, key, sign)
                .compose(RxSchedulers.io_main());
    }

}
