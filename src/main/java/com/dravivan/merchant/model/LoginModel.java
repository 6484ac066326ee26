/*
 * Sends login and password-change requests through Api.getDefault() and applies
 * RxSchedulers.io_main() to each resulting Flowable.
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.LoginBean;
import com.dravivan.merchant.bean.ModeBean;
import com.dravivan.merchant.contract.LoginContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Flowable<LoginBean> login(String account, String passWord, String deviceType, String deviceSysInfo, String userCode, String timespan, String signStr, String LoginDeviceID) {
        // LoginDeviceID is the last argument, after signStr, and is forwarded in that same
        // position.
        return Api.getDefault().login(account, passWord, deviceType, deviceSysInfo, userCode, timespan, signStr, LoginDeviceID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ModeBean> modifyPwd(String bodyID, String oldPassword, String newPassword, String userCode, String timespan, String signStr) {
        // Both passwords are forwarded exactly as given; this class neither checks nor transforms
        // them.
        return Api.getDefault().modifyPwd(bodyID, oldPassword, newPassword, userCode, timespan, signStr)
                .compose(RxSchedulers.io_main());
    }
}
