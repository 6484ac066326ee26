package com.dravivan.merchant.act.register.mvp;

import com.dravivan.merchant.act.register.ActivityMerchants;
import com.dravivan.merchant.act.register.BankActivityInfo;
import com.dravivan.merchant.act.register.MerSignInfo;
import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.BankActivityUploadPicBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Every method is a one-line delegate to the Api method of the same name, with arguments in the
 * same order. Nothing is checked or defaulted here, so null or empty strings reach the Api call as
 * given.
 */
public class RegisterActiveModel implements RegisterActiveContract.Model {//具体实现接口方法


    /**
     * Ten String arguments, the most of any call here. Because all of them are Strings, swapping
     * two still compiles, so their order must be kept in step with Api.signBankActivity by hand.
     */
    @Override
    public Flowable<ResComBean> signBankActivity(String param1, String param2, String param3, String param4,
                                                 String param5, String param6, String param7, String param8,
                                                 String param9, String param10) {

        // io_main() is composed onto every request here so all seven share one scheduling setup. A
        // new method should compose it too, because the presenter calls View and toast methods
        // directly from its callbacks.
        return Api.getDefault()
                .signBankActivity(param1, param2, param3, param4, param5,
                        param6, param7, param8, param9, param10)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<ActivityMerchants> getMerchantInfo4BankActivity(String param1, String param2, String param3,
                                                                    String param4, String param5, String param6,
                                                                    String param7, String param8) {

        return Api.getDefault()
                .getMerchantInfo4BankActivity(param1, param2, param3, param4,
                        param5, param6, param7, param8)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<BankActivityInfo> getBankActivityInfo(String param1, String param2, String param3,
                                                          String param4, String param5, String param6) {

        return Api.getDefault()
                .getBankActivityInfo(param1, param2, param3, param4, param5, param6)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<ChannelCategoryBean> getBankActivityChannelCategoryInfo(String param1, String param2,
                                                                            String param3, String param4) {

        return Api.getDefault()
                .getBankActivityChannelCategoryInfo(param1, param2, param3, param4)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<ChannelBean> getBankActivityChannelInfo(String param1, String param2, String param3,
                                                            String param4, String param5) {

        return Api.getDefault()
                .getBankActivityChannelInfo(param1, param2, param3, param4, param5)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<MerSignInfo> getMerSignInfo(String param1, String param2, String param3, String param4,
                                                String param5, String param6) {

        return Api.getDefault()
                .getMerSignInfo(param1, param2, param3, param4, param5, param6)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<BankActivityUploadPicBean> bankActivityUploadPic(String param1, String param2, String param3,
                                                                     String param4, String param5, String param6,
                                                                     String param7) {

        return Api.getDefault()
                .bankActivityUploadPic(param1, param2, param3, param4, param5, param6, param7)
                .compose(RxSchedulers.io_main());
    }


}
