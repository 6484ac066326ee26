/*
 * Implements the merchant contract's Model. Each method forwards to the matching call on the
 * service from Api.getDefault(), passing its arguments in the same order, and applies
 * RxSchedulers.io_main() to the returned Flowable before handing it back. The class keeps no state
 * of its own, so its methods do not depend on each other or on call order.
 */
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
    public Flowable<BusinessBean> getBusinessMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        // Each method applies io_main() itself, so callers receive the transformed stream without
        // adding their own transform.
        return Api.getDefault().getBusinessMerchantInfo(bodyID,userCode,timespan,MerchantID,signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<MirMerchantBean> getMirMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        // Forwards to getMircoMerchantInfo, the API's spelling, while the contract calls it
        // getMirMerchantInfo; renaming either side must keep this link.
        return Api.getDefault().getMircoMerchantInfo(bodyID,userCode,timespan,MerchantID,signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<CompanyBean> getCompanyMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {

        return Api.getDefault().getCompanyMerchantInfo(bodyID,userCode,timespan,MerchantID,signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<OtherBean> getOtherMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {

        return Api.getDefault().getOtherMerchantInfo(bodyID,userCode,timespan,MerchantID,signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addMerchantSixth(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        // addMerchantSixth, preposition4Commit, commit4MerchantAuto and commit4Contract pass
        // Apititude between MerchantID and signStr.
        return Api.getDefault().addMerchantSixth(bodyID,userCode,timespan,MerchantID,Apititude,signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<PrepositionBean> preposition4Commit(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        return Api.getDefault().preposition4Commit(bodyID,userCode,timespan,MerchantID,Apititude,signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> commit4MerchantAuto(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        return Api.getDefault().commit4MerchantAuto(bodyID,userCode,timespan,MerchantID,Apititude,signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> commit4Contract(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        return Api.getDefault().commit4Contract(bodyID,userCode,timespan,MerchantID,Apititude,signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ElcContract> getElcContract(String bodyID, String userCode, String merchantID, String timespan, String signStr) {

        // Passes merchantID before timespan, the order both the contract and this API call
        // declare, unlike the other requests.
        return Api.getDefault().getElcContract(bodyID,userCode,merchantID,timespan,signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<SubsidyBean> getPolicyInfo(String userCode, String timespan, String MerchantID, String signStr) {
        // The only call in this model that sends no bodyID.
        return Api.getDefault().getPolicyInfo(userCode,timespan,MerchantID,signStr).compose(RxSchedulers.io_main());
    }
}
