package com.dravivan.merchant.service.agent;

import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Each call forwards its arguments unchanged and in the same order to the model. The presenter
 * neither builds nor checks the signature.
 */
public class AgentPresenter extends AgentContract.Presenter {
    @Override
    public void getAgentDetail(String phone, String rpid, String keytime, String sign,String backUrl) {
        // On failure, only a short toast is shown and the view gets no callback. Any view state
        // waiting on a result must not rely on one arriving.
        mModel.getAgentDetail(phone, rpid, keytime, sign,backUrl)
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
    public void resetAgentPassword(String phone, String rpid, String keytime, String sign,String backUrl) {
        mModel.resetAgentPassword(phone, rpid, keytime, sign,backUrl)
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
    public void editAgentOpenCalcFR(String phone, String rpid, String keytime, String sign,String type,String backUrl) {
        mModel.editAgentOpenCalcFR(phone, rpid, keytime, sign,type,backUrl)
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
     * hbzsxf_num is passed through as a String, so any number format check must happen before this
     * call.
     */
    @Override
    public void editAgentWalletTx(String phone, String rpid, String keytime, String sign, String hbzsxf_num,String backUrl) {
        mModel.editAgentWalletTx(phone, rpid, keytime, sign,hbzsxf_num,backUrl)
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
