package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.BillDetailBean;
import com.dravivan.merchant.contract.OrderOptContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class OrderOptModel implements OrderOptContract.Model {
    @Override
    public Flowable<BillDetailBean> getOrderDetail(String usrnme, String token, String versionId, String key, String sign, String typus) {
        return Api.getDefault().getOrderDetail(usrnme, token, versionId, key, sign, typus)
                .compose(RxSchedulers.io_main());
    }
}
