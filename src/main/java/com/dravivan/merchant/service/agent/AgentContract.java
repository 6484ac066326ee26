/*
 * Groups the three roles for one agent screen: the view receives each parsed reply, the model
 * returns a Flowable for each server call, and the presenter exposes matching request methods that
 * a concrete subclass connects to both. Each request carries the body ID, user code, timespan and
 * agent ID, plus a signature the caller has already computed. The two edit calls also carry a Falg
 * value.
 */
package com.dravivan.merchant.service.agent;

import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface AgentContract {


    /**
     * Callbacks for the server replies, one for each request declared in Model and Presenter.
     */
    interface View extends BaseView {

        void onGetAgentDetail(AgentDetailBean detailBean);

        void onResetAgentPassword(ResetPwdBean detailBean);

        void onEditAgentWalletTx(ResComBean detailBean);

        void onEditAgentOpenCalcFR(ResComBean detailBean);

    }

    interface Model extends BaseModel {

        /**
         * The signStr argument is computed by the caller from the other arguments, so the caller
         * must pass the same timespan here that it signed.
         */
        Flowable<AgentDetailBean> getAgentDetail(String bodyID, String userCode, String timespan, String agentID, String signStr);

        Flowable< ResetPwdBean> resetAgentPassword(String bodyID, String userCode, String timespan, String agentID, String signStr);

        Flowable<ResComBean>editAgentWalletTx(String bodyID, String userCode, String timespan, String agentID,String Falg, String signStr);

        Flowable<ResComBean>editAgentOpenCalcFR(String bodyID, String userCode, String timespan, String agentID,String Falg, String signStr);

    }

    /**
     * Typed on View and Model so a subclass can reach both; the activity wires them in through
     * setVM in its initPresenter.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getAgentDetail(String bodyID, String userCode, String timespan, String agentID, String signStr);

        public abstract void resetAgentPassword(String bodyID, String userCode, String timespan, String agentID, String signStr);

        public abstract void editAgentWalletTx(String bodyID, String userCode, String timespan, String agentID,String Falg, String signStr);

        public abstract void editAgentOpenCalcFR(String bodyID, String userCode, String timespan, String agentID,String Falg, String signStr);

    }

}
