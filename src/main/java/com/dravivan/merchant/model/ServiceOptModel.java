/*
 * Forwards signed service requests to Api.getDefault() and composes each returned Flowable with
 * RxSchedulers.io_main(). The requests cover area lookup, agent and operator search, adding an
 * agent or a salesman, and fetching tax picture data. Every method sends bodyID, userCode and
 * timespan first. signStr comes last except in the area methods, where ParentAreaID follows it.
 * The three area methods share one Api call, and getAgentInfo and addAgent go to the Api methods
 * ending in New. The rest map to Api methods of the same name, and only getAgentInfo adds values
 * of its own.
 */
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

public class ServiceOptModel implements ServiceOptContract.Model {
    /**
     * getProvince, getCity and getDistrict all send the same getArea request. Only ParentAreaID
     * tells them apart, so the caller must pass the parent area that matches the method.
     */
    @Override
    public Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault().getArea(bodyID, userCode, timespan, signStr, ParentAreaID).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault().getArea(bodyID, userCode, timespan, signStr, ParentAreaID).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        return Api.getDefault().getArea(bodyID, userCode, timespan, signStr, ParentAreaID).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AgentBean> getAgentInfo(String bodyID, String userCode, String timespan, String keyware, String signStr) {
        // "500" and "1" are fixed for every call as pageSize and startPage, so any other values
        // for those two need a different method.
        return Api.getDefault().getAgentInfoNew(bodyID, userCode, timespan, keyware, "500", "1", signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AgentBean> getSonAgentInfo(String bodyID, String userCode, String timespan, String agentID, String signStr) {
        // Searches by agentID, where getAgentInfo searches by a keyword.
        return Api.getDefault().getSonAgentInfo(bodyID, userCode, timespan, agentID, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<OperaterInfoBean> getOperaterInfo(String bodyID, String userCode, String timespan, String keyWord, String signStr) {
        // keyWord is forwarded unchanged to the operator search.
        return Api.getDefault().getOperaterInfo(bodyID, userCode, timespan, keyWord, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<NewAddAgentBean> addAgent(String bodyID, String userCode, String timespan, String agentID, String agentName,
                                              String provinceID, String cityID, String countryID,String contactPerson, String contractPhone,
                                              String contactEmail, String developer, String accountName, String account, String bankID,
                                              String branchBankID, String taixPicInfos, String idcardNo,String signStr) {
        // All nineteen arguments go to addAgentNew in their declared order with no checks. A
        // swapped pair at the call site, such as contactPerson and contractPhone, would be sent
        // swapped, and taixPicInfos is sent as one string.
        return Api.getDefault()
                .addAgentNew(bodyID, userCode, timespan, agentID, agentName, provinceID, cityID, countryID, contactPerson,
                        contractPhone, contactEmail, developer, accountName, account, bankID, branchBankID, taixPicInfos, idcardNo, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddSaleManBean> addSaleMan(String bodyID, String userCode, String timespan, String name, String mobileNumber,
                                               String IDCardNumber, String signStr) {
        // name, mobileNumber and IDCardNumber are passed through without any check in the model.
        return Api.getDefault()
                .addSaleMan(bodyID, userCode, timespan, name, mobileNumber, IDCardNumber, signStr).compose(RxSchedulers.io_main());

    }

    @Override
    public Flowable<TaxPicType> getTaxPic(String bodyID, String userCode, String timespan, String signStr) {
        // getTaxPic and getTaxPicType both yield a TaxPicType, but they call separate Api methods
        // with identical arguments.
        return Api.getDefault().getTaxPic(bodyID, userCode, timespan, signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<TaxPicType> getTaxPicType(String bodyID, String userCode, String timespan, String signStr) {
        return Api.getDefault().getTaxPicType(bodyID, userCode, timespan, signStr).compose(RxSchedulers.io_main());
    }
}
