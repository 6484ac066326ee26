/*
 * Supplies the data needed to add a merchant: area lists, Mcc types and entries, and the first
 * submission of merchant details. Each method forwards to Api.getDefault() and composes
 * RxSchedulers.io_main(). The province, city and district lookups all call the same getArea
 * endpoint. They differ only in the ParentAreaID the caller supplies.
 */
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
    public Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault().getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        // The body is identical to getProvince, so which areas come back depends only on
        // ParentAreaID.
        return Api.getDefault().getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        // The same getArea call again; this method exists so the contract can name each area level
        // separately.
        return Api.getDefault().getArea(bodyID, userCode, timespan, signStr, ParentAreaID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<MccTypeBean> getMccType(String bodyID, String userCode, String timespan, String signStr) {
        return Api.getDefault().getMccType(bodyID, userCode, timespan, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<MccInfoBean> getMccInfo(String bodyID, String userCode, String timespan, String mccType, String keyword, String signStr) {
        // mccType and keyword are forwarded unchanged, between timespan and signStr.
        return Api.getDefault().getMccInfo(bodyID, userCode, timespan, mccType, keyword, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addMerchantFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String MerchantType, String AgentID, String IntoChannelID, String OperationerID, String DockerID, String MerchantName, String MerchantShortName, String Mcc, String ReceiptName, String ProvinceID, String CityID, String CountyID, String DetailAddress, String InstallAddress, String ContactPersonal, String ContactTelephone, String MerchantID, String Remark, String signStr) {
        // The 23 String arguments are forwarded in declared order. Because all of them are
        // Strings, swapping two still compiles, so any change must be checked against the Api
        // signature position by position.
        return Api.getDefault().addMerchantFirst(bodyID, userCode, timespan, BodyDetailType, MerchantType, AgentID, IntoChannelID, OperationerID, DockerID, MerchantName, MerchantShortName, Mcc, ReceiptName, ProvinceID, CityID, CountyID, DetailAddress, InstallAddress, ContactPersonal, ContactTelephone, MerchantID, Remark, signStr)
                .compose(RxSchedulers.io_main());
    }

}
