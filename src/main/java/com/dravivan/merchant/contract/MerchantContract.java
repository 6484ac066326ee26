/*
 * Declares the first step of adding a merchant, plus lookups for MCC types, MCC entries, and
 * province, city and district lists. The Model returns Flowables, the View has one callback per
 * request, and the abstract Presenter mirrors each Model method with a void return. The three area
 * lists share AreaBean, so only the callback shows which list a result belongs to.
 */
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
    interface Model extends BaseModel {
        /**
         * Base fields only; the result reaches onGetMccTypeList.
         */
        Flowable<MccTypeBean> getMccType(String bodyID, String userCode, String timespan, String signStr);

        /**
         * Adds mccType and keyword after timespan, ahead of signStr.
         */
        Flowable<MccInfoBean> getMccInfo(String bodyID, String userCode, String timespan, String mccType, String keyword, String signStr);

        /**
         * Province, city and district lists are all keyed by ParentAreaID, and all three return
         * AreaBean.
         */
        Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        /**
         * As in getProvince, signStr comes before ParentAreaID rather than last.
         */
        Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        /**
         * Same signature as getProvince and getCity; only the request and its callback,
         * onGetDistrict, differ.
         */
        Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        /**
         * Takes twenty-three Strings. The presenter declares the same list in the same order, so
         * any change here needs the matching change there.
         */
        Flowable<AddMerchantBean> addMerchantFirst(String bodyID, String userCode, String timespan,
                                                   String BodyDetailType, String MerchantType, String AgentID,
                                                   String IntoChannelID, String OperationerID, String DockerID,
                                                   String MerchantName, String MerchantShortName, String Mcc,
                                                   String ReceiptName, String ProvinceID, String CityID,
                                                   String CountyID, String DetailAddress, String InstallAddress,
                                                   String ContactPersonal, String ContactTelephone, String MerchantID,
                                                   String Remark, String signStr);
    }

    /**
     * onGetDistrict drops the List suffix that the other area callbacks use; a rename here must be
     * matched in every implementing class.
     */
    interface View extends BaseView {
        void onGetMccTypeList(MccTypeBean bean);

        void onGetMccInfoList(MccInfoBean bean);

        void onGetProvinceList(AreaBean bean);

        void onGetCityList(AreaBean bean);

        void onGetDistrict(AreaBean bean);

        void onAddMerchantFirst(AddMerchantBean bean);
    }

    /**
     * Subclasses implement six requests; each keeps its Model namesake's parameter order,
     * including signStr before ParentAreaID for the area lists.
     */
    abstract class Presenter extends BasePresenter<MerchantContract.View, MerchantContract.Model> {
        public abstract void getMccType(String bodyID, String userCode, String timespan, String signStr);

        /**
         * Takes mccType and keyword in the same positions as Model.getMccInfo.
         */
        public abstract void getMccInfo(String bodyID, String userCode, String timespan, String mccType, String keyword, String signStr);

        public abstract void getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        /**
         * Must stay in step, field for field, with Model.addMerchantFirst. All are Strings.
         */
        public abstract void addMerchantFirst(String bodyID, String userCode, String timespan,
                                              String BodyDetailType, String MerchantType, String AgentID,
                                              String IntoChannelID, String OperationerID, String DockerID,
                                              String MerchantName, String MerchantShortName, String Mcc,
                                              String ReceiptName, String ProvinceID, String CityID,
                                              String CountyID, String DetailAddress, String InstallAddress,
                                              String ContactPersonal, String ContactTelephone, String MerchantID,
                                              String Remark, String signStr);
    }
}
