package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddSaleManBean;
import com.dravivan.merchant.bean.AgentBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.OperaterInfoBean;
import com.dravivan.merchant.benefit.TaxPicType;
import com.dravivan.merchant.contract.ServiceOptContract;
import com.dravivan.merchant.service.agent.NewAddAgentBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * All methods forward their String arguments unchanged and in order to Api.getDefault() and
 * compose RxSchedulers.io_main().
 */
public class ServiceOptModel implements ServiceOptContract.Model {
    /**
     * getProvince, getCity and getDistrict all send the same getArea request. Only the level
     * argument tells them apart, so the caller must pass the level that matches the method.
     */
    @Override
    public Flowable<AreaBean> getProvince(String hp_path, String type, String mobile, String merchantID, String level) {
        return Api.getDefault().getArea(hp_path, type, mobile, merchantID, level).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getCity(String hp_path, String type, String mobile, String merchantID, String level) {
        return Api.getDefault().getArea(hp_path, type, mobile, merchantID, level).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrict(String hp_path, String type, String mobile, String merchantID, String level) {
        return Api.getDefault().getArea(hp_path, type, mobile, merchantID, level).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AgentBean> getAgentInfo(String hp_path, String type, String mobile, String merchantID, String page) {
        // "500" and "1" are fixed for every call. Only page comes from the caller, so any other
        // values for those two need a different method.
        return Api.getDefault().getAgentInfoNew(hp_path, type, mobile, merchantID, "500", "1", page).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AgentBean> getSonAgentInfo(String hp_path, String type, String mobile, String merchantID, String id) {
        return Api.getDefault().getSonAgentInfo(hp_path, type, mobile, merchantID, id).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<OperaterInfoBean> getOperaterInfo(String hp_path, String type, String mobile, String merchantID, String parentId) {
        return Api.getDefault().getOperaterInfo(hp_path, type, mobile, merchantID, parentId).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<NewAddAgentBean> addAgent(String hp_path, String type, String mobile, String merchantID, String parentId,
                                              String agentName, String companyName, String sortId,String accountName, String coordinate,
                                              String prov, String city, String area, String manIdentify, String dataManager,
                                              String agentUserId, String shangHai, String deposit,String fullName) {
        // addAgentNew takes nineteen Strings in exactly the parameter order above. Reordering
        // either list compiles but sends values in the wrong slots.
        return Api.getDefault()
                .addAgentNew(hp_path, type, mobile, merchantID, parentId, agentName, companyName, sortId, accountName,
                        coordinate, prov, city, area, manIdentify, dataManager, agentUserId, shangHai, deposit, fullName)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddSaleManBean> addSaleMan(String hp_path, String type, String mobile, String merchantID, String agentId,
                                               String operationName, String loginName) {
        return Api.getDefault()
                .addSaleMan(hp_path, type, mobile, merchantID, agentId, operationName, loginName).compose(RxSchedulers.io_main());

    }

    /**
     * getTaxPic and getTaxPicType reach different Api calls but share the TaxPicType result type.
     */
    @Override
    public Flowable<TaxPicType> getTaxPic(String hp_path, String type, String mobile, String merchantID) {
        return Api.getDefault().getTaxPic(hp_path, type, mobile, merchantID).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<TaxPicType> getTaxPicType(String hp_path, String type, String mobile, String merchantID) {
        return Api.getDefault().getTaxPicType(hp_path, type, mobile, merchantID).compose(RxSchedulers.io_main());
    }
}
