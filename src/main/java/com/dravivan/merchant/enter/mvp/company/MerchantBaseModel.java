package com.dravivan.merchant.enter.mvp.company;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * @Description:商家信息基本资料Model
 */
public class MerchantBaseModel implements MerchantBaseContract.Model {
    @Override
    public Flowable<AreaBean> getProvince(String appCode, String osType, String requestSrc, String loginName, String businessNumber) {
        // Each method forwards its arguments to Api.getDefault() in the same order and applies the
        // shared io_main transformer. Nothing here checks for null or empty values.
        return Api.getDefault().getArea(appCode,osType,requestSrc,loginName,businessNumber)
                .compose(RxSchedulers.<AreaBean>io_main());
    }
    @Override
    public Flowable<AreaBean> getProvinceChannel(String appCode, String osType, String requestSrc, String loginName, String businessNumber ,String bankCardType) {
        return Api.getDefault().getAreaChannel(appCode,osType,requestSrc,loginName,businessNumber,bankCardType)
                .compose(RxSchedulers.<AreaBean>io_main());
    }
    @Override
    public Flowable<AreaBean> getCity(String appCode, String osType, String lineSrc, String existCode, String loginName) {
        // City lookup reuses the getArea endpoint that getProvince uses, and the level comes only
        // from the arguments. The parent code goes in the fourth slot, where getProvince sends
        // loginName. loginName moves to the fifth slot, where getProvince sends businessNumber.
        // Keep this order: every value is a String, so a swap still compiles.
        return Api.getDefault().getArea(appCode,osType,lineSrc,existCode,loginName)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    @Override
    public Flowable<AreaBean> getCityChannel(String appCode, String osType, String lineSrc, String existCode, String loginName,String bankCardType) {
        // This mirrors getCity against getAreaChannel, with bankCardType appended last.
        return Api.getDefault().getAreaChannel(appCode,osType,lineSrc,existCode,loginName,bankCardType)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrict(String appCode, String osType, String lineSrc, String existCode, String loginName) {
        // This is the same call as getCity. The district level differs only in which parent code
        // the caller puts in existCode.
        return Api.getDefault().getArea(appCode,osType,lineSrc,existCode,loginName)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrictChannel(String appCode, String osType, String lineSrc, String existCode, String loginName,String bankCardType) {
        return Api.getDefault().getAreaChannel(appCode,osType,lineSrc,existCode,loginName,bankCardType)
                .compose(RxSchedulers.<AreaBean>io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String appCode, String requestSrc, String loginName, String businessNumber,String bankType) {
        return Api.getDefault().getBankList(appCode,requestSrc,loginName,businessNumber,bankType)
                .compose(RxSchedulers.<BankBean>io_main());
    }
    @Override
    public Flowable<BranchBankBean> getBranchBankList(String provinceCode, String bankKey, String osType, String requestSrc, String loginName, String businessNumber) {
        return Api.getDefault().getBranchBankList(provinceCode,bankKey,osType,requestSrc,loginName,businessNumber)
                .compose(RxSchedulers.<BranchBankBean>io_main());
    }
    @Override
    public Flowable<UploadPicBean> upLoadPic(String osType, String loginName, String businessNumber, String lineSrc, String rename, String uploadfile, String fileName, String data) {
        return Api.getDefault().upLoadPic(osType,loginName,businessNumber,lineSrc,rename,uploadfile,fileName,data)
                .compose(RxSchedulers.<UploadPicBean>io_main());
    }



    @Override
    public Flowable<CompanyBean> getCompanyMerchantInfo(String osType, String loginName, String businessNumber, String lineSrc, String merchantNo) {
        return Api.getDefault().getCompanyMerchantInfo(osType, loginName,businessNumber,lineSrc, merchantNo)
                .compose(RxSchedulers.<CompanyBean>io_main());
    }

    @Override
    public Flowable<BankServerBean> getCenterBank(String osType, String loginName, String businessNumber, String lineSrc, String merchantNo) {
        // getCenterBank and getBank make identical calls, so change them together to keep them
        // alike.
        return Api.getDefault().getBankService(osType, loginName,businessNumber,lineSrc, merchantNo)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    @Override
    public Flowable<BankServerBean> getBank(String osType, String loginName, String businessNumber, String lineSrc, String merchantNo) {
        return Api.getDefault().getBankService(osType, loginName,businessNumber,lineSrc, merchantNo)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    @Override
    public Flowable<BankServerBean> getBankService4Province(String osType, String loginName, String businessNumber, String lineSrc, String bankCardType ) {
        return Api.getDefault().getBankService4Province(osType, loginName,businessNumber,lineSrc, bankCardType)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    @Override
    public Flowable<BankServerBean> getBankService4City(String osType, String loginName, String businessNumber, String lineSrc, String provice, String bankCardType) {
        // provice is sent just before bankCardType. In getBankService4Province, bankCardType
        // follows lineSrc directly.
        return Api.getDefault().getBankService4City(osType, loginName,businessNumber,lineSrc, provice,bankCardType)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    @Override
    public Flowable<BankServerBean> getBranchBank(String osType, String loginName, String businessNumber, String lineSrc, String city) {
        // city is sent in the slot that getCenterBank and getBank use for merchantNo. All three go
        // to the same getBankService endpoint.
        return Api.getDefault().getBankService(osType, loginName,businessNumber,lineSrc, city)
                .compose(RxSchedulers.<BankServerBean>io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addCompanyFirst(String osType, String loginName, String src, String lineSrc, String company, String province, String city, String district, String address, String addressDetail, String contactPerson,
                                                     String contactMobile, String email, String account, String oldAccount, String accountNo, String rate, String codeRate, String fundSet,
                                                     String companyLicenseStartDate, String companyLicenseEndDate,String location
    ) {
        // This is the first of four merchant-creation steps and the only one that sends no
        // businessNumber. The arguments are passed through unchanged and strictly by position, so
        // the order here must match Api.addCompanyFirst.
        return Api.getDefault().addCompanyFirst(osType, loginName,src,lineSrc,company,province,city,district,address,addressDetail,contactPerson,contactMobile,email,account,oldAccount,accountNo,rate,codeRate,fundSet,companyLicenseStartDate
                ,companyLicenseEndDate,location)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addCompanySecond(String osType, String loginName, String src, String lineSrc, String bankName, String bankProvince, String bankCity, String bankId, String bankIdDetail
            , String bankAccountType, String bankAccount, String bankAccountName, String bankAccountNo, String safeguardAmount, String bankReceiveWay, String settleCycle, String baseChannelId,String businessNumber) {

        // In steps two to four, businessNumber is always the last argument.
        return Api.getDefault().addCompanySecond(osType, loginName,src,lineSrc,bankName,bankProvince,bankCity,bankId,bankIdDetail,bankAccountType,bankAccount,bankAccountName,bankAccountNo,safeguardAmount,bankReceiveWay,settleCycle,baseChannelId,businessNumber)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addCompanyThird(String osType, String loginName, String src, String lineSrc, String industryType, String merchantDesc, String employeesNum, String fixedAssetsVal, String annualSales
            , String companyTelephone, String companyWebsite, String appPlatform, String appLinkAddress, String appCategory, String appAddress, String appName, String merchantDevelopment,String businessNumber) {

        return Api.getDefault().addCompanyThird(osType, loginName,src,lineSrc,industryType,merchantDesc,employeesNum,fixedAssetsVal,annualSales,companyTelephone,companyWebsite,appPlatform,appLinkAddress,appCategory,appAddress,appName,merchantDevelopment,businessNumber)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addCompanyFourth(String osType, String loginName, String src, String lineSrc, String merchantNo, String agentNo, String operAccNo, String tradeIp, String tradeUrl, String businessNoAttachId
            , String comLicenseAttachId, String idcardencAttachId1, String idcardencAttachId2, String organizationCode, String organizationCodeStartDate, String organizationCodeEndDate, String organizationAddress, String accountDesc, String devices, String paymentTypes, String installCount
            , String baseChannelId, String businessTypeId, String goodsInfo,String businessNumber) {

        // This is the longest positional list of the four steps. The two idcardenc attach ids go
        // in numbered order, and baseChannelId and businessTypeId come before goodsInfo.
        return Api.getDefault().addCompanyFourth(osType, loginName,src,lineSrc,merchantNo,agentNo,operAccNo,tradeIp,tradeUrl,businessNoAttachId
                ,comLicenseAttachId,idcardencAttachId1,idcardencAttachId2,organizationCode,organizationCodeStartDate,organizationCodeEndDate,organizationAddress,accountDesc,devices,paymentTypes,installCount
                ,baseChannelId,businessTypeId,goodsInfo,businessNumber)
                .compose(RxSchedulers.<AddMerchantBean>io_main());
    }

    @Override
    public Flowable<ChannelTypeBean> getChannelType(String channelId, String businessType, String osType, String requestSrc, String loginName, String businessNumber,String operAccNo,String operType) {
        return Api.getDefault().getChannelType(channelId, businessType,osType,requestSrc,loginName,businessNumber,operAccNo,operType)
                .compose(RxSchedulers.<ChannelTypeBean>io_main());
    }

    @Override
    public Flowable<DeleteBean> deleteAptitude(String osType, String requestSrc, String loginName, String businessNumber, String merchantNo, String fileId) {
        return Api.getDefault().deleteAptitude(osType, requestSrc, loginName,businessNumber,merchantNo,fileId)
                .compose(RxSchedulers.<DeleteBean>io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String osType, String requestSrc, String loginName, String businessNumber, String bankType, String baseChannelId) {
        // This overload adds baseChannelId and goes to getBankListChannle instead of getBankList,
        // so callers choose the endpoint by argument count. The first argument is named osType
        // here and appCode in the five-argument version, and both are sent first.
        return Api.getDefault().getBankListChannle(osType,requestSrc,loginName,businessNumber,bankType,baseChannelId)
                .compose(RxSchedulers.<BankBean>io_main());
    }

    @Override
    public Flowable<BranchBankBean> getBranchBankList(String provinceCode, String bankKey, String osType, String requestSrc, String loginName, String businessNumber,String baseChannelId) {
        // This channel overload adds baseChannelId last and calls getBranchBankListChannel instead
        // of getBranchBankList.
        return Api.getDefault().getBranchBankListChannel(provinceCode,bankKey,osType,requestSrc,loginName,businessNumber,baseChannelId)
                .compose(RxSchedulers.<BranchBankBean>io_main());
    }

    @Override
    public Flowable<ChannelAndRateBean> getAgentChannel(String osType, String requestSrc, String loginName, String businessNumberAgent,String businessNumber,String busKeyVal) {
        // businessNumberAgent and businessNumber are separate values sent in that order. Mixing
        // them up still compiles.
        return Api.getDefault().getAgentChannel(osType,requestSrc,loginName,businessNumberAgent,businessNumber,busKeyVal)
                .compose(RxSchedulers.<ChannelAndRateBean>io_main());
    }

    @Override
    public Flowable<RateTempDetailBean> getRateTempDetail(String osType, String requestSrc, String loginName, String businessNumberAgent,String baseChannelId) {
        return Api.getDefault().getRateTempDetail(osType,requestSrc,loginName,businessNumberAgent,baseChannelId)
                .compose(RxSchedulers.<RateTempDetailBean>io_main());
    }

    @Override
    public Flowable<ChannelBean> getNotJoinBankActivity(String osType, String requestSrc, String loginName, String businessNumberAgent,String businessNumber,String editType,String merchantNo) {
        return Api.getDefault().getNotJoinBankActivity(osType,requestSrc,loginName,businessNumberAgent,businessNumber,editType,merchantNo)
                .compose(RxSchedulers.<ChannelBean>io_main());
    }

    @Override
    public Flowable<ChannelBean> getJoinBankActivity(String osType, String requestSrc, String loginName, String businessNumberAgent, String businessNumber, String editType,String merchantNo,String baseChannelId){
        return Api.getDefault().getJoinBankActivity(osType,requestSrc,loginName,businessNumberAgent,businessNumber,editType,merchantNo,baseChannelId)
                .compose(RxSchedulers.<ChannelBean>io_main());
    }
}
