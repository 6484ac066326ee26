/*
 * Implements the contract's model by forwarding each call's arguments unchanged to the matching
 * method on Api.getDefault(). Each result is composed with RxSchedulers.io_main() before it goes
 * to the presenter. No request is built or signed here: the activity supplies the signature, and
 * Falg passes straight through for both edit calls.
 */
package com.dravivan.merchant.service.agent;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class AgentModule implements AgentContract.Model {

    @Override
    public Flowable<AgentDetailBean> getAgentDetail(String bodyID, String userCode, String timespan, String agentID, String signStr) {
        return Api.getDefault().getAgentDetail(bodyID, userCode, timespan, agentID,signStr).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ResetPwdBean> resetAgentPassword(String bodyID, String userCode, String timespan, String agentID, String signStr) {
        return Api.getDefault().resetAgentPassword(bodyID, userCode, timespan, agentID,signStr).compose(RxSchedulers.io_main());

    }

    /**
     * Arguments keep the contract's order, with Falg just before signStr.
     */
    @Override
    public Flowable<ResComBean> editAgentOpenCalcFR(String bodyID, String userCode, String timespan, String agentID, String Falg, String signStr) {
        return Api.getDefault().editAgentOpenCalcFR(bodyID, userCode, timespan, agentID,Falg,signStr).compose(RxSchedulers.io_main());

    }

    @Override
    public Flowable<ResComBean> editAgentWalletTx(String bodyID, String userCode, String timespan, String agentID, String Falg, String signStr) {
        return Api.getDefault().editAgentWalletTx(bodyID, userCode, timespan, agentID,Falg,signStr).compose(RxSchedulers.io_main());

    }
}
