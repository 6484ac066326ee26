package com.dravivan.merchant.enter.mvp.other;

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
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * Contract for the multi-step merchant entry screen. It ties together the network Model, the View
 * callbacks and the Presenter. Almost every request starts with the same five strings: agentKey,
 * userKey, appId, sign and the request time.
 */
public interface OtherBaseContract {

    /**
     * Network side of the contract. Each method returns a Flowable of its response bean. All
     * parameters are plain Strings, so the compiler cannot catch two arguments passed in swapped
     * order.
     */
    interface Model extends BaseModel {
        /**
         * The province, city and district lookups each return an AreaBean and take no parent code,
         * so no argument here selects the level returned.
         */
        Flowable<AreaBean> getProvince(String agentKey, String userKey, String appId, String sign, String requestTime);

        /**
         * Channel variant of the area lookup. Its only extra input is channelCode, appended last.
         */
        Flowable<AreaBean> getProvinceChannel(String agentKey, String userKey, String appId, String sign, String requestTime, String channelCode);

        Flowable<AreaBean> getCity(String agentKey, String userKey, String appId, String sign, String requestTime);

        Flowable<AreaBean> getCityChannel(String agentKey, String userKey, String appId, String sign, String requestTime, String channelCode);

        Flowable<AreaBean> getDistrict(String agentKey, String userKey, String appId, String sign, String requestTime);

        Flowable<AreaBean> getDistrictChannel(String agentKey, String userKey, String appId, String sign, String requestTime, String channelCode);

        Flowable<BankBean> getBankList(String agentKey, String userKey, String appId, String sign, String requestTime);

        /**
         * Overload that narrows the bank list by channel code. The Presenter names this same last
         * argument brandCode.
         */
        Flowable<BankBean> getBankList(String agentKey, String userKey, String appId, String sign, String requestTime, String channelCode);

        /**
         * Unlike most methods here, searchFilter comes first, ahead of agentKey.
         */
        Flowable<BranchBankBean> getBranchBankList(String searchFilter, String agentKey, String userKey, String appId, String sign, String requestTime);

        Flowable<BranchBankBean> getBranchBankList(String searchFilter, String agentKey, String userKey, String appId, String sign, String requestTime, String channelCode);

        /**
         * 上传商户照片
         */
        Flowable<UploadPicBean> upLoadPic(String agentKey, String userKey, String appId, String sign, String requestTime, String file, String extensionName, String fileType);

        /**
         * 获取商户资料
         */
        Flowable<OtherBean> getOtherMerchantInfo(String agentKey, String userKey, String appId, String sign, String requestTime);

        /**
         * 查询级联绑定银行
         */
        Flowable<BankServerBean> getCenterBank(String agentKey, String userKey, String appId, String sign, String requestTime);

        /**
         * 查询开户银行对应的所有银行列表
         */
        Flowable<BankServerBean> getBank(String agentKey, String userKey, String appId, String sign, String requestTime);

        Flowable<BankServerBean> getBankService4Province(String agentKey, String userKey, String appId, String sign, String requestTime);

        /**
         * provinceCode is the first argument, ahead of the common request fields.
         */
        Flowable<BankServerBean> getBankService4City(String provinceCode, String agentKey, String userKey, String appId, String sign, String requestTime);

        Flowable<BankServerBean> getBranchBank(String agentKey, String userKey, String appId, String sign, String requestTime);

        /**
         * First of the four entry submissions. It carries the location codes, contact and legal
         * person details, and the picture references. Unlike the third and fourth steps, it takes
         * no orderId.
         */
        Flowable<AddMerchantBean> addOtherFirst(String agentKey, String userKey, String appId, String sign, String time, String type, String accountApply, String chainPer, String chainType,String provinceCode, String cityCode, String districtCode, String address, String telephone, String law, String lawMobile, String lawNum, String chainNum, String registrationNo, String taxNo, String environmentPic, String lawPic, String chainOne);

        /**
         * Second step covers the settlement account, the bank and branch codes, and the settlement
         * cycle. Like the first step, it takes no orderId.
         */
        Flowable<AddMerchantBean> addOtherSecond(String agentKey, String userKey, String appId, String sign, String time, String type, String shortName, String accountNo, String accountName, String bankCode, String bankBranchCode, String provinceCode, String cityCode, String districtCode, String accountBank, String bankBranch, String settlementCycle, String bankNumber);

        /**
         * The third step is tied to an existing entry by orderId and carries the check details.
         */
        Flowable<AddMerchantBean> addOtherThird(String agentKey, String userKey, String appId, String sign, String time, String type, String orderId, String checkInfo, String checkName, String checkAccountNo, String checkCardNo, String checkBankBranch, String checkTelephone, String checkCardPic);

        /**
         * In this fourth step, sign is the request signature shared by every call, while sign_pic
         * is a separate picture field. key is likewise distinct from agentKey and userKey, so keep
         * these apart when reordering.
         */
        Flowable<AddMerchantBean> addOtherFourth(String agentKey, String userKey, String appId, String sign, String time, String type, String orderId, String payPic, String sign_pic, String cardOnePic, String txId, String key, String operType, String orderDetail, String cardTwoPic, String cardNo, String billPic, String bankBookPic, String bankName, String cardExpire, String bankBranch, String cardCvv, String bankAddress, String airplanPic, String otherPic);

        /**
         * Takes type and orderId like the submission steps, plus a remark.
         */
        Flowable<ChannelTypeBean> getChannelType(String agentKey, String userKey, String appId, String sign, String time, String type, String orderId, String remark);

        /**
         * requestNumber is the only input beyond the common request fields.
         */
        Flowable<DeleteBean> deleteAptitude(String agentKey, String userKey, String appId, String sign, String time, String requestNumber);

        Flowable<ChannelAndRateBean> getAgentChannel(String agentKey, String userKey, String appId, String sign, String time, String brandCode);

        Flowable<RateTempDetailBean> getRateTempDetail(String agentKey, String userKey, String appId, String sign, String requestTime);

        /**
         * 根据支行联行号查询是否已入网三方渠道(未入网。切换信息)
         */
        Flowable<ChannelBean> getNotJoinBankActivity(String agentKey, String userKey, String appId, String sign, String time, String bankCode, String bankBranchCode);

        /**
         * 根据支行联行号查询是否已入网三方渠道(已入网)
         */
        Flowable<ChannelBean> getJoinBankActivity(String agentKey, String userKey, String appId, String sign, String time, String bankCode, String bankBranchCode, String typeRate);

    }

    /**
     * Callbacks on the view side, one per result type. There is no separate callback for the
     * channel variants of the area, bank and branch lookups, so both variants of each share one
     * method.
     */
    interface View extends BaseView {
        void onGetProvinceList(AreaBean areaBean);

        void onGetCityList(AreaBean areaBean);

        void onGetDistrict(AreaBean areaBean);

        void onGetBankList(BankBean bankBean);

        void onGetBranchBankList(BranchBankBean branchBankBean);

        void onUploadPic(UploadPicBean uploadPicBean);

        void onGetOtherMerchantInfo(OtherBean otherBean);

        void onCenterBank(BankServerBean bankServerBean);

        void onBank(BankServerBean bankServerBean);

        void onGetBankService4City(BankServerBean bankServerBean);

        void onGetBankService4Province(BankServerBean bankServerBean);

        void onBranchBank(BankServerBean bankServerBean);

        void onGetChannelType(ChannelTypeBean channelTypeBean);

        void onDeleteAptitude(DeleteBean deleteBean);

        void onGetAgentChannel(ChannelAndRateBean channelAndRateBean);

        void onAddOtherFirst(AddMerchantBean addMerchantBean);

        void onAddOtherSecond(AddMerchantBean addMerchantBean);

        void onAddOtherThird(AddMerchantBean addMerchantBean);

        void onAddOtherFourth(AddMerchantBean addMerchantBean);

        void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean);

        void onGetNotJoinBankActivity(ChannelBean channelBean);

        void onGetJoinBankActivity(ChannelBean channelBean);
    }

    /**
     * Each Presenter method mirrors a Model method with the same argument order. They are all
     * void, so any result can only reach the View through the callbacks above.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getProvince(String agentKey, String userKey, String appId, String sign, String requestTime);

        public abstract void getProvinceChannel(String agentKey, String userKey, String appId, String sign, String requestTime, String channelCode);

        public abstract void getCity(String agentKey, String userKey, String appId, String sign, String requestTime);

        public abstract void getCityChannel(String agentKey, String userKey, String appId, String sign, String requestTime, String channelCode);

        public abstract void getDistrict(String agentKey, String userKey, String appId, String sign, String requestTime);

        public abstract void getDistrictChannel(String agentKey, String userKey, String appId, String sign, String requestTime, String channelCode);

        public abstract void getBankList(String agentKey, String userKey, String appId, String sign, String requestTime);

        /**
         * The last argument is named brandCode here, while the Model contract calls the same
         * position channelCode.
         */
        public abstract void getBankList(String agentKey, String userKey, String appId, String sign, String requestTime, String brandCode);

        public abstract void getBranchBankList(String searchFilter, String agentKey, String userKey, String appId, String sign, String requestTime);

        public abstract void getBranchBankList(String searchFilter, String agentKey, String userKey, String appId, String sign, String requestTime, String channelCode);

        public abstract void upLoadPic(String agentKey, String userKey, String appId, String sign, String requestTime, String file, String extensionName, String fileType);

        public abstract void getOtherMerchantInfo(String agentKey, String userKey, String appId, String sign, String requestTime);

        public abstract void getCenterBank(String agentKey, String userKey, String appId, String sign, String requestTime);

        public abstract void getBank(String agentKey, String userKey, String appId, String sign, String requestTime);

        public abstract void getBankService4Province(String agentKey, String userKey, String appId, String sign, String requestTime);

        public abstract void getBankService4City(String provinceCode, String agentKey, String userKey, String appId, String sign, String requestTime);

        public abstract void getBranchBank(String agentKey, String userKey, String appId, String sign, String requestTime);

        public abstract void addOtherFirst(String agentKey, String userKey, String appId, String sign, String time, String type, String accountApply, String chainPer, String chainType,String provinceCode, String cityCode, String districtCode, String address, String telephone, String law, String lawMobile, String lawNum, String chainNum, String registrationNo, String taxNo, String environmentPic, String lawPic, String chainOne);

        public abstract void addOtherSecond(String agentKey, String userKey, String appId, String sign, String time, String type, String shortName, String accountNo, String accountName, String bankCode, String bankBranchCode, String provinceCode, String cityCode, String districtCode, String accountBank, String bankBranch, String settlementCycle, String bankNumber);

        public abstract void addOtherThird(String agentKey, String userKey, String appId, String sign, String time, String type, String orderId, String checkInfo, String checkName, String checkAccountNo, String checkCardNo, String checkBankBranch, String checkTelephone, String checkCardPic);

        public abstract void addOtherFourth(String agentKey, String userKey, String appId, String sign, String time, String type, String orderId, String payPic, String sign_pic, String cardOnePic, String txId, String key, String operType, String orderDetail, String cardTwoPic, String cardNo, String billPic, String bankBookPic, String bankName, String cardExpire, String bankBranch, String cardCvv, String bankAddress, String airplanPic, String otherPic);

        public abstract void getChannelType(String agentKey, String userKey, String appId, String sign, String time, String type, String orderId, String remark);

        public abstract void deleteAptitude(String agentKey, String userKey, String appId, String sign, String time, String requestNumber);

        public abstract void getAgentChannel(String agentKey, String userKey, String appId, String sign, String time, String brandCode);

        /**
         * Named time here, while the Model names the same position requestTime.
         */
        public abstract void getRateTempDetail(String agentKey, String userKey, String appId, String sign, String time);

        public abstract void getNotJoinBankActivity(String agentKey, String userKey, String appId, String sign, String time, String bankCode, String bankBranchCode);

        /**
         * Same inputs as getNotJoinBankActivity with typeRate appended.
         */
        public abstract void getJoinBankActivity(String agentKey, String userKey, String appId, String sign, String time, String bankCode, String bankBranchCode, String typeRate);


    }
}
