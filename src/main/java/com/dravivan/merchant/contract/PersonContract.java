package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.SelfInfoBean;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.mine.VerCodeBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface PersonContract {

    interface Model extends BaseModel {
        Flowable<VerCodeBean> getRandomCode(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo);

        /**
         * Only the user merchant number identifies the caller here. Terminal and bound business
         * numbers are not sent, and both vCode and verCodeRandom are required.
         */
        Flowable<ResComBean> changePayPassword(String accessToken, String userMerchantNo, String oldPassword, String
                newPassword, String passwordRe, String vCode, String verCodeRandom);

        Flowable<SelfInfoBean> getSelfInfo(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo);

        /**
         * status and loginType pass through as Strings. This call and changePayPassword both
         * return ResComBean and are told apart only by callback.
         */
        Flowable<ResComBean> getMessageCode(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String status, String loginType);
    }

    interface View extends BaseView {
        void onGetVerCode(VerCodeBean bean);

        void onChangePayPassword(ResComBean bean);

        /**
         * Answers getSelfInfo. The callback name is spelled onGetSelfIno.
         */
        void onGetSelfIno(SelfInfoBean bean);

        void onGetMessageCode(ResComBean bean);

    }

    abstract class Presenter extends BasePresenter<PersonContract.View, PersonContract.Model> {
        //获取随机数
        public abstract void getRandomCode(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo);

        //修改用户密码
        public abstract void changePayPassword(String accessToken, String userMerchantNo, String oldPassword, String newPassword, String passwordRe, String vCode, String verCodeRandom);

        public abstract void getSelfInfo(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo);

        public abstract void getMessageCode(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String status, String loginType);
    }


}
