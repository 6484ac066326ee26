package com.dravivan.merchant.enter.mvp.other;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.OtherBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Each method forwards its arguments unchanged and in the same order to the matching call on
 * Api.getDefault(). It then composes the shared RxSchedulers.io_main() transformer before
 * returning, so keep that compose step when adding a method. Nothing is validated, cached or
 * retried here; null or empty values go to the Api call exactly as given.
 */
public class OtherBaseModel implements OtherBaseContract.Model {
    @Override
    public Flowable<AreaBean> getProvince(String agentKey, String userKey, String appId, String sign, String requestTime) {
        // getProvince, getCity and getDistrict all send the identical getArea request with the
        // same arguments.
        return Api.getDefault().getArea(agentKey, userKey, appId, sign, requestTime)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    @Override
    public Flowable<AreaBean> getProvinceChannel(String agentKey, String userKey, String appId, String sign, String requestTime, String channelCode) {
        // The three channel area lookups all share getAreaChannel, with channelCode passed last.
        return Api.getDefault().getAreaChannel(agentKey, userKey, appId, sign, requestTime, channelCode)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    @Override
    public Flowable<AreaBean> getCity(String agentKey, String userKey, String appId, String sign, String requestTime) {
        return Api.getDefault().getArea(agentKey, userKey, appId, sign, requestTime)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    @Override
    public Flowable<AreaBean> getCityChannel(String agentKey, String userKey, String appId, String sign, String requestTime, String channelCode) {
        return Api.getDefault().getAreaChannel(agentKey, userKey, appId, sign, requestTime, channelCode)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrict(String agentKey, String userKey, String appId, String sign, String requestTime) {
        return Api.getDefault().getArea(agentKey, userKey, appId, sign, requestTime)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrictChannel(String agentKey, String userKey, String appId, String sign, String requestTime, String channelCode) {
        return Api.getDefault().getAreaChannel(agentKey, userKey, appId, sign, requestTime, channelCode)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String agentKey, String userKey, String appId, String sign, String requestTime) {
        return Api.getDefault().getBankList(agentKey, userKey, appId, sign, requestTime)
                .compose(RxSchedulers.<BankBean>io_main());
    }

    @Override
    public Flowable<BranchBankBean> getBranchBankList(String searchFilter, String agentKey, String userKey, String appId, String sign, String requestTime) {
        return Api.getDefault().getBranchBankList(searchFilter, agentKey, userKey, appId, sign, requestTime)
                .compose(RxSchedulers.<BranchBankBean>io_main());
    }

    @Override
    public Flowable<UploadPicBean> upLoadPic(String agentKey, String userKey, String appId, String sign, String requestTime, String file, String extensionName, String fileType) {
        return Api.getDefault().upLoadPic(agentKey, userKey, appId, sign, requestTime, file, extensionName, fileType)
                .compose(RxSchedulers.<UploadPicBean>io_main());
    }

    @Override
    public Flowable<OtherBean> getOtherMerchantInfo(String agentKey, String userKey, String appId, String sign, String requestTime) {
        return Api.getDefault().getOtherMerchantInfo(agentKey, userKey, appId, sign, requestTime)
                .compose(RxSchedulers.<OtherBean>io_main());
    }

    @Override
    public Flowable<BankServerBean> getCenterBank(String agentKey, String userKey, String appId, String sign, String requestTime) {
        // getCenterBank, getBank and getBranchBank all send the same getBankService request with
        // the same arguments.
        return Api.getDefault().getBankService(agentKey, userKey, appId, sign, requestTime)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    @Override
    public Flowable<BankServerBean> getBank(String agentKey, String userKey, String appId, String sign, String requestTime) {
        return Api.getDefault().getBankService(agentKey, userKey, appId, sign, requestTime)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    @Override
    public Flowable<BankServerBean> getBankService4Province(String agentKey, String userKey, String appId, String sign, String requestTime) {
        // The province and city bank-service lookups use their own Api calls rather than
        // getBankService.
        return Api.getDefault().getBankService4Province(agentKey, userKey, appId, sign, requestTime)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    @Override
    public Flowable<BankServerBean> getBankService4City(String provinceCode, String agentKey, String userKey, String appId, String sign, String requestTime) {
        // provinceCode stays first, matching the order of the Api call.
        return Api.getDefault().getBankService4City(provinceCode, agentKey, userKey, appId, sign, requestTime)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    @Override
    public Flowable<BankServerBean> getBranchBank(String agentKey, String userKey, String appId, String sign, String requestTime) {
        return Api.getDefault().getBankService(agentKey, userKey, appId, sign, requestTime)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addOtherFirst(String agentKey, String userKey, String appId, String sign, String time, String type, String accountApply, String chainPer, String chainType,String provinceCode, String cityCode, String districtCode, String address, String telephone, String law, String lawMobile, String lawNum, String chainNum, String registrationNo, String taxNo, String environmentPic, String lawPic, String chainOne) {
        // All 23 arguments are passed by position. Keep the order identical to the Api signature,
        // because every one is a String and a swap still compiles.
        return Api.getDefault().addOtherFirst(agentKey, userKey, appId, sign, time, type, accountApply, chainPer, chainType,provinceCode, cityCode, districtCode, address, telephone, law, lawMobile, lawNum, chainNum, registrationNo, taxNo, environmentPic, lawPic, chainOne)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addOtherSecond(String agentKey, String userKey, String appId, String sign, String time, String type, String shortName, String accountNo, String accountName, String bankCode, String bankBranchCode, String provinceCode, String cityCode, String districtCode, String accountBank, String bankBranch, String settlementCycle, String bankNumber) {
        // The 18 arguments are positional Strings. bankCode and bankBranchCode come before the
        // location codes, while accountBank and bankBranch come after them.
        return Api.getDefault().addOtherSecond(agentKey, userKey, appId, sign, time, type, shortName, accountNo, accountName, bankCode, bankBranchCode, provinceCode, cityCode, districtCode, accountBank, bankBranch, settlementCycle, bankNumber)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addOtherThird(String agentKey, String userKey, String appId, String sign, String time, String type, String orderId, String checkInfo, String checkName, String checkAccountNo, String checkCardNo, String checkBankBranch, String checkTelephone, String checkCardPic) {
        // orderId follows type, as in addOtherFourth.
        return Api.getDefault().addOtherThird(agentKey, userKey, appId, sign, time, type, orderId, checkInfo, checkName, checkAccountNo, checkCardNo, checkBankBranch, checkTelephone, checkCardPic)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addOtherFourth(String agentKey, String userKey, String appId, String sign, String time, String type, String orderId, String payPic, String sign_pic, String cardOnePic, String txId, String key, String operType, String orderDetail, String cardTwoPic, String cardNo, String billPic, String bankBookPic, String bankName, String cardExpire, String bankBranch, String cardCvv, String bankAddress, String airplanPic, String otherPic) {
        // All 25 arguments are positional Strings. sign and sign_pic, and key versus agentKey and
        // userKey, are easy to confuse when editing this list.
        return Api.getDefault().addOtherFourth(agentKey, userKey, appId, sign, time, type, orderId, payPic, sign_pic, cardOnePic, txId, key, operType, orderDetail, cardTwoPic, cardNo, billPic, bankBookPic, bankName, cardExpire, bankBranch, cardCvv, bankAddress, airplanPic, otherPic)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    @Override
    public Flowable<ChannelTypeBean> getChannelType(String agentKey, String userKey, String appId, String sign, String time, String type, String orderId, String remark) {
        return Api.getDefault().getChannelType(agentKey, userKey, appId, sign, time, type, orderId, remark)
                .compose(RxSchedulers.<ChannelTypeBean>io_main());
    }

    @Override
    public Flowable<DeleteBean> deleteAptitude(String agentKey, String userKey, String appId, String sign, String time, String requestNumber) {
        return Api.getDefault().deleteAptitude(agentKey, userKey, appId, sign, time, requestNumber)
                .compose(RxSchedulers.<DeleteBean>io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String agentKey, String userKey, String appId, String sign, String requestTime, String brandCode) {
        // This overload goes to getBankListChannle, a different Api method from the plain
        // getBankList. Its last argument is named brandCode here and channelCode in the contract.
        return Api.getDefault().getBankListChannle(agentKey, userKey, appId, sign, requestTime, brandCode)
                .compose(RxSchedulers.<BankBean>io_main());
    }

    @Override
    public Flowable<BranchBankBean> getBranchBankList(String searchFilter, String agentKey, String userKey, String appId, String sign, String requestTime, String brandCode) {
        // Same naming split as the bank list overload. searchFilter stays first, as in the plain
        // variant.
        return Api.getDefault().getBranchBankListChannel(searchFilter, agentKey, userKey, appId, sign, requestTime, brandCode)
                .compose(RxSchedulers.<BranchBankBean>io_main());
    }

    @Override
    public Flowable<ChannelAndRateBean> getAgentChannel(String agentKey, String userKey, String appId, String sign, String time, String brandCode) {
        // brandCode is passed last, unchanged.
        return Api.getDefault().getAgentChannel(agentKey, userKey, appId, sign, time, brandCode)
                .compose(RxSchedulers.<ChannelAndRateBean>io_main());
    }

    @Override
    public Flowable<RateTempDetailBean> getRateTempDetail(String agentKey, String userKey, String appId, String sign, String requestTime) {
        return Api.getDefault().getRateTempDetail(agentKey, userKey, appId, sign, requestTime)
                .compose(RxSchedulers.<RateTempDetailBean>io_main());
    }

    @Override
    public Flowable<ChannelBean> getNotJoinBankActivity(String agentKey, String userKey, String appId, String sign, String time, String bankCode, String bankBranchCode) {
        // The not-joined and joined lookups use separate Api calls. The joined one takes typeRate
        // as an extra final argument.
        return Api.getDefault().getNotJoinBankActivity(agentKey,userKey,appId,sign,time,bankCode,bankBranchCode)
                .compose(RxSchedulers.<ChannelBean>io_main());
    }

    @Override
    public Flowable<ChannelBean> getJoinBankActivity(String agentKey, String userKey, String appId, String sign, String time, String bankCode, String bankBranchCode, String typeRate) {
        return Api.getDefault().getJoinBankActivity(agentKey,userKey,appId,sign,time,bankCode,bankBranchCode,typeRate)
                .compose(RxSchedulers.<ChannelBean>io_main());
    }
}
