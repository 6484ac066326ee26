/*
 * Splits each request into three matching pieces: a Model method returning an RxJava Flowable of
 * the reply bean, an abstract Presenter method with the same name and String parameters but a void
 * return, and a View callback taking that bean. Model, View and Presenter each declare ten
 * members, one per request. Several requests share a reply type, so only the callback name links a
 * reply to its request.
 */
package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.AddSaleManBean;
import com.dravivan.merchant.bean.AgentBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.OperaterInfoBean;
import com.dravivan.merchant.benefit.TaxPicType;
import com.dravivan.merchant.service.agent.NewAddAgentBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * 服务商/业务员管理: 列表, 下属代理, 新增服务商, 新增业务员, 地区, 资质图片类型
 */
public interface ServiceOptContract {

    interface Model extends BaseModel {
        /**
         * ParentAreaID comes after signStr here, while most methods in this contract end with
         * signStr. getCity and getDistrict use the same order and types, so only the method name
         * separates the three area levels.
         */
        Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        /**
         * The search term is called keyware here and keyWord in getOperaterInfo. getSonAgentInfo
         * emits the same AgentBean but takes an agentID instead of a search term.
         */
        Flowable<AgentBean> getAgentInfo(String bodyID, String userCode, String timespan, String keyware, String signStr);

        Flowable<AgentBean> getSonAgentInfo(String bodyID, String userCode, String timespan, String agentID, String signStr);

        Flowable<OperaterInfoBean> getOperaterInfo(String bodyID, String userCode, String timespan, String keyWord, String signStr);

        /**
         * Nineteen String parameters with bodyID first and signStr last; the area IDs run
         * province, city, country. taixPicInfos is a single String, so several pictures must be
         * packed into one value before the call.
         */
        Flowable<NewAddAgentBean> addAgent(String bodyID, String userCode, String timespan, String agentID, String agentName,
                                           String provinceID, String cityID, String countryID, String contactPerson,
                                           String contractPhone, String contactEmail, String developer, String accountName,
                                           String account, String bankID, String branchBankID, String taixPicInfos,
                                           String idcardNo, String signStr);

        Flowable<AddSaleManBean> addSaleMan(String bodyID, String userCode, String timespan, String name,
                                            String mobileNumber, String IDCardNumber, String signStr);

        /**
         * getTaxPic and getTaxPicType take the same four arguments and both emit TaxPicType, so a
         * change to that bean affects both requests.
         */
        Flowable<TaxPicType> getTaxPic(String bodyID, String userCode, String timespan, String signStr);

        Flowable<TaxPicType> getTaxPicType(String bodyID, String userCode, String timespan, String signStr);
    }

    /**
     * Each callback's parameter is the type emitted by one Model request. AreaBean appears three
     * times and AgentBean and TaxPicType twice each, so for those the callback name is the only
     * link to the request.
     */
    interface View extends BaseView {
        void onGetProvinceList(AreaBean bean);

        void onGetCityList(AreaBean bean);

        void onGetDistrict(AreaBean bean);

        void onAddSaleMan(AddSaleManBean bean);

        void onGetTaxPicType(TaxPicType bean);

        void onGetTaxPic(TaxPicType bean);

        void onGetAgentInfo(AgentBean bean);

        void onGetSonAgent(AgentBean bean);

        void onGetOperaterInfo(OperaterInfoBean bean);

        void onAddAgent(NewAddAgentBean bean);
    }

    /**
     * Mirrors every Model method with the same name and parameter order but a void return.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        public abstract void addSaleMan(String bodyID, String userCode, String timespan, String name,
                                        String mobileNumber, String IDCardNumber, String signStr);

        public abstract void getTaxPicType(String bodyID, String userCode, String timespan, String signStr);

        public abstract void getTaxPic(String bodyID, String userCode, String timespan, String signStr);

        public abstract void getAgentInfo(String bodyID, String userCode, String timespan, String keyware, String signStr);

        public abstract void getSonAgentInfo(String bodyID, String userCode, String timespan, String agentID, String signStr);

        public abstract void getOperaterInfo(String bodyID, String userCode, String timespan, String keyWord, String signStr);

        public abstract void addAgent(String bodyID, String userCode, String timespan, String agentID, String agentName,
                                      String provinceID, String cityID, String countryID, String contactPerson,
                                      String contractPhone, String contactEmail, String developer, String accountName,
                                      String account, String bankID, String branchBankID, String taixPicInfos,
                                      String idcardNo, String signStr);
    }
}
