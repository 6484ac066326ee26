package com.dravivan.merchant.service.agent;

import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface AgentContract {


    interface View extends BaseView {

        void onGetAgentDetail(AgentDetailBean detailBean);

        void onResetAgentPassword(ResetPwdBean detailBean);

        void onEditAgentWalletTx(ResComBean detailBean);

        void onEditAgentOpenCalcFR(ResComBean detailBean);

    }

    interface Model extends BaseModel {

        Flowable<AgentDetailBean> getAgentDetail(String BodyID, String UserCode, String Timespan, String AgentID, String Sign);

        Flowable< ResetPwdBean> resetAgentPassword(String BodyID, String UserCode, String Timespan, String AgentID, String Sign);

        Flowable<ResComBean>editAgentWalletTx(String BodyID, String UserCode, String Timespan, String AgentID,String Falg, String Sign);

        Flowable<ResComBean>editAgentOpenCalcFR(String BodyID, String UserCode, String Timespan, String AgentID,String Falg, String Sign);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getAgentDetail(String BodyID, String UserCode, String Timespan, String AgentID, String Sign);

        public abstract void resetAgentPassword(String BodyID, String UserCode, String Timespan, String AgentID, String Sign);

        public abstract void editAgentWalletTx(String BodyID, String UserCode, String Timespan, String AgentID,String Falg, String Sign);

        public abstract void editAgentOpenCalcFR(String BodyID, String UserCode, String Timespan, String AgentID,String Falg, String Sign);

    }

}
