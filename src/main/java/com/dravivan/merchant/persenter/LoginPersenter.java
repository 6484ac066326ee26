/*
 * Sends login and password-change requests through mModel and passes each result bean to mView. A
 * failure is shown as a toast instead.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.LoginBean;
import com.dravivan.merchant.bean.ModeBean;
import com.dravivan.merchant.contract.LoginContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class LoginPersenter extends LoginContract.Presenter {

    /**
     * LoginDeviceID comes last, after signStr, where most calls in these files end with signStr.
     * This is also the only subscriber here built with a third, string argument besides mContext
     * and the flag.
     */
    @Override
    public void login(String account, String passWord, String deviceType, String deviceSysInfo, String userCode, String timespan, String signStr, String LoginDeviceID) {

        mModel.login(account,passWord,deviceType,deviceSysInfo,userCode,timespan,signStr,LoginDeviceID).subscribe(new RxSubscriber<LoginBean>(mContext,true,"正在登录"){

            @Override
            protected void _onNext(LoginBean loginBean) {
                mView.onLogin(loginBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * oldPassword and newPassword sit between bodyID and userCode. The ModeBean result goes to
     * onUpDatePwd, and the subscriber gets false as its second argument.
     */
    @Override
    public void modifyPwd(String bodyID, String oldPassword, String newPassword, String userCode, String timespan, String signStr) {
        mModel.modifyPwd(bodyID, oldPassword,newPassword,userCode,timespan,signStr).subscribe(new RxSubscriber<ModeBean>(mContext,false) {
            @Override
            protected void _onNext(ModeBean modeBean) {
                mView.onUpDatePwd(modeBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }
}
