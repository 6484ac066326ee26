package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.SelfInfoBean;
import com.dravivan.merchant.contract.PersonContract;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.mine.VerCodeBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Presenter for personal info, codes and the pay password change. It keeps no state between calls,
 * so the caller must carry phone and smsCode from getMessageCode over to changePayPassword.
 */
public class PersonPresenter extends PersonContract.Presenter {
    /**
     * The view callback name onGetSelfIno is used as it stands in the contract.
     */
    @Override
    public void getSelfInfo(String rpId, String inId, String appSource, String language) {
        mModel.getSelfInfo(rpId, inId, appSource, language)
                .subscribe(new RxSubscriber<SelfInfoBean>(mContext,true) {
                    @Override
                    protected void _onNext(SelfInfoBean bean) {
                        mView.onGetSelfIno(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * The subscriber here is built with false, where getSelfInfo passes true.
     */
    @Override
    public void getRandomCode(String rpId, String inId, String appSource, String language) {
        mModel.getRandomCode(rpId, inId, appSource, language)
                .subscribe(new RxSubscriber<VerCodeBean>(mContext,false) {
                    @Override
                    protected void _onNext(VerCodeBean bean) {
                        mView.onGetVerCode(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * phone and operation are forwarded unchanged. This class does not check the phone format.
     */
    @Override
    public void getMessageCode(String rpId, String inId, String appSource, String language,String phone,String operation) {
        mModel.getMessageCode(rpId, inId, appSource, language,phone,operation)
                .subscribe(new RxSubscriber<ResComBean>(mContext,false) {
                    @Override
                    protected void _onNext(ResComBean bean) {
                        mView.onGetMessageCode(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * transPwd is passed to the model as a plain String. Nothing in this class transforms or
     * checks it before sending.
     */
    @Override
    public void changePayPassword(String rpId, String inId, String appSource, String language,String phone,String smsCode,String transPwd) {
        mModel.changePayPassword(rpId, inId, appSource, language,phone,smsCode,transPwd)
                .subscribe(new RxSubscriber<ResComBean>(mContext,false) {
                    @Override
                    protected void _onNext(ResComBean bean) {
                        mView.onChangePayPassword(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
