/*
 * Implements the AddMerchantContract model by handing each call, argument for argument, to the
 * matching Api.getDefault() endpoint and returning that Flowable composed with
 * RxSchedulers.io_main(). No state is kept between calls, and no value is checked or signed here,
 * since the caller supplies signStr already computed. The method bodies are the same as the
 * matching methods of EditBaseInfoModel. If an endpoint's parameters change, both classes have to
 * change together.
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.contract.AddMerchantContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class AddMerchantModel implements AddMerchantContract.Model {

    /**
     * The contract's spelling addMerchantScond is kept here, but it calls Api.addMerchantSecond
     * with the arguments in the declared order.
     */
    @Override
    public Flowable<AddMerchantBean> addMerchantScond(String bodyID, String userCode, String timespan, String MerchantID,
            String BusinessLicenseNumber, String BusinessLicenseBeginDay,
            String BusinessLicenseEndDay, String LegalCerType, String LegalName,
            String LegalCerNumber, String LegalCerBeginDay, String LegalCerEndDay, String signStr) {
        return Api.getDefault().addMerchantSecond(bodyID, userCode, timespan, MerchantID, BusinessLicenseNumber, BusinessLicenseBeginDay, BusinessLicenseEndDay, LegalCerType, LegalName, LegalCerNumber, LegalCerBeginDay, LegalCerEndDay, signStr)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The settlement account and settlement person values go out by position, so swapping two
     * String parameters still compiles but sends the wrong values.
     */
    @Override
    public Flowable<AddMerchantBean> addMerchantThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType,
            String AccountNumber, String AccountName, String BankID, String BranchBankID,
            String SettlePersonalContactNumber, String SettlePersonalCerType,
            String SettlePersonalCerID, String SettlePersonalCerBeginDay,
            String SettlePersonalCerEndDay, String signStr) {
        return Api.getDefault().addMerchantThird(bodyID, userCode, timespan, MerchantID, AccountType, AccountNumber, AccountName, BankID, BranchBankID, SettlePersonalContactNumber, SettlePersonalCerType, SettlePersonalCerID, SettlePersonalCerBeginDay, SettlePersonalCerEndDay, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<MerchantDetailBean> getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        return Api.getDefault().getMerchantInfo(bodyID, userCode, timespan, merchantID, signStr)
                .compose(RxSchedulers.io_main());
    }
}
