package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.LoginBean;
import com.dravivan.merchant.bean.ModeBean;
import com.dravivan.merchant.contract.LoginContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Flowable<LoginBean> login(String userName, String password, String device, String versionId, String version, String key, String sign, String cnlTyp) {
        return Api.getDefault().login(userName, password, device, versionId, version, key, sign, cnlTyp)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ModeBean> modifyPwd(String oldpwd, String newpwd, String versionId, String key, String sign, String token) {
        return Api.getDefault().modifyPwd(oldpwd, newpwd, versionId, key, sign, token)
                .compose(RxSchedulers.io_main());
    }
}
