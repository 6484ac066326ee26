/*
 * Declares the contract for the micro-merchant flow: a Model that turns each request into a
 * Flowable of a bean type, a View with one callback per result, and an abstract Presenter bound to
 * both. Each Presenter method has the same name and parameter list as a Model method but returns
 * void. Its result can therefore reach the screen only through a View callback that takes the same
 * bean type. Every parameter is a String, so an argument passed in the wrong position still
 * compiles, and parameter order has to be kept by hand across all three roles.
 */
package com.dravivan.merchant.enter.mvp.micro;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.MirMerchantBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * Groups the three roles as nested types so callers refer to them as MirBaseContract.Model,
 * MirBaseContract.View and MirBaseContract.Presenter. The Presenter's generic arguments tie it to
 * exactly this View and this Model. Renaming or moving one of them means updating the other two.
 */
public interface MirBaseContract {
    /**
     * Each method returns the server response as a Flowable of its bean type. The two getBankList
     * overloads differ only by channelID, so the argument count alone picks the overload: five
     * arguments or six.
     */
    interface Model extends BaseModel {
        //获取省
        Flowable<AreaBean> getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        //获取城市
        Flowable<AreaBean> getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        //获取区县
        Flowable<AreaBean> getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        //获取中心行
        Flowable<BankServerBean> getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        //获取银行
        Flowable<BankServerBean> getBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        //获取地区
        Flowable<BankServerBean> getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr);

        //获取城市
        Flowable<BankServerBean> getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr);

        //获取支行
        Flowable<BankServerBean> getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        //微商户添加
        Flowable<AddMerchantBean> addMirFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID,
                                              String OperationerID, String DockerID, String MerchantName, String MerchantShortName, String Mcc,
                                              String ReceiptName, String ProvinceID,
                                              String CityID, String CountyID, String DetailAddress, String InstallAddress, String ContactPersonal, String ContactTelephone,
                                              String MerchantID, String Remark, String Source, String BankServiceID, String IsEContral, String Email, String IsJoinBankActivity,
                                              String signStr);

        //微商户查询
        Flowable<MirMerchantBean> getMirMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        //获取银行列表
        Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr);

        //获取银行列表
        Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword
                , String channelID, String signStr);

        //微商户1换2
        Flowable<AddMerchantBean> addMirSecond(String bodyID, String userCode, String timespan, String MerchantID, String AccountNumber, String AccountName,
                                               String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerType,
                                               String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime, String signStr);

        //微商户1换3
        Flowable<AddMerchantBean> addMirThird(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag, String ScanFlag, String SettleMode,
                                              String YSQFlag, String UnionPayFlag, String ECnyFlag, String DebitRate, String DebitLimit, String CreditRate
                , String DoubleDebitRate, String DoubleCreditRate, String WechatRate,
                                              String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate, String UnionPay1000DownDebit, String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit,
                                              String ProductRate, String signStr);

        //图片
        Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr);

        //获取通道
        Flowable<ChannelTypeBean> getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID,
                                                 String AccountType, String MerchantID, String signStr);

        //删除图片
        Flowable<DeleteBean> deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr);

        //选择地区，渠道使用
        Flowable<AreaBean> getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        /**
         * This has the same parameter list as getProvinceChannel and getDistrictChannel. Which
         * area level comes back is decided by the ParentAreaID passed, not by which of the three is
         * called.
         */
        Flowable<AreaBean> getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        /**
         * ChannelID and ParentAreaID follow signStr here, while in getBankService4City the extra
         * pid comes before signStr. Because all six are Strings, swapping ChannelID and
         * ParentAreaID compiles without error and only changes what the request carries.
         */
        Flowable<AreaBean> getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        //获取代理商可用通道
        Flowable<ChannelAndRateBean> getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr);

        //获取默认费率模版
        Flowable<RateTempDetailBean> getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr);

        //获取不在活动中的商户
        Flowable<ChannelBean> getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr);

        //获取在活动中的商户
        Flowable<ChannelBean> getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr);
    }

    /**
     * Each callback takes the bean type returned by the matching Model call, but the names do not
     * always follow the get-to-onGet pattern. getProvince maps to onGetProvinceList, getCity to
     * onGetCityList, getCenterBank to onCenterBank, getBranchBank to onBranchBank, and upLoadPic
     * to onUploadPic. Both getBankList overloads share onGetBankList, so the callback's signature
     * alone does not tell which overload produced a BankBean. The same holds for
     * onGetNotJoinBankActivity and onGetJoinBankActivity, which both receive ChannelBean. No
     * callback is declared for the channel variants of province, city or district. The only
     * callbacks that accept AreaBean are onGetProvinceList, onGetCityList and onGetDistrict.
     */
    interface View extends BaseView {
        //获取地区
        void onGetProvinceList(AreaBean areaShareBean);

        //获取城市
        void onGetCityList(AreaBean areaShareBean);

        //获取县区
        void onGetDistrict(AreaBean areaShareBean);

        //获取中心行
        void onCenterBank(BankServerBean bankTypeBean);

        //获取银行行
        void onBank(BankServerBean bankTypeBean);

        //获取地区
        void onGetBankService4Province(BankServerBean bankTypeBean);

        //获取城市
        void onGetBankService4City(BankServerBean bankTypeBean);

        //获取支行
        void onBranchBank(BankServerBean bankTypeBean);

        //微商户注册
        void onAddMirFirst(AddMerchantBean addMercharntBean);

        //微商户查询
        void onGetMirMerchantInfo(MirMerchantBean addMercharntBean);

        //获取银行列表
        void onGetBankList(BankBean bankBean);

        //微商户补全
        void onAddMirSecond(AddMerchantBean addMercharntBean);

        //微商户补全
        void onAddMirThird(AddMerchantBean addMercharntBean);

        //上传图片
        void onUploadPic(UploadPicBean uploadPicBean);

        //获取通道
        void onGetChannelType(ChannelTypeBean channelTypeBean);

        //删除图片
        void onDeleteAptitude(DeleteBean deleteBean);

        //获取代理商可用通道
        void onGetAgentChannel(ChannelAndRateBean channelAndRateBean);

        //获取默认费率模版
        void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean);

        //获取银行活动
        void onGetNotJoinBankActivity(ChannelBean channelBean);

        //获取银行活动
        void onGetJoinBankActivity(ChannelBean channelBean);
    }


    /**
     * Presenter base bound to this View and Model.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //获取地区
        public abstract void getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        //获取城市
        public abstract void getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        //获取区县
        public abstract void getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID);

        //中心行
        public abstract void getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        //获取银行行
        public abstract void getBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        //获取地区
        public abstract void getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr);

        //获取城市
        public abstract void getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr);

        //获取支行
        public abstract void getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr);

        //微商户注册
        public abstract void addMirFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID,
                                         String OperationerID, String DockerID, String MerchantName, String MerchantShortName, String Mcc,
                                         String ReceiptName, String ProvinceID,
                                         String CityID, String CountyID, String DetailAddress, String InstallAddress, String ContactPersonal, String ContactTelephone,
                                         String MerchantID, String Remark, String Source, String BankServiceID, String IsEContral, String Email, String IsJoinBankActivity,
                                         String signStr);

        //微商户查询
        public abstract void getMirMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr);

        //获取银行列表
        public abstract void getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr);

        //获取银行列表
        public abstract void getBankList(String bodyID, String userCode, String timespan, String keyword
                , String channelID, String signStr);

        //微商户补全
        public abstract void addMirSecond(String bodyID, String userCode, String timespan, String MerchantID, String AccountNumber, String AccountName,
                                          String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerType,
                                          String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime, String signStr);

        //微商户3完成
        public abstract void addMirThird(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag, String ScanFlag, String SettleMode,
                                         String YSQFlag, String UnionPayFlag, String ECnyFlag, String DebitRate, String DebitLimit, String CreditRate
                , String DoubleDebitRate, String DoubleCreditRate, String WechatRate,
                                         String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate, String UnionPay1000DownDebit, String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit,
                                         String ProductRate, String signStr);

        //上传图片
        public abstract void upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr);

        //获取通道
        public abstract void getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType, String MerchantID, String signStr);

        //删除图片
        public abstract void deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr);

        //选择地区，渠道使用
        public abstract void getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        /**
         * The Model sends the province, city and district variants to one endpoint, so ChannelID
         * and ParentAreaID must be passed through unchanged for the right level to come back.
         */
        public abstract void getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        /**
         * Like every Presenter method, this returns void. A subclass has to deliver the AreaBean
         * through the View, and the View declares no callback specific to the channel area
         * lookups. The parameter order must stay identical to the Model's getDistrictChannel,
         * because a reordering compiles silently with all-String parameters.
         */
        public abstract void getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID);

        //获取代理商可用通道
        public abstract void getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr);

        //获取默认费率模版
        public abstract void getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr);

        //获取不在活动中的商户
        public abstract void getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr);

        //获取在活动中的商户
        public abstract void getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr);
    }
}
