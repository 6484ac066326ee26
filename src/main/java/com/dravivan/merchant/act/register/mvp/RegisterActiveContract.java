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

/**
 * Groups the three roles of this screen: the Presenter takes raw String arguments, the Model turns
 * them into Flowable requests, and the View receives each successful result through a matching on*
 * callback.
 */
public interface RegisterActiveContract {//激活合约接口



    /*回调MODEL层方法，响应内容等*/
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Parameters are positional and unnamed, and each layer passes them on in the same order.
         * Adding or reordering one means changing Presenter, Model, RegisterActiveModel and the
         * Api call together.
         */
        public abstract void bankActivityUploadPic(String param1, String param2, String param3, String param4,
                                                   String param5, String param6, String param7);

        public abstract void getBankActivityChannelCategoryInfo(String param1, String param2, String param3,
                                                                String param4);

        public abstract void getBankActivityChannelInfo(String param1, String param2, String param3, String param4,
                                                        String param5);

        public abstract void getBankActivityInfo(String param1, String param2, String param3, String param4,
                                                 String param5, String param6);

        public abstract void getMerSignInfo(String param1, String param2, String param3, String param4,
                                            String param5, String param6);

        public abstract void getMerchantInfo4BankActivity(String param1, String param2, String param3, String param4,
                                                          String param5, String param6, String param7, String param8);

        public abstract void signBankActivity(String param1, String param2, String param3, String param4,
                                              String param5, String param6, String param7, String param8,
                                              String param9, String param10);
    }



    /*暴露给View层的方法，比如toast，dialog刷新ui。等等*/
    public interface View extends BaseView {
        /**
         * In RegisterActivePresenter these callbacks are reached only on success. A failure is
         * shown as a toast and the View is not told.
         */
        public void onGetBankActivityChannelCategoryInfo(ChannelCategoryBean channelCategoryBean);

        public void onGetBankActivityChannelInfo(ChannelBean channelBean);

        public void onGetBankActivityInfo(BankActivityInfo bankActivityInfo);

        public void onGetMerSignInfo(MerSignInfo merSignInfo);

        public void onGetMerchantInfo4BankActivity(ActivityMerchants activityMerchants);

        public void onSignBankActivity(ResComBean resComBean);

        /**
         * Receives the result of bankActivityUploadPic. It is the one callback whose name does not
         * follow its request method.
         */
        public void onUploadPic(BankActivityUploadPicBean uploadPicBean);

    }



    /*定义和接收关联Presenter层的方法，刷新逻辑等方法请求网络等等*/
    public interface Model extends BaseModel {

        /**
         * Each method returns the same bean type that the matching View callback takes, so the
         * presenter forwards the item without converting it.
         */
        public Flowable<BankActivityUploadPicBean> bankActivityUploadPic(String param1, String param2, String param3,
                                                                         String param4, String param5, String param6,
                                                                         String param7);

        public Flowable<ChannelCategoryBean> getBankActivityChannelCategoryInfo(String param1, String param2,
                                                                                String param3, String param4);

        public Flowable<ChannelBean> getBankActivityChannelInfo(String param1, String param2, String param3,
                                                                String param4, String param5);

        public Flowable<BankActivityInfo> getBankActivityInfo(String param1, String param2, String param3,
                                                              String param4, String param5, String param6);

        public Flowable<MerSignInfo> getMerSignInfo(String param1, String param2, String param3, String param4,
                                                    String param5, String param6);

        public Flowable<ActivityMerchants> getMerchantInfo4BankActivity(String param1, String param2, String param3,
                                                                        String param4, String param5, String param6,
                                                                        String param7, String param8);

        public Flowable<ResComBean> signBankActivity(String param1, String param2, String param3, String param4,
                                                     String param5, String param6, String param7, String param8,
                                                     String param9, String param10);
    }

}
