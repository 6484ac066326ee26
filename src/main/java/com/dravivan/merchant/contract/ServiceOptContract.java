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
        Flowable<AreaBean> getProvince(String bodyId, String userCode, String timespan, String sign, String parentAreaId);

        Flowable<AreaBean> getCity(String bodyId, String userCode, String timespan, String sign, String parentAreaId);

        Flowable<AreaBean> getDistrict(String bodyId, String userCode, String timespan, String sign, String parentAreaId);

        Flowable<AgentBean> getAgentInfo(String bodyId, String userCode, String timespan, String keyword, String sign);

        Flowable<AgentBean> getSonAgentInfo(String bodyId, String userCode, String timespan, String agentId, String sign);

        Flowable<OperaterInfoBean> getOperaterInfo(String bodyId, String userCode, String timespan, String keyword, String sign);

        Flowable<NewAddAgentBean> addAgent(String bodyId, String userCode, String timespan, String belongAgentId, String agentName,
                                           String provinceId, String cityId, String countyId, String contactPerson,
                                           String contactPhone, String contactEmail, String developer, String accountName,
                                           String account, String bankId, String branchBankId, String taxPicInfos,
                                           String idCardNo, String sign);

        Flowable<AddSaleManBean> addSaleMan(String bodyId, String userCode, String timespan, String name,
                                            String mobileNumber, String idCardNumber, String sign);

        Flowable<TaxPicType> getTaxPic(String bodyId, String userCode, String timespan, String sign);

        Flowable<TaxPicType> getTaxPicType(String bodyId, String userCode, String timespan, String sign);
    }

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

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getProvince(String bodyId, String userCode, String timespan, String sign, String parentAreaId);

        public abstract void getCity(String bodyId, String userCode, String timespan, String sign, String parentAreaId);

        public abstract void getDistrict(String bodyId, String userCode, String timespan, String sign, String parentAreaId);

        public abstract void addSaleMan(String bodyId, String userCode, String timespan, String name,
                                        String mobileNumber, String idCardNumber, String sign);

        public abstract void getTaxPicType(String bodyId, String userCode, String timespan, String sign);

        public abstract void getTaxPic(String bodyId, String userCode, String timespan, String sign);

        public abstract void getAgentInfo(String bodyId, String userCode, String timespan, String keyword, String sign);

        public abstract void getSonAgentInfo(String bodyId, String userCode, String timespan, String agentId, String sign);

        public abstract void getOperaterInfo(String bodyId, String userCode, String timespan, String keyword, String sign);

        public abstract void addAgent(String bodyId, String userCode, String timespan, String belongAgentId, String agentName,
                                      String provinceId, String cityId, String countyId, String contactPerson,
                                      String contactPhone, String contactEmail, String developer, String accountName,
                                      String account, String bankId, String branchBankId, String taxPicInfos,
                                      String idCardNo, String sign);
    }
}
