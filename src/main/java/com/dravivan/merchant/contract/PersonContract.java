/*
 * Declares the personal settings screen: fetching a random code, requesting a message code,
 * changing the pay password and loading the user's own info, each answered by its own View
 * callback.
 */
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
        /**
         * Base fields only; the VerCodeBean result reaches onGetVerCode, whose name does not match
         * the request.
         */
        Flowable<VerCodeBean> getRandomCode(String bodyID, String userCode, String timespan, String signStr);

        /**
         * MessageCode, Mobile and PayPassword sit between timespan and signStr; the ResComBean
         * result reaches onChangePayPassword.
         */
        Flowable<ResComBean> changePayPassword(String bodyID, String userCode, String timespan, String
                MessageCode, String Mobile, String PayPassword, String signStr);

        Flowable<SelfInfoBean> getSelfInfo(String bodyID, String userCode, String timespan, String signStr);

        /**
         * verCode and mobile pass through as Strings. This call and changePayPassword both
         * return ResComBean and are told apart only by callback.
         */
        Flowable<ResComBean> getMessageCode(String bodyID, String userCode, String timespan, String verCode, String mobile, String signStr);
    }

    interface View extends BaseView {
        void onGetVerCode(VerCodeBean bean);

        void onChangePayPassword(ResComBean bean);

        /**
         * The callback is spelled onGetSelfIno; implementers must use that exact spelling to
         * override it.
         */
        void onGetSelfIno(SelfInfoBean bean);

        void onGetMessageCode(ResComBean bean);

    }

    abstract class Presenter extends BasePresenter<PersonContract.View, PersonContract.Model> {
        //获取随机数
        public abstract void getRandomCode(String bodyID, String userCode, String timespan, String signStr);

        //修改用户密码
        public abstract void changePayPassword(String bodyID, String userCode, String timespan, String MessageCode, String Mobile, String PayPassword, String signStr);

        /**
         * Mirrors Model.getSelfInfo; the result arrives at onGetSelfIno.
         */
        public abstract void getSelfInfo(String bodyID, String userCode, String timespan, String signStr);

        public abstract void getMessageCode(String bodyID, String userCode, String timespan, String verCode, String mobile, String signStr);
    }


}
