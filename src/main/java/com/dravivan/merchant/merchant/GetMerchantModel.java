package com.dravivan.merchant.merchant;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.BusinessBean;
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.bean.ElcContract;
import com.dravivan.merchant.bean.MirMerchantBean;
import com.dravivan.merchant.bean.OtherBean;
import com.dravivan.merchant.bean.PrepositionBean;
import com.dravivan.merchant.merchant.subsidy.SubsidyBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class GetMerchantModel implements GetMerchContract.Model{
    @Override
    public Flowable<BusinessBean> getBusinessMerchantInfo(String bodyid, String UserCode, String timespan, String sign, String md5) {
        return Api.getDefault().getBusinessMerchantInfo(bodyid,UserCode,timespan,sign,md5).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<MirMerchantBean> getMirMerchantInfo(String bodyid, String UserCode, String timespan, String sign, String md5) {
        return Api.getDefault().getMircoMerchantInfo(bodyid,UserCode,timespan,sign,md5).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<CompanyBean> getCompanyMerchantInfo(String bodyid, String UserCode, String timespan, String sign, String md5) {

        return Api.getDefault().getCompanyMerchantInfo(bodyid,UserCode,timespan,sign,md5).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<OtherBean> getOtherMerchantInfo(String bodyid, String UserCode, String timespan, String sign, String md5) {

        return Api.getDefault().getOtherMerchantInfo(bodyid,UserCode,timespan,sign,md5).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addMerchantSixth(String bodyid, String UserCode, String timespan, String data, String sign, String encryptData) {
        return Api.getDefault().addMerchantSixth(bodyid,UserCode,timespan,data,sign,encryptData).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<PrepositionBean> preposition4Commit(String bodyid, String UserCode, String timespan, String data, String sign, String encryptData) {
        return Api.getDefault().preposition4Commit(bodyid,UserCode,timespan,data,sign,encryptData).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> commit4MerchantAuto(String bodyid, String UserCode, String timespan, String data, String sign, String encryptData) {
        return Api.getDefault().commit4MerchantAuto(bodyid,UserCode,timespan,data,sign,encryptData).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> commit4Contract(String bodyid, String UserCode, String timespan, String data, String sign, String encryptData) {
        return Api.getDefault().commit4Contract(bodyid,UserCode,timespan,data,sign,encryptData).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ElcContract> getElcContract(String bodyid, String UserCode, String timespan, String sign, String md5) {

        return Api.getDefault().getElcContract(bodyid,UserCode,timespan,sign,md5).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<SubsidyBean> getPolicyInfo(String bodyid, String UserCode, String timespan, String data) {
        return Api.getDefault().getPolicyInfo(bodyid,UserCode,timespan,data).compose(RxSchedulers.io_main());
    }
}
