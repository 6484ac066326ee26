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
         * The eighth parameter is app_version here but device_type in Presenter.login. The
         * positions match and the names do not, and every argument is a String.
         */
        Flowable<LoginBean> login(String username, String password,
                                  String client_id, String client_secret, String grant_type, String device_id,
                                  String serial_number, String app_version );
        /**
         * Unlike most calls in these contracts, the token comes fifth, after the password fields,
         * and merchantNo comes last.
         */
        Flowable<ModeBean> modifyPwd(String phone, String verCode, String newPwd, String confirmPwd, String token, String merchantNo);
    }

    interface View extends BaseView {
        void onLogin(LoginBean result);
        void onUpDatePwd(ModeBean bean);
    }

    abstract class Presenter extends BasePresenter<LoginContract.View,LoginContract.Model>{
        public abstract void login(String username, String password,
                                   String client_id, String client_secret, String grant_type, String device_id,
                                   String serial_number, String device_type);
        public abstract void modifyPwd(String phone, String verCode, String newPwd, String confirmPwd, String token, String merchantNo);
    }

}
