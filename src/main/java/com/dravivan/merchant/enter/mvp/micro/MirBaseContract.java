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
 * Contract for the micro-merchant screens: the Model issues requests, the Presenter drives them,
 * and the View gets one callback per result. Every parameter is a String, so the compiler cannot
 * catch two arguments passed in swapped positions. Keep the argument order the same in the Model,
 * the Presenter and their implementations whenever a parameter is added or moved.
 */
public interface MirBaseContract {
    /**
     * Each method returns the server response as a Flowable of its bean type. Parameter order is
     * not uniform. Most methods start with url and token, but addMirSecond starts with
     * verifyString, and deleteAptitude and getRateTempDetail put url third. The channel area and
     * agent channel methods take no url at all. The two getBankList overloads differ only by
     * queryType, so the argument count alone picks the overload: five arguments or six.
     */
    interface Model extends BaseModel {
        //获取省
        Flowable<AreaBean> getProvince(String url, String token, String fatherid, String flag, String deviceToken);

        //获取城市
        Flowable<AreaBean> getCity(String url, String token, String fatherid, String flag, String deviceToken);

        //获取区县
        Flowable<AreaBean> getDistrict(String url, String token, String fatherid, String flag, String deviceToken);

        //获取中心行
        Flowable<BankServerBean> getCenterBank(String url, String token, String key, String verifyString, String deviceToken);

        //获取银行
        Flowable<BankServerBean> getBank(String url, String token, String key, String verifyString, String deviceToken);

        //获取地区
        Flowable<BankServerBean> getBankService4Province(String url, String token, String key, String verifyString, String deviceToken);

        //获取城市
        Flowable<BankServerBean> getBankService4City(String url, String token, String province, String key, String verifyString, String deviceToken);

        //获取支行
        Flowable<BankServerBean> getBranchBank(String url, String token, String key, String verifyString, String deviceToken);

        //微商户添加
        Flowable<AddMerchantBean> addMirFirst(String url, String token, String agentid, String organizationid, String curOperator, String address,
                                              String area, String bankcode, String cnapscode, String city, String county,
                                              String corporation, String corporationidcardno,
                                              String corporationtel, String finaccount, String finname, String mcctypeid, String merchaddr, String merchantepname,
                                              String merchantname, String mobileno, String openingbank, String province, String tradefromid, String verifyString, String deviceToken,
                                              String wxappids);

        //微商户查询
        Flowable<MirMerchantBean> getMirMerchantInfo(String url, String token, String agentid, String verifyString, String deviceToken);

        //获取银行列表
        Flowable<BankBean> getBankList(String url, String token, String agentid, String organizationid, String deviceToken);

        //获取银行列表
        Flowable<BankBean> getBankList(String url, String token, String agentid, String organizationid
                , String queryType, String deviceToken);

        //微商户1换2
        Flowable<AddMerchantBean> addMirSecond(String verifyString, String url, String token, String remark, String wxappids, String creditname,
                                               String creditcardno, String curOperator, String debitname, String debitcardno,
                                               String agentid, String channelcodes, String organizationid, String tradefromid);

        //微商户1换3
        Flowable<AddMerchantBean> addMirThird(String url, String token, String address, String area, String bankcode, String cnapscode, String city,
                                              String county, String corporation, String corporationidcardno, String corporationtel, String finaccount, String finname
                , String mcctypeid, String merchaddr, String merchantepname,
                                              String merchantname, String mobileno, String openingbank, String province, String tradefromid, String verifyString, String deviceToken,
                                              String wxappids, String creditname);

        //图片
        Flowable<UploadPicBean> upLoadPic(String uv, String deviceToken, String file, String lastUpdated, String status, String merchantid, String path, String cityType);

        //获取通道
        Flowable<ChannelTypeBean> getChannelType(String key, String verify, String deviceToken, String organizationId, String token,
                                                 String type, String pageNum, String pageSize);

        //删除图片
        Flowable<DeleteBean> deleteAptitude(String verifyString, String curOperator, String url, String deviceToken, String id, String token);

        //选择地区，渠道使用
        Flowable<AreaBean> getProvinceChannel(String verify, String deviceToken, String fatherId, String method, String pageNum, String pageSize);

        /**
         * This has the same parameter list as getProvinceChannel and getDistrictChannel. Which
         * area level comes back is decided by fatherId and method, not by which of the three is
         * called.
         */
        Flowable<AreaBean> getCityChannel(String verify, String deviceToken, String fatherId, String method, String pageNum, String pageSize);

        /**
         * This matches the two methods above in shape; keep all three in step when the area
         * request changes.
         */
        Flowable<AreaBean> getDistrictChannel(String verify, String deviceToken, String fatherId, String method, String pageNum, String pageSize);

        //获取代理商可用通道
        Flowable<ChannelAndRateBean> getAgentChannel(String key, String verify, String deviceToken, String type, String pageNum, String pageSize);

        //获取默认费率模版
        Flowable<RateTempDetailBean> getRateTempDetail(String verifyString, String curOperator, String url, String deviceToken, String id);

        //获取不在活动中的商户
        Flowable<ChannelBean> getNotJoinBankActivity(String verifyString, String curOperator, String url, String deviceToken, String cardNo, String merchantName, String accurate);

        //获取在活动中的商户
        Flowable<ChannelBean> getJoinBankActivity(String verifyString, String curOperator, String url, String deviceToken, String cardNo, String merchantName, String activityId, String accurate);
    }

    /**
     * View callbacks, one per request. Several share a bean type: onAddMirFirst, onAddMirSecond
     * and onAddMirThird all receive AddMerchantBean, the two bank activity callbacks both receive
     * ChannelBean, and the five bank service callbacks all receive BankServerBean. The callback
     * that fires, not the bean type, tells the screen which request answered.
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
     * Presenter base bound to this View and Model. Its rate template and bank activity methods do
     * not share parameter lists with the Model methods of the same name. getRateTempDetail here
     * takes key, verify, deviceToken, productCode and type, while the Model takes verifyString,
     * curOperator, url, deviceToken and id. getNotJoinBankActivity and getJoinBankActivity also
     * order accurate, activityId and the merchant fields differently. An implementation has to
     * place each value at the Model's position explicitly rather than forward the arguments in
     * order.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //获取地区
        public abstract void getProvince(String url, String token, String fatherid, String flag, String deviceToken);

        //获取城市
        public abstract void getCity(String url, String token, String fatherid, String flag, String deviceToken);

        //获取区县
        public abstract void getDistrict(String url, String token, String fatherid, String flag, String deviceToken);

        //中心行
        public abstract void getCenterBank(String url, String token, String key, String verifyString, String deviceToken);

        //获取银行行
        public abstract void getBank(String url, String token, String key, String verifyString, String deviceToken);

        //获取地区
        public abstract void getBankService4Province(String url, String token, String key, String verifyString, String deviceToken);

        //获取城市
        public abstract void getBankService4City(String url, String token, String province, String key, String verifyString, String deviceToken);

        //获取支行
        public abstract void getBranchBank(String url, String token, String key, String verifyString, String deviceToken);

        //微商户注册
        public abstract void addMirFirst(String url, String token, String agentid, String organizationid, String curOperator, String address,
                                         String area, String bankcode, String cnapscode, String city, String county,
                                         String corporation, String corporationidcardno,
                                         String corporationtel, String finaccount, String finname, String mcctypeid, String merchaddr, String merchantepname,
                                         String merchantname, String mobileno, String openingbank, String province, String tradefromid, String verifyString, String deviceToken,
                                         String wxappids);

        //微商户查询
        public abstract void getMirMerchantInfo(String url, String token, String agentid, String verifyString, String deviceToken);

        //获取银行列表
        public abstract void getBankList(String url, String token, String agentid, String organizationid, String deviceToken);

        //获取银行列表
        public abstract void getBankList(String url, String token, String agentid, String organizationid
                , String queryType, String deviceToken);

        //微商户补全
        public abstract void addMirSecond(String verifyString, String url, String token, String remark, String wxappids, String creditname,
                                          String creditcardno, String curOperator, String debitname, String debitcardno,
                                          String agentid, String channelcodes, String organizationid, String tradefromid);

        //微商户3完成
        public abstract void addMirThird(String url, String token, String address, String area, String bankcode, String cnapscode, String city,
                                         String county, String corporation, String corporationidcardno, String corporationtel, String finaccount, String finname
                , String mcctypeid, String merchaddr, String merchantepname,
                                         String merchantname, String mobileno, String openingbank, String province, String tradefromid, String verifyString, String deviceToken,
                                         String wxappids, String creditname);

        //上传图片
        public abstract void upLoadPic(String uv, String deviceToken, String file, String lastUpdated, String status, String merchantid, String path, String cityType);

        //获取通道
        public abstract void getChannelType(String key, String verify, String deviceToken, String organizationId, String token, String type, String pageNum, String pageSize);

        //删除图片
        public abstract void deleteAptitude(String verifyString, String curOperator, String url, String deviceToken, String id, String token);

        //选择地区，渠道使用
        public abstract void getProvinceChannel(String verify, String deviceToken, String fatherId, String method, String pageNum, String pageSize);

        /**
         * The Model sends the province, city and district variants to one endpoint, so fatherId
         * and method must be passed through unchanged for the right level to come back.
         */
        public abstract void getCityChannel(String verify, String deviceToken, String fatherId, String method, String pageNum, String pageSize);

        public abstract void getDistrictChannel(String verify, String deviceToken, String fatherId, String method, String pageNum, String pageSize);

        //获取代理商可用通道
        public abstract void getAgentChannel(String key, String verify, String deviceToken, String type, String pageNum, String pageSize);

        //获取默认费率模版
        public abstract void getRateTempDetail(String key, String verify, String deviceToken, String productCode, String type);

        //获取不在活动中的商户
        public abstract void getNotJoinBankActivity(String key, String verify, String deviceToken, String accurate, String activityId, String merchantNo, String merchantName);

        //获取在活动中的商户
        public abstract void getJoinBankActivity(String key, String verify, String deviceToken, String accurate, String activityId, String merchantNo, String merchantName, String activityRate);
    }
}
