/*
 * Forwards profile, code and password requests to the inherited mModel and routes each reply to a
 * distinct mView callback, showing a short toast on any failure. getRandomCode, getMessageCode and
 * changePayPassword subscribe with false, and getSelfInfo subscribes with true. The two later
 * calls both return ResComBean. The verification code, message code and mobile from earlier steps
 * are passed in again by the caller each time.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.SelfInfoBean;
import com.dravivan.merchant.contract.PersonContract;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.mine.VerCodeBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Presenter for personal info, codes and the pay password change. It keeps no state between calls.
 */
public class PersonPresenter extends PersonContract.Presenter {
    @Override
    public void getSelfInfo(String bodyID, String userCode, String timespan, String signStr) {
        // The profile bean goes to onGetSelfIno; nothing is read from it here.
        mModel.getSelfInfo(bodyID, userCode, timespan, signStr)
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

    @Override
    public void getRandomCode(String bodyID, String userCode, String timespan, String signStr) {
        // VerCodeBean goes to onGetVerCode; its code is not kept, so getMessageCode receives
        // verCode from the caller.
        mModel.getRandomCode(bodyID, userCode, timespan, signStr)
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
     * verCode and mobile are forwarded unchanged. This class does not check the mobile format.
     */
    @Override
    public void getMessageCode(String bodyID, String userCode, String timespan, String verCode,String mobile,String signStr) {
        // This call and changePayPassword both reply with ResComBean, so the view tells them apart
        // only by whether onGetMessageCode or onChangePayPassword fires.
        mModel.getMessageCode(bodyID, userCode, timespan, verCode,mobile,signStr)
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
     * PayPassword is passed to the model as a plain String. Nothing in this class transforms or
     * checks it before sending.
     */
    @Override
    public void changePayPassword(String bodyID, String userCode, String timespan, String MessageCode,String Mobile,String PayPassword,String signStr) {
        // MessageCode and Mobile are sent beside PayPassword; this class does not compare Mobile
        // with the number used in getMessageCode.
        mModel.changePayPassword(bodyID, userCode, timespan, MessageCode,Mobile,PayPassword,signStr)
                .subscribe(new RxSubscriber<ResComBean>(mContext,false) {
                    @Override
                    protected void _onNext(ResComBean bean) {
                        mView.onChangePayPassword(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed change shows only a toast; onChangePayPassword is not called.
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
