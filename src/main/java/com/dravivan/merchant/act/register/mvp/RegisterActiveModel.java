/*
 * Implements the Model side of the registration contract by forwarding each request straight to
 * the shared Api client. Every method calls Api.getDefault() and invokes the endpoint of the same
 * name with its arguments in unchanged order. It composes the result with RxSchedulers.io_main()
 * and returns it without subscribing. The class holds no state, so one instance can serve any
 * number of requests.
 */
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
 * Has no fields, and the Api client is fetched on each call, so whatever Api.getDefault() returns
 * at request time is the one used.
 */
public class RegisterActiveModel implements RegisterActiveContract.Model {//具体实现接口方法


    @Override
    public Flowable<ResComBean> signBankActivity(String bodyID, String userCode, String timespan, String MerchantID,
                                                 String OperType, String AccountName, String phone, String BankActivityID,
                                                 String RepDataInfos, String signStr) {

        // The Presenter subscribes without adding schedulers of its own. Any scheduler switching
        // this request gets is therefore what this compose step applies, so keep it on every
        // method here.
        return Api.getDefault()
                .signBankActivity(bodyID, userCode, timespan, MerchantID, OperType,
                        AccountName, phone, BankActivityID, RepDataInfos, signStr)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<ActivityMerchants> getMerchantInfo4BankActivity(String bodyID, String userCode, String timespan,
                                                                    String bankActivityID, String merchantInfo, String pageSize,
                                                                    String startPage, String signStr) {

        // Arguments keep the Contract order, pageSize before startPage, and go to the Api in that
        // same order. Because all of them are Strings, a reordered Api signature would still
        // compile.
        return Api.getDefault()
                .getMerchantInfo4BankActivity(bodyID, userCode, timespan, bankActivityID,
                        merchantInfo, pageSize, startPage, signStr)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<BankActivityInfo> getBankActivityInfo(String bodyID, String userCode, String timespan,
                                                          String channelId, String keyword, String signStr) {

        // keyword is forwarded exactly as given; no trimming or null check happens in this layer.
        return Api.getDefault()
                .getBankActivityInfo(bodyID, userCode, timespan, channelId, keyword, signStr)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<ChannelCategoryBean> getBankActivityChannelCategoryInfo(String bodyID, String userCode,
                                                                            String timespan, String signStr) {

        // Takes only the fields every request shares (bodyID, userCode, timespan and signStr),
        // with no filter argument.
        return Api.getDefault()
                .getBankActivityChannelCategoryInfo(bodyID, userCode, timespan, signStr)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<ChannelBean> getBankActivityChannelInfo(String bodyID, String userCode, String timespan,
                                                            String categoryId, String signStr) {

        return Api.getDefault()
                .getBankActivityChannelInfo(bodyID, userCode, timespan, categoryId, signStr)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<MerSignInfo> getMerSignInfo(String bodyID, String userCode, String timespan, String MerchantID,
                                                String BankActivityID, String signStr) {

        return Api.getDefault()
                .getMerSignInfo(bodyID, userCode, timespan, MerchantID, BankActivityID, signStr)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<BankActivityUploadPicBean> bankActivityUploadPic(String bodyID, String userCode, String timespan,
                                                                     String MerchantID, String BankActivityID, String ImgBase64,
                                                                     String signStr) {

        // ImgBase64 carries the whole image as one Base64 string inside the request, so its size
        // grows with the picture by about a third. This layer neither checks nor shrinks it.
        return Api.getDefault()
                .bankActivityUploadPic(bodyID, userCode, timespan, MerchantID, BankActivityID, ImgBase64, signStr)
                .compose(RxSchedulers.io_main());
    }


}
