package com.dravivan.merchant.service.agent;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class AgentModule implements AgentContract.Model {

    @Override
    public Flowable<AgentDetailBean> getAgentDetail(String bodyId, String userCode, String timespan, String agentID, String sign) {
        return Api.getDefault().getAgentDetail(bodyId, userCode, timespan, agentID,sign).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ResetPwdBean> resetAgentPassword(String bodyId, String userCode, String timespan, String agentID, String sign) {
        return Api.getDefault().resetAgentPassword(bodyId, userCode, timespan, agentID,sign).compose(RxSchedulers.io_main());

    }

    @Override
    public Flowable<ResComBean> editAgentOpenCalcFR(String bodyId, String userCode, String timespan, String agentID, String falg, String sign) {
        return Api.getDefault().editAgentOpenCalcFR(bodyId, userCode, timespan, agentID,falg,sign).compose(RxSchedulers.io_main());

    }

    @Override
    public Flowable<ResComBean> editAgentWalletTx(String bodyId, String userCode, String timespan, String agentID, String falg, String sign) {
        return Api.getDefault().editAgentWalletTx(bodyId, userCode, timespan, agentID,falg,sign).compose(RxSchedulers.io_main());

    }
}
