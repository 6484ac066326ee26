package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface MerchantContract {
    /**
     * Every call except addMerchantFirst sends the same four identifiers first.
     */
    interface Model extends BaseModel {
        Flowable<MccTypeBean> getMccType(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo);

        Flowable<MccInfoBean> getMccInfo(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String type, String key);

        /**
         * The province list is paged by pageNo. City and district lists are keyed by firstAreaCode
         * and secondAreaCode, and all three return AreaBean.
         */
        Flowable<AreaBean> getProvince(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String pageNo);

        Flowable<AreaBean> getCity(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String firstAreaCode);

        Flowable<AreaBean> getDistrict(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String secondAreaCode);

        /**
         * Takes twenty-three Strings and only the token as identity, with no merchant or terminal
         * numbers. The presenter declares the same list in the same order, so any change here
         * needs the matching change there.
         */
        Flowable<AddMerchantBean> addMerchantFirst(String token, String merchantName, String merchantShortName,
                                                   String legalName, String legalIdNo, String contactName,
                                                   String contactPhone, String contactEmail, String provinceCode,
                                                   String cityCode, String districtCode, String address,
                                                   String bankAccountName, String bankAccountNo, String bankName,
                                                   String branchBankName, String bankCode, String mccCode,
                                                   String mccType, String businessLicenseNo, String licenseImage,
                                                   String idFrontImage, String idBackImage);
    }

    /**
     * Province, city and district all deliver AreaBean, so only the callback tells which level
     * arrived.
     */
    interface View extends BaseView {
        void onGetMccTypeList(MccTypeBean bean);

        void onGetMccInfoList(MccInfoBean bean);

        void onGetProvinceList(AreaBean bean);

        void onGetCityList(AreaBean bean);

        void onGetDistrict(AreaBean bean);

        void onAddMerchantFirst(AddMerchantBean bean);
    }

    abstract class Presenter extends BasePresenter<MerchantContract.View, MerchantContract.Model> {
        public abstract void getMccType(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo);

        public abstract void getMccInfo(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String type, String key);

        public abstract void getProvince(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String pageNo);

        public abstract void getCity(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String firstAreaCode);

        public abstract void getDistrict(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String secondAreaCode);

        /**
         * Must stay in step, field for field, with Model.addMerchantFirst. All are Strings,
         * including the three image fields.
         */
        public abstract void addMerchantFirst(String token, String merchantName, String merchantShortName,
                                              String legalName, String legalIdNo, String contactName,
                                              String contactPhone, String contactEmail, String provinceCode,
                                              String cityCode, String districtCode, String address,
                                              String bankAccountName, String bankAccountNo, String bankName,
                                              String branchBankName, String bankCode, String mccCode,
                                              String mccType, String businessLicenseNo, String licenseImage,
                                              String idFrontImage, String idBackImage);
    }
}
