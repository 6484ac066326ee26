/*
 * Declares login and password change: the Model returns Flowables of LoginBean and ModeBean, and
 * the View receives them through onLogin and onUpDatePwd.
 */
package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.LoginBean;
import com.dravivan.merchant.bean.ModeBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface LoginContract {
    interface Model extends BaseModel {
        /**
         * LoginDeviceID comes after signStr, so signStr is not the last argument here; deviceType
         * and deviceSysInfo sit between passWord and userCode.
         */
        Flowable<LoginBean> login(String account, String passWord,
                                  String deviceType, String deviceSysInfo, String userCode, String timespan,
                                  String signStr, String LoginDeviceID );
        /**
         * Unlike most calls in these contracts, the password fields come right after bodyID,
         * before userCode and timespan.
         */
        Flowable<ModeBean> modifyPwd(String bodyID, String oldPassword, String newPassword, String userCode, String timespan, String signStr);
    }

    interface View extends BaseView {
        void onLogin(LoginBean result);
        /**
         * Receives the modifyPwd result; the callback name does not follow the request name.
         */
        void onUpDatePwd(ModeBean bean);
    }

    /**
     * Mirrors Model.login and Model.modifyPwd argument for argument, returning void.
     */
    abstract class Presenter extends BasePresenter<LoginContract.View,LoginContract.Model>{
        public abstract void login(String account, String passWord,
                                   String deviceType, String deviceSysInfo, String userCode, String timespan,
                                   String signStr, String LoginDeviceID);
        public abstract void modifyPwd(String bodyID, String oldPassword, String newPassword, String userCode, String timespan, String signStr);
    }

}
