/*
 * Forwards agent requests from the view to the model and routes each reply back. Each of the four
 * methods passes its arguments unchanged to the model method of the same name and subscribes with
 * an RxSubscriber built on the shared context. On success it hands the parsed bean to the matching
 * view callback. On failure it only shows the error text as a short toast, so the view gets no
 * callback for a failed request. mModel, mView and mContext come from the AgentContract.Presenter
 * base and are dereferenced directly, so they must be set before any method here runs.
 */
package com.dravivan.merchant.service.agent;

import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class AgentPresenter extends AgentContract.Presenter {
    @Override
    public void getAgentDetail(String bodyID, String userCode, String timespan, String agentID,String signStr) {
        // No timestamp or signature is built here; timespan and signStr reach the model exactly as
        // the caller supplied them.
        mModel.getAgentDetail(bodyID, userCode, timespan, agentID,signStr)
                .subscribe(new RxSubscriber<AgentDetailBean>(mContext, true) {
                    @Override
                    protected void _onNext(AgentDetailBean detailBean) {
                        mView.onGetAgentDetail(detailBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void resetAgentPassword(String bodyID, String userCode, String timespan, String agentID,String signStr) {
        mModel.resetAgentPassword(bodyID, userCode, timespan, agentID,signStr)
                .subscribe(new RxSubscriber<ResetPwdBean>(mContext, true) {
                    @Override
                    protected void _onNext(ResetPwdBean resBean) {
                        mView.onResetAgentPassword(resBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void editAgentOpenCalcFR(String bodyID, String userCode, String timespan, String agentID,String Falg,String signStr) {
        // Falg is forwarded untouched. The reply is the generic ResComBean, so the view reads the
        // outcome from that bean itself.
        mModel.editAgentOpenCalcFR(bodyID, userCode, timespan, agentID,Falg,signStr)
                .subscribe(new RxSubscriber<ResComBean>(mContext, true) {
                    @Override
                    protected void _onNext(ResComBean resBean) {
                        mView.onEditAgentOpenCalcFR(resBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Falg is passed through as a String, so any check must happen before this call.
     */
    @Override
    public void editAgentWalletTx(String bodyID, String userCode, String timespan, String agentID, String Falg,String signStr) {
        mModel.editAgentWalletTx(bodyID, userCode, timespan, agentID,Falg,signStr)
                .subscribe(new RxSubscriber<ResComBean>(mContext, true) {
                    @Override
                    protected void _onNext(ResComBean resBean) {
                        mView.onEditAgentWalletTx(resBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
