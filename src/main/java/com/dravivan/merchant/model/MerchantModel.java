package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.contract.MerchantContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class MerchantModel implements MerchantContract.Model {

    @Override
    public Flowable<AreaBean> getProvince(String versionId, String key, String sign, String userId, String token) {
        return Api.getDefault().getArea(versionId, key, sign, userId, token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getCity(String versionId, String key, String sign, String userId, String token) {
        return Api.getDefault().getArea(versionId, key, sign, userId, token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrict(String versionId, String key, String sign, String userId, String token) {
        return Api.getDefault().getArea(versionId, key, sign, userId, token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<MccTypeBean> getMccType(String versionId, String key, String sign, String token) {
        return Api.getDefault().getMccType(versionId, key, sign, token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<MccInfoBean> getMccInfo(String mertyp, String versionId, String key, String sign, String userId, String token) {
        return Api.getDefault().getMccInfo(mertyp, versionId, key, sign, userId, token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addMerchantFirst(String versionId, String key, String checknum, String sign, String ags, String agscod, String bkacno, String bkausr, String bkivnc, String mctmcc, String crltyp, String crlcde, String credat, String hndtyp, String corpnt, String person, String ifpers, String pervc, String mertyp, String mcvf10, String mchttp, String mcnttx, String mcnmid) {
        return Api.getDefault().addMerchantFirst(versionId, key, checknum, sign, ags, agscod, bkacno, bkausr, bkivnc, mctmcc, crltyp, crlcde, credat, hndtyp, corpnt, person, ifpers, pervc, mertyp, mcvf10, mchttp, mcnttx, mcnmid)
                .compose(RxSchedulers.io_main());
    }

}
