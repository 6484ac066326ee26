/*
 * Declares the contract for the bank-activity registration screens as three nested types that a
 * Presenter, a Model and a View implement together. A caller invokes a Presenter method with plain
 * request strings, and the Presenter asks the Model for a Flowable of the matching response bean.
 * On success it hands that bean to the View callback of the same name. Each of the seven requests
 * appears once in every layer, so adding a request means a new Presenter method, a Model method
 * returning a Flowable and a View callback taking the new bean.
 */
package com.dravivan.merchant.act.register.mvp;

import com.dravivan.merchant.act.register.ActivityMerchants;
import com.dravivan.merchant.act.register.BankActivityInfo;
import com.dravivan.merchant.act.register.MerSignInfo;
import com.dravivan.merchant.bean.BankActivityUploadPicBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface RegisterActiveContract {//激活合约接口



    /*回调MODEL层方法，响应内容等*/
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Parameters are positional, and each layer passes them on in the same order.
         * Adding or reordering one means changing Presenter, Model, RegisterActiveModel and the
         * Api call together.
         */
        public abstract void bankActivityUploadPic(String bodyID, String userCode, String timespan, String MerchantID,
                                                   String BankActivityID, String ImgBase64, String signStr);

        /**
         * Every Presenter method returns void. Results reach the caller only through the View
         * callback, so a screen that needs the data must implement View rather than wait on a
         * return value.
         */
        public abstract void getBankActivityChannelCategoryInfo(String bodyID, String userCode, String timespan,
                                                                String signStr);

        public abstract void getBankActivityChannelInfo(String bodyID, String userCode, String timespan, String categoryId,
                                                        String signStr);

        public abstract void getBankActivityInfo(String bodyID, String userCode, String timespan, String channelId,
                                                 String keyword, String signStr);

        public abstract void getMerSignInfo(String bodyID, String userCode, String timespan, String MerchantID,
                                            String BankActivityID, String signStr);

        /**
         * pageSize comes before startPage here, and both are Strings, so swapping them still
         * compiles. Callers format the numbers themselves: for example, the second page of 20 rows
         * is passed as "20", "2".
         */
        public abstract void getMerchantInfo4BankActivity(String bodyID, String userCode, String timespan, String bankActivityID,
                                                          String merchantInfo, String pageSize, String startPage, String signStr);

        /**
         * Ten String parameters in a row, so only position tells OperType from AccountName or
         * phone. Check each call site when editing this signature.
         */
        public abstract void signBankActivity(String bodyID, String userCode, String timespan, String MerchantID,
                                              String OperType, String AccountName, String phone, String BankActivityID,
                                              String RepDataInfos, String signStr);
    }



    /*暴露给View层的方法，比如toast，dialog刷新ui。等等*/
    public interface View extends BaseView {
        /**
         * Called only for a successful response; nothing in this interface reports a failed
         * request back to the View.
         */
        public void onGetBankActivityChannelCategoryInfo(ChannelCategoryBean channelCategoryBean);

        public void onGetBankActivityChannelInfo(ChannelBean channelBean);

        public void onGetBankActivityInfo(BankActivityInfo bankActivityInfo);

        public void onGetMerSignInfo(MerSignInfo merSignInfo);

        public void onGetMerchantInfo4BankActivity(ActivityMerchants activityMerchants);

        public void onSignBankActivity(ResComBean resComBean);

        public void onUploadPic(BankActivityUploadPicBean uploadPicBean);

    }



    /*定义和接收关联Presenter层的方法，刷新逻辑等方法请求网络等等*/
    public interface Model extends BaseModel {

        /**
         * Model methods only build the Flowable. Subscribing to it is left to the Presenter, which
         * is where success and error are handled.
         */
        public Flowable<BankActivityUploadPicBean> bankActivityUploadPic(String bodyID, String userCode, String timespan,
                                                                         String MerchantID, String BankActivityID, String ImgBase64,
                                                                         String signStr);

        public Flowable<ChannelCategoryBean> getBankActivityChannelCategoryInfo(String bodyID, String userCode,
                                                                                String timespan, String signStr);

        public Flowable<ChannelBean> getBankActivityChannelInfo(String bodyID, String userCode, String timespan,
                                                                String categoryId, String signStr);

        public Flowable<BankActivityInfo> getBankActivityInfo(String bodyID, String userCode, String timespan,
                                                              String channelId, String keyword, String signStr);

        public Flowable<MerSignInfo> getMerSignInfo(String bodyID, String userCode, String timespan, String MerchantID,
                                                    String BankActivityID, String signStr);

        public Flowable<ActivityMerchants> getMerchantInfo4BankActivity(String bodyID, String userCode, String timespan,
                                                                        String bankActivityID, String merchantInfo, String pageSize,
                                                                        String startPage, String signStr);

        public Flowable<ResComBean> signBankActivity(String bodyID, String userCode, String timespan, String MerchantID,
                                                     String OperType, String AccountName, String phone, String BankActivityID,
                                                     String RepDataInfos, String signStr);
    }

}
