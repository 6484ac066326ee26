package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.LoginBean;
import com.dravivan.merchant.bean.ModeBean;
import com.dravivan.merchant.contract.LoginContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class LoginPersenter extends LoginContract.Presenter {

    @Override
    public void login(String loginName, String oldPwd, String smobileData, String smobileData2, String imcId, String appType, String osVr, String battery) {

        // This is the only subscription here that gets a third, text argument besides the context
        // and flag. A failed login reaches the view only as a toast, never through onLogin.
        mModel.login(loginName,oldPwd,smobileData,smobileData2,imcId,appType,osVr,battery).subscribe(new RxSubscriber<LoginBean>(mContext,true,"正在登录"){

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

    @Override
    public void modifyPwd(String fBusinessCode, String handlerCode, String newPwd, String userName, String id, String oldPwd) {
        // This passes false as the flag, where login passes true. Both the old and new password
        // are forwarded as plain Strings.
        mModel.modifyPwd(fBusinessCode, handlerCode,newPwd,userName,id,oldPwd).subscribe(new RxSubscriber<ModeBean>(mContext,false) {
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
