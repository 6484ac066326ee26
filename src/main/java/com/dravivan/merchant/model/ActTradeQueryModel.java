package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.ActCardTypeBean;
import com.dravivan.merchant.bean.ActMercBean;
import com.dravivan.merchant.bean.ActOrderBean;
import com.dravivan.merchant.bean.ActOrderDetailBean;
import com.dravivan.merchant.contract.ActContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class ActTradeQueryModel implements ActContract.ActTradeQueryModel {

    @Override
    public Flowable<ActCardTypeBean> getCardType(String versionId, String key, String sign, String token) {
        return Api.getDefault().actCardType(versionId, key, sign, token)
                .compose(RxSchedulers.io_main());

    }

    @Override
    public Flowable<ActMercBean> getMercInfo(String versionId, String key, String sign, String token
            , String mctgtp, String trdcde, String userid) {
        return Api.getDefault().actGetMercInfo(versionId, key, sign, token
                , mctgtp, trdcde, userid).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ActOrderBean> getOrderData(String versionId, String key, String sign, String token
            , String mcntax, String usrnms, String sscard, String ordrsr, String traddy, String trdttm
            , String trdamt, String crdtyp) {
        return Api.getDefault().actTradeQuery(versionId, key, sign, token, mcntax, usrnms, sscard, ordrsr, traddy, trdttm
                , trdamt, crdtyp).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ActOrderDetailBean> getActOrderDetailInfo(String versionId, String key, String sign, String ordrfm, String ordrsr, String userid) {
        return Api.getDefault().actGetOrderDetailInfo(versionId, key, sign, ordrfm, ordrsr, userid)
                .compose(RxSchedulers.io_main());
    }
}
