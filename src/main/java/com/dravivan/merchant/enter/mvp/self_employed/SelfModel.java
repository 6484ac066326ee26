package com.dravivan.merchant.enter.mvp.self_employed;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.BusinessBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Every method forwards its arguments unchanged and in the same order to the matching
 * Api.getDefault() call. Each then applies RxSchedulers.io_main() to the returned Flowable.
 * Nothing is checked or converted here, so null or empty strings are passed straight on.
 */
public class SelfModel implements SelfContract.Model {
    @Override
    public Flowable<AreaBean> getProvince(String code, String version, String appChannel, String appType, String sign) {
        // getProvince, getCity and getDistrict call the same getArea with the same arguments. The
        // area level that comes back depends only on the values passed, not on which of the three
        // is called.
        return Api.getDefault()
                .getArea(code, version, appChannel, appType, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getCity(String code, String version, String appChannel, String appType, String sign) {
        // Identical to getProvince apart from the name.
        return Api.getDefault()
                .getArea(code, version, appChannel, appType, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrict(String code, String version, String appChannel, String appType, String sign) {
        // Identical to getProvince apart from the name.
        return Api.getDefault()
                .getArea(code, version, appChannel, appType, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String code, String version, String appChannel, String appType, String sign) {
        // This overload calls getBankList, while the one taking channel calls getBankListChannle
        // instead.
        return Api.getDefault()
                .getBankList(code, version, appChannel, appType, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String code, String version, String appChannel, String appType, String sign, String channel) {
        // A different Api call from the five-argument form, with channel passed last.
        return Api.getDefault()
                .getBankListChannle(code, version, appChannel, appType, sign, channel)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BranchBankBean> getBranchBankList(String code, String version, String appChannel, String appType, String sign, String bankCode) {
        return Api.getDefault()
                .getBranchBankList(code, version, appChannel, appType, sign, bankCode)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BusinessBean> getBusinessMerchantInfo(String code, String version, String appChannel, String appType, String sign) {
        return Api.getDefault()
                .getBusinessMerchantInfo(code, version, appChannel, appType, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankServerBean> getCenterBank(String code, String version, String appChannel, String appType, String sign) {
        // getCenterBank, getBank and getBranchBank all call getBankService with the same
        // arguments. Their results can differ only through the argument values.
        return Api.getDefault()
                .getBankService(code, version, appChannel, appType, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankServerBean> getBank(String code, String version, String appChannel, String appType, String sign) {
        // Same call as getCenterBank.
        return Api.getDefault()
                .getBankService(code, version, appChannel, appType, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankServerBean> getBankService4Province(String code, String version, String appChannel, String appType, String sign) {
        return Api.getDefault()
                .getBankService4Province(code, version, appChannel, appType, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankServerBean> getBankService4City(String code, String version, String appChannel, String appType, String sign, String rivernCode) {
        // rivernCode is the only extra argument and goes last, as in the Model signature.
        return Api.getDefault()
                .getBankService4City(code, version, appChannel, appType, sign, rivernCode)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankServerBean> getBranchBank(String code, String version, String appChannel, String appType, String sign) {
        // Same call as getCenterBank.
        return Api.getDefault()
                .getBankService(code, version, appChannel, appType, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<UploadPicBean> upLoadPic(String code, String version, String appType, String sign, String appChannel, String filePath, String fileType, String licenseType) {
        // Order is appType, sign, appChannel here and in the Api call. Since all are String, a
        // mismatch between the two would still compile.
        return Api.getDefault()
                .upLoadPic(code, version, appType, sign, appChannel, filePath, fileType, licenseType)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ChannelTypeBean> getChannelType(String code, String version, String appChannel, String appType, String sign, String merchantNumber, String isAgent, String rateModifiedType) {
        return Api.getDefault()
                .getChannelType(code, version, appChannel, appType, sign, merchantNumber, isAgent, rateModifiedType)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<DeleteBean> deleteAptitude(String code, String version, String appChannel, String appType, String sign, String fileUrl) {
        return Api.getDefault()
                .deleteAptitude(code, version, appChannel, appType, sign, fileUrl)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addBusinessFirst(String code, String version, String appType, String sign, String appChannel, String merchantType, String subMerchantNum, String receiptor, String receiptPhone, String dealerNumber, String bankCode, String provinceCode, String cityCode, String countryCode, String bankLinesCode, String merchantShortName, String merchantName, String contact, String contactPhone, String merchantPhone, String businessManager, String businessManagerId) {
        // The Api call takes the same 22 arguments in the same order. Adding or reordering a field
        // means changing the contract, this method and the Api call together.
        return Api.getDefault()
                .addBusinessFirst(code, version, appType, sign, appChannel, merchantType, subMerchantNum, receiptor, receiptPhone, dealerNumber, bankCode, provinceCode, cityCode, countryCode, bankLinesCode, merchantShortName, merchantName, contact, contactPhone, merchantPhone, businessManager, businessManagerId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addBusinessSecond(String code, String version, String appType, String sign, String appChannel, String merchantNumber, String merchantShortName, String merchantName, String professionCode, String website, String contact, String contactPhone, String addressPrivince, String addressCity, String addressArea, String addressDetail, String contactNo, String merchantPhone) {
        return Api.getDefault()
                .addBusinessSecond(code, version, appType, sign, appChannel, merchantNumber, merchantShortName, merchantName, professionCode, website, contact, contactPhone, addressPrivince, addressCity, addressArea, addressDetail, contactNo, merchantPhone)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addBusinessThird(String code, String version, String appType, String sign, String appChannel, String merchantNumber, String adressCode, String address, String licenseNumber, String licenseExpiredType, String licenseExpiredBeginDate, String orgCode, String orgExpiredType, String orgExpiredBeginDate, String taxRegNumber, String taxRegExpiredType, String taxRegExpiredBeginDate, String value) {
        return Api.getDefault()
                .addBusinessThird(code, version, appType, sign, appChannel, merchantNumber, adressCode, address, licenseNumber, licenseExpiredType, licenseExpiredBeginDate, orgCode, orgExpiredType, orgExpiredBeginDate, taxRegNumber, taxRegExpiredType, taxRegExpiredBeginDate, value)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addBusinessFourth(String code, String version, String appType, String sign, String appChannel, String merchantNumber, String accountLicence, String alipay, String wechatPay, String coralPay, String juneyaoPay, String cityunPay, String bankCode, String bankProvinceCode, String bankcityCode, String bankLinesCode, String settRule, String isSettFee, String settType, String accountName, String accountCard, String accountPhone, String isUntranscurrentAccount, String accountBank, String accountLines) {
        // 25 positional String arguments, merchantNumber first after the common five. Keep this
        // order aligned with the Model signature.
        return Api.getDefault()
                .addBusinessFourth(code, version, appType, sign, appChannel, merchantNumber, accountLicence, alipay, wechatPay, coralPay, juneyaoPay, cityunPay, bankCode, bankProvinceCode, bankcityCode, bankLinesCode, settRule, isSettFee, settType, accountName, accountCard, accountPhone, isUntranscurrentAccount, accountBank, accountLines)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ChannelAndRateBean> getAgentChannel(String code, String version, String appType, String sign, String appChannel, String channelTypeId) {
        return Api.getDefault()
                .getAgentChannel(code, version, appType, sign, appChannel, channelTypeId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getProvinceChannel(String code, String version, String appType, String sign, String appChannel, String personalCode) {
        // getProvinceChannel, getCityChannel and getDistrictChannel share getAreaChannel. Only the
        // sixth argument differs: personalCode, provinceId or cityId.
        return Api.getDefault()
                .getAreaChannel(code, version, appType, sign, appChannel, personalCode)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getCityChannel(String code, String version, String appType, String sign, String appChannel, String provinceId) {
        // Same call as getProvinceChannel, with provinceId in the sixth slot.
        return Api.getDefault()
                .getAreaChannel(code, version, appType, sign, appChannel, provinceId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrictChannel(String code, String version, String appType, String sign, String appChannel, String cityId) {
        // Same call as getProvinceChannel, with cityId in the sixth slot.
        return Api.getDefault()
                .getAreaChannel(code, version, appType, sign, appChannel, cityId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<RateTempDetailBean> getRateTempDetail(String code, String version, String appType, String sign, String appChannel) {
        return Api.getDefault()
                .getRateTempDetail(code, version, appType, sign, appChannel)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ChannelBean> getNotJoinBankActivity(String code, String version, String appType, String sign, String appChannel, String channelTypeId, String cardSelect) {
        return Api.getDefault()
                .getNotJoinBankActivity(code, version, appType, sign, appChannel, channelTypeId, cardSelect)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ChannelBean> getJoinBankActivity(String code, String version, String appType, String sign, String appChannel, String channelTypeId, String cardSelect, String bankActivity) {
        // Same as getNotJoinBankActivity with bankActivity added last.
        return Api.getDefault()
                .getJoinBankActivity(code, version, appType, sign, appChannel, channelTypeId, cardSelect, bankActivity)
                .compose(RxSchedulers.io_main());
    }
}
