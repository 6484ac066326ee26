package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.ActConfirmWithdrawBean;
import com.dravivan.merchant.bean.ActWithdrawPageBean;
import com.dravivan.merchant.bean.ActWithdrawPreviewBean;
import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.PreviewInfo;
import com.dravivan.merchant.contract.ActContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class ActWithdrawModel implements ActContract.ActWithDrawModel {
    @Override
    public Flowable<ActWithdrawPageBean> getWithdrawPage(String versionId, String key, String sign, String token, String ratevl) {
        return Api.getDefault().actWithdrawPage(versionId, key, sign, token, ratevl)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ActWithdrawPreviewBean> getWithdrawPreview(String versionId, String key, String sign, String token, String amount, String ratevl) {
        return Api.getDefault().actWithdrawPreview(versionId, key, sign, token, amount, ratevl)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ActConfirmWithdrawBean> getConfirmWithdraw(String versionId, String key, String sign, String token, String amt, String mblno) {
        return Api.getDefault().actConfirmWithdraw(versionId, key, sign, token, amt, mblno)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<PreviewInfo> withdrawPreview(String token, String versionId, String key, String sign, String crapno, String drwamt) {
        return Api.getDefault().withdrawPreview(token, versionId, key, sign, crapno, drwamt)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<UpLoadTaxBean> confirmWithdraw(String token, String versionId, String key, String sign, String crapno, String drwamt, String ratevl) {
        return Api.getDefault().confirmWithdraw(token, versionId, key, sign, crapno, drwamt, ratevl)
                .compose(RxSchedulers.io_main());
    }
}
