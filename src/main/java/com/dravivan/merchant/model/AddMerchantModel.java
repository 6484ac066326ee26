package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.contract.AddMerchantContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class AddMerchantModel implements AddMerchantContract.Model {

    @Override
    public Flowable<AddMerchantBean> addMerchantScond(String bodyID, String userCode, String timespan, String merchantID,
            String businessLicenseNumber, String businessLicenseBeginDay,
            String businessLicenseEndDay, String legalCerType, String legalName,
            String legalCerNumber, String legalCerBeginDay, String legalCerEndDay, String sign) {
        return Api.getDefault().addMerchantSecond(bodyID, userCode, timespan, merchantID, businessLicenseNumber, businessLicenseBeginDay, businessLicenseEndDay, legalCerType, legalName, legalCerNumber, legalCerBeginDay, legalCerEndDay, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addMerchantThird(String bodyID, String userCode, String timespan, String merchantID, String accountType,
            String accountNumber, String accountName, String bankID, String branchBankID,
            String settlePersonalContactNumber, String settlePersonalCerType,
            String settlePersonalCerID, String settlePersonalCerBeginDay,
            String settlePersonalCerEndDay, String sign) {
        return Api.getDefault().addMerchantThird(bodyID, userCode, timespan, merchantID, accountType, accountNumber, accountName, bankID, branchBankID, settlePersonalContactNumber, settlePersonalCerType, settlePersonalCerID, settlePersonalCerBeginDay, settlePersonalCerEndDay, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<MerchantDetailBean> getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String sign) {
        return Api.getDefault().getMerchantInfo(bodyID, userCode, timespan, merchantID, sign)
                .compose(RxSchedulers.io_main());
    }
}
