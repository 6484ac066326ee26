package com.dravivan.merchant.api;

import com.dravivan.merchant.act.register.ActivityMerchants;
import com.dravivan.merchant.act.register.BankActivityInfo;
import com.dravivan.merchant.act.register.MerSignInfo;
import com.dravivan.merchant.analysis.MerRankBean;
import com.dravivan.merchant.analysis.TerRankBean;
import com.dravivan.merchant.bean.ActBindTerminalBean;
import com.dravivan.merchant.bean.ActCardTypeBean;
import com.dravivan.merchant.bean.ActConfirmWithdrawBean;
import com.dravivan.merchant.bean.ActHomeDataBean;
import com.dravivan.merchant.bean.ActMercBean;
import com.dravivan.merchant.bean.ActOrderBean;
import com.dravivan.merchant.bean.ActOrderDetailBean;
import com.dravivan.merchant.bean.ActWithdrawPageBean;
import com.dravivan.merchant.bean.ActWithdrawPreviewBean;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AddSaleManBean;
import com.dravivan.merchant.bean.AddSubMerchantBean;
import com.dravivan.merchant.bean.AgentBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.AuthBean;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.BankActivityUploadPicBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BillDetailBean;
import com.dravivan.merchant.bean.BillListBean;
import com.dravivan.merchant.bean.BindBean;
import com.dravivan.merchant.bean.BindTerminalBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.BusinessBean;
import com.dravivan.merchant.bean.CertBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.ClerkBean;
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.DockerBean;
import com.dravivan.merchant.bean.ElcContract;
import com.dravivan.merchant.bean.FirmBean;
import com.dravivan.merchant.bean.FqBean;
import com.dravivan.merchant.bean.GetTerminalListBean;
import com.dravivan.merchant.bean.HomeDataBean;
import com.dravivan.merchant.bean.InventoryBean;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.LoginBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.MirMerchantBean;
import com.dravivan.merchant.bean.ModeBean;
import com.dravivan.merchant.bean.ModelBean;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.bean.OperaterInfoBean;
import com.dravivan.merchant.bean.OtherBean;
import com.dravivan.merchant.bean.PrepositionBean;
import com.dravivan.merchant.bean.QrCodeBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.dravivan.merchant.bean.SelfInfoBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.bean.TerSearchBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.dravivan.merchant.bean.UnBindBean;
import com.dravivan.merchant.bean.UnBindTerminalBean;
import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.benefit.DaySettleInfo;
import com.dravivan.merchant.benefit.PreviewInfo;
import com.dravivan.merchant.benefit.ProfitWalletInfo;
import com.dravivan.merchant.benefit.RemitOrderInfo;
import com.dravivan.merchant.benefit.SettleDetailBean;
import com.dravivan.merchant.benefit.TaxPicType;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.enter.bind.lite_v3.LiteApplyDetail;
import com.dravivan.merchant.enter.bind.lite_v3.LiteApplyListBean;
import com.dravivan.merchant.enter.bind.lite_v3.LiteBean;
import com.dravivan.merchant.enter.device.BindDeviceBean;
import com.dravivan.merchant.enter.device.CDKeyBean;
import com.dravivan.merchant.enter.device.DeviceBean;
import com.dravivan.merchant.enter.device.KvPairs;
import com.dravivan.merchant.enter.device.UnBindDeviceBean;
import com.dravivan.merchant.enter.mvp.bean.BankActivityAreaBean;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.merchant.subsidy.SubsidyBean;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.mine.VerCodeBean;
import com.dravivan.merchant.service.agent.AgentDetailBean;
import com.dravivan.merchant.service.agent.NewAddAgentBean;
import com.dravivan.merchant.service.agent.ResetPwdBean;
import com.dravivan.merchant.service.rate.ChannelRateDetail;
import com.dravivan.merchant.service.salesman.OperDetailBean;
import com.dravivan.merchant.terminal.bean.CloudSoundTerminalBean;
import com.dravivan.merchant.terminal.bean.PosTerminalBean;
import com.dravivan.merchant.terminal.bean.QrTerminalInfo;
import com.dravivan.merchant.tickets.bean.AddTickBean;
import com.dravivan.merchant.tickets.bean.ApplayBean;
import com.dravivan.merchant.tickets.bean.DirectInfoBean;
import com.dravivan.merchant.tickets.bean.EditBean;
import com.dravivan.merchant.tickets.bean.TickModelBean;
import com.dravivan.merchant.tickets.bean.TicketDetailBean;
import com.dravivan.merchant.tickets.bean.TicketListBean;
import com.dravivan.merchant.tickets.bean.TicketModelDetailBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * api定义层
 */
public interface ApiService {

    /**
     * 用户登录接口
     */
    @FormUrlEncoded()
    @Headers("url_name:user")
    @POST("Api/Login.ashx?action=DoLogin")
    Flowable<LoginBean> login(@Field("Account")String account, @Field("Password")String passWord,
                              @Field("DeviceType")String deviceType, @Field("DeviceSysInfo")String deviceSysInfo,
                              @Field("UserCode")String userCode, @Field("Timespan")String timespan
                              , @Field("sign")String signStr,@Field("LoginDeviceID")String LoginDeviceID);

    /**
     * App首页描述
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetHomePageInfo")
    Flowable<HomeDataBean> getHomePageInfo(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                           @Field("Timespan")String timespan, @Field("sign")String signStr);

    /**
     * App首页描述--扫一扫 获取二维码详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetQrTerminalInfoBySn")
    Flowable<QrTerminalInfo> getQrTerminalInfoBySn(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                           @Field("Timespan")String timespan,
                                           @Field("TerminalSN")String terminalSN,
                                           @Field("sign")String signStr);

    /**
     * App首页描述--扫一扫 获取POS详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetPosTerminalInfoBySn")
    Flowable<PosTerminalBean> getPosTerminalInfoBySn(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                                       @Field("Timespan")String timespan,
                                                       @Field("TerminalSN")String terminalSN,
                                                       @Field("sign")String signStr);

    /**
     * App首页描述--扫一扫 获取云音箱详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetCloudSoundTerminalInfoBySn")
    Flowable<CloudSoundTerminalBean> getCloudSoundTerminalInfoBySn(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                                     @Field("Timespan")String timespan,
                                                     @Field("TerminalSN")String terminalSN,
                                                     @Field("sign")String signStr);



    /**
     * App首页描述--扫一扫 获取机具详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetTerminalInfoBySn")
    Flowable<TerSearchBean> getTerminalInfoBySn(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                                     @Field("Timespan")String timespan,
                                                     @Field("TerminalSN")String terminalSN,
                                                     @Field("sign")String signStr);

    /**
     * 获取云音箱详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetCloudSound")
    Flowable<KvPairs> getCloudSound(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                                @Field("Timespan")String timespan,
                                                @Field("BodyType")String BodyType,
                                                @Field("sign")String signStr);

    /**
     * App支付宝 声贝码绑定
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=BindAlipayTouchTerminalv2")
    Flowable<ResComBean> bindAlipayTouchTerminal(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                                 @Field("Timespan")String timespan, @Field("StoreID")String storeID,
                                                 @Field("TerminalSN")String terminalSN, @Field("SupplierID")String supplierID,
                                                 @Field("TerminalOwner")String terminalOwner, @Field("TerminalChargeMode")String terminalChargeMode,
                                                 @Field("TerminalMoney")String terminalMoney, @Field("InstallAddress")String installAddress,
                                                 @Field("sign")String signStr);

    /**
     * App支付宝 声贝码绑定 升级版本
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=BindAlipayTouchTerminalv3")
    Flowable<LiteBean> bindAlipayTouchTerminalv3(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                                 @Field("Timespan")String timespan, @Field("StoreID")String storeID,
                                                 @Field("TerminalSN")String terminalSN, @Field("SupplierID")String supplierID,
                                                 @Field("TerminalOwner")String terminalOwner, @Field("TerminalChargeMode")String terminalChargeMode,
                                                 @Field("TerminalMoney")String terminalMoney, @Field("InstallAddress")String installAddress,
                                                 @Field("sign")String signStr);

    /**
     * 我的
     */

    /**
     * 获取归属于我的商户列表
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetMyMerchant")
    Flowable<MyMerchantListBean> getMyMerchant(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                               @Field("Timespan")String timespan, @Field("MerchantStatus")String merStatus,
                                               @Field("MerchantInfo")String condition,
                                               @Field("PageSize")String pageSize, @Field("StartPage")String startPage,
                                               @Field("sign")String signStr);
    /**
     * 获取子代理
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetAgent")
    Flowable<SubMerListBean> getAgent(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                               @Field("Timespan")String timespan, @Field("sign")String signStr,@Field("Keyword")String keyword,
                                      @Field("AgentTreeID")String agentTreeID);
    /**
     * 获取直营商户列表
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetDirectAgent")
    Flowable<SubMerListBean> getDirectAgent(@Field("UserCode")String userCode,@Field("BodyID")String bodyID,
                                      @Field("Timespan")String timespan, @Field("Keyword") String keyword,@Field("sign")String signStr);

    /**
     * 直营商户信息列表
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetDirectMerchantInfo")
    Flowable<DirectInfoBean> getDirectMerchantInfo(@Field("UserCode")String userCode,@Field("BodyID")String bodyID,
                                                   @Field("Timespan")String timespan, @Field("MerchantInfo")String merchantInfo,
                                                   @Field("PageSize")String pageSize, @Field("StartPage")String startPage,
                                                   @Field("sign")String signStr);


    /**
     * 获取登录者的基本信息
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetSelfInfo")
    Flowable<SelfInfoBean> getSelfInfo(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                       @Field("Timespan")String timespan, @Field("sign")String signStr);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetRandomCode")
    Flowable<VerCodeBean> getRandomCode(@Field("BodyID")String bodyID,
                                        @Field("UserCode")String userCode,
                                        @Field("Timespan")String timespan,
                                        @Field("sign")String signStr);
    /**
     * 获取电子合同
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetElcContract")
    Flowable<ElcContract> getElcContract(@Field("BodyID")String bodyID,
                                        @Field("UserCode")String userCode,
                                        @Field("MerchantID")String merchantID,
                                        @Field("Timespan")String timespan,
                                        @Field("sign")String signStr);
    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=ModifyPwd")
    Flowable<ModeBean> modifyPwd(@Field("BodyID")String bodyID,
                                 @Field("OldPassword")String oldPassword,
                                 @Field("NewPassword")String newPassword,
                                 @Field("UserCode")String userCode,
                                 @Field("Timespan")String timespan,
                                 @Field("sign")String signStr);


    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetMessageCode")
    Flowable<ResComBean> getMessageCode(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                        @Field("Timespan")String timespan, @Field("VerCode")String verCode,
                                        @Field("Mobile")String mobile, @Field("sign")String signStr);
    /**
     * 获取直营商户二维码详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetMerchantQrCode")
    Flowable<QrCodeBean> getMerchantQrcode(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                        @Field("Timespan")String timespan, @Field("MerchantID")String MerchantID,
                                        @Field("sign")String signStr);

    /**
     * 二维码绑定
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=BindQrCode")
    Flowable<BindBean> bindQRCode(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                       @Field("Timespan")String timespan, @Field("MerchantID")String MerchantID,
                                       @Field("QrCodeID")String QrCodeID, @Field("StoreID")String StoreID,
                                       @Field("sign")String signStr);

    /**
     * 二维码解绑
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=UnBindQrCode")
    Flowable<UnBindBean> unBindQRCode(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                      @Field("Timespan")String timespan, @Field("QrCodeID")String QrCodeID,
                                      @Field("sign")String signStr);

    /**
     * 校验登录密码/支付密码的正确性
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetBodyStatus")
    Flowable<AutoBean> getBodyStatus(@Field("BodyID")String bodyID, @Field("Password")String Password,
                                  @Field("UserCode")String userCode,
                                  @Field("Timespan")String timespan,
                                  @Field("sign")String signStr);


    /**
     * 商户详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetMerchantInfo")
    Flowable<MerchantDetailBean> getMerchantInfo(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                  @Field("Timespan")String timespan,@Field("MerchantID")String merchantID,
                                  @Field("sign")String signStr);



    /**
     * 代理信息部分
     */

    /**
     * 获取所有代理商列表
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetAgentInfo")
    Flowable<AgentBean> getAgentInfo(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                      @Field("Timespan")String timespan,
                                     @Field("Keyword")String keyware,
                                      @Field("sign")String signStr);

    /**
     * 获取所有代理商列表
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=NewGetAgentInfoList")
    Flowable<AgentBean> getAgentInfoNew(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                     @Field("Timespan")String timespan,
                                     @Field("Keyword")String keyware,
                                        @Field("PageSize")String pageSize,
                                        @Field("StartPage")String startPage,
                                     @Field("sign")String signStr);


    /**
     * 获取子代理列表
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetSonAgentInfo")
    Flowable<AgentBean> getSonAgentInfo(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                        @Field("Timespan")String timespan,
                                        @Field("AgentID")String agentID,
                                        @Field("sign")String signStr);

    /**
     * 子代理详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetAgent1DetailInfo")
    Flowable<AgentDetailBean> getAgentDetail(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                        @Field("Timespan")String timespan,
                                        @Field("AgentID")String agentID,
                                        @Field("sign")String signStr);

    /**
     * 查询需要验证的证件类型
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=SelectCertType")
    Flowable<CertBean> getCertType(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                   @Field("Timespan")String timespan,
                                   @Field("sign")String signStr);
    /**
     * 查询MCC类别
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetMccType")
    Flowable<MccTypeBean> getMccType(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                     @Field("Timespan")String timespan,
                                     @Field("sign")String signStr);

    /**
     * 查询MCC类别 区分通道
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=NewGetMccType")
    Flowable<MccTypeBean> getMccTypeNew(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                        @Field("Timespan")String timespan,
                                        @Field("ChannelID")String channelID,
                                        @Field("MerchantType")String merchantType,
                                        @Field("sign")String signStr);

    /**
     * 查询对应Mcc下的商户类别
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetMccInfo")
    Flowable<MccInfoBean> getMccInfo(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                     @Field("Timespan")String timespan,
                                     @Field("MccType")String mccType,
                                     @Field("Keyword")String keyword,
                                     @Field("sign")String signStr);

    /**
     * 查询对应Mcc下的商户类别 区分通道
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=NewGetMccInfo")
    Flowable<MccInfoBean> getMccInfoNew(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                        @Field("Timespan")String timespan,
                                        @Field("MccType")String mccType,
                                        @Field("Keyword")String keyword,
                                        @Field("ChannelID")String channelID,
                                        @Field("sign")String signStr);

    /**
     * 查询省份的地区
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetArea")
    Flowable<AreaBean> getArea(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                     @Field("Timespan")String timespan,
                                     @Field("sign")String signStr,
                                     @Field("ParentAreaID")String ParentAreaID);

    /**
     * 查询省份的地区 区分通道
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetAreaByChannel")
    Flowable<AreaBean> getAreaChannel(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                               @Field("Timespan")String timespan,
                               @Field("sign")String signStr,
                               @Field("ChannelID")String ChannelID,
                               @Field("ParentAreaID")String ParentAreaID);

    /**
     * 查询该newMcc对应的商户下的账户类别
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetChannelAptitudesType")
    Flowable<ChannelTypeBean> getChannelType(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                             @Field("Timespan")String timespan,
                                             @Field("MerchantType")String MerchantType,
                                             @Field("ChannelID")String ChannelID,
                                             @Field("AccountType")String AccountType,
                                             @Field("MerchantID")String MerchantID,
                                             @Field("sign")String signStr);

    /**
     * 查询结算银行
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetBank")
    Flowable<BankBean> getBankList(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                   @Field("Timespan")String timespan,
                                   @Field("KeyWord")String keyword,
                                   @Field("sign")String signStr);

    /**
     * 查询结算银行 区分通道
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetBankByChnanel")
    Flowable<BankBean> getBankListChannle(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                   @Field("Timespan")String timespan,
                                   @Field("KeyWord")String keyword,
                                   @Field("ChannelID")String channelID,
                                   @Field("sign")String signStr);

    /**
     * 查询所有的银行服务明
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetBankService")
    Flowable<BankServerBean> getBankService(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                       @Field("Timespan")String timespan,
                                            @Field("ParentBankID")String bankID,
                                       @Field("sign")String signStr);

    /**
     * 查询银行服务所在省份
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetBankService4Provice")
    Flowable<BankServerBean> getBankService4Province(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                            @Field("Timespan")String timespan,
                                            @Field("BankServiceID")String bankID,
                                            @Field("sign")String signStr);


    /**
     * 查询银行服务网点
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetBankService4Branch")
    Flowable<BankServerBean> getBankService4Branch(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                                 @Field("Timespan")String timespan,
                                                   @Field("BankServiceID")String bankID,
                                                   @Field("ProvinceAreaID")String pid,
                                                   @Field("CityAreaID")String cid,
                                                   @Field("BankName")String BankName,
                                                 @Field("sign")String signStr);
    /**
     * 查询银行服务所在城市
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetBankService4City")
    Flowable<BankServerBean> getBankService4City(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                            @Field("Timespan")String timespan,
                                                 @Field("BankServiceID")String bankID,
                                                 @Field("ProvinceAreaID")String pid,
                                            @Field("sign")String signStr);


    /**
     * 查询银行分行
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetBranchBankInfo")
    Flowable<BranchBankBean> getBranchBankList(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                              @Field("Timespan")String timespan,
                                              @Field("BankID")String bankID,
                                              @Field("KeyWord")String keyword,
                                              @Field("sign")String signStr);

    /**
     * 查询银行分行 区分通道
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetBranchBankInfoByChannel")
    Flowable<BranchBankBean> getBranchBankListChannel(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                               @Field("Timespan")String timespan,
                                               @Field("BankID")String bankID,
                                               @Field("KeyWord")String keyword,
                                               @Field("ChannelID")String ChannelID,
                                               @Field("sign")String signStr);

    /**
     * 商户申请 以金融商户为主
     */

    /**
     * 查询商户申请一级模块 商户基本信息
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=AddMerchantFirstStep")
    Flowable<AddMerchantBean> addMerchantFirst(@Field("BodyID")String bodyID,
                                               @Field("UserCode")String userCode,
                                               @Field("Timespan")String timespan,
                                               @Field("BodyDetailType")String BodyDetailType,
                                               @Field("MerchantType")String MerchantType,
                                               @Field("AgentID")String AgentID,
                                               @Field("IntoChannelID")String IntoChannelID,
                                               @Field("OperationerID")String OperationerID,
                                               @Field("DockerID")String DockerID,
                                               @Field("MerchantName")String MerchantName,
                                               @Field("MerchantShortName")String MerchantShortName,
                                               @Field("Mcc")String Mcc,
                                               @Field("ReceiptName")String ReceiptName,
                                               @Field("ProvinceID")String ProvinceID,
                                               @Field("CityID")String CityID,
                                               @Field("CountyID")String CountyID,
                                               @Field("DetailAddress")String DetailAddress,
                                               @Field("InstallAddress")String InstallAddress,
                                               @Field("ContactPersonal")String ContactPersonal,
                                               @Field("ContactTelephone")String ContactTelephone,
                                               @Field("MerchantID")String MerchantID,
                                               @Field("Remark")String Remark,
                                               @Field("sign")String signStr);

    /**
     * 查询商户申请二级模块 商户主体资质认证
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=AddMerchantSecondStep")
    Flowable<AddMerchantBean> addMerchantSecond(@Field("BodyID")String bodyID,
                                                @Field("UserCode")String userCode,
                                                @Field("Timespan")String timespan,
                                                @Field("MerchantID")String MerchantID,
                                                @Field("BusinessLicenseNumber")String BusinessLicenseNumber,
                                                @Field("BusinessLicenseBeginDay")String BusinessLicenseBeginDay,
                                                @Field("BusinessLicenseEndDay")String BusinessLicenseEndDay,
                                                @Field("LegalCerType")String LegalCerType,
                                                @Field("LegalName")String LegalName,
                                                @Field("LegalCerNumber")String LegalCerNumber,
                                                @Field("LegalCerBeginDay")String LegalCerBeginDay,
                                                @Field("LegalCerEndDay")String LegalCerEndDay,
                                                @Field("sign")String signStr);

    /**
     * 查询商户申请三级模块 银行卡模块
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=AddMerchantThirdStep")
    Flowable<AddMerchantBean> addMerchantThird(@Field("BodyID")String bodyID,
                                                         @Field("UserCode")String userCode,
                                                         @Field("Timespan")String timespan,
                                                         @Field("MerchantID")String MerchantID,
                                                        @Field("AccountType")String AccountType,
                                                        @Field("AccountNumber")String AccountNumber,
                                                        @Field("AccountName")String AccountName,
                                                        @Field("BankID")String BankID,
                                                        @Field("BranchBankID")String BranchBankID,
                                                         @Field("SettlePersonalContactNumber")String SettlePersonalContactNumber,
                                                         @Field("SettlePersonalCerType")String SettlePersonalCerType,
                                                         @Field("SettlePersonalCerID")String SettlePersonalCerID,
                                                         @Field("SettlePersonalCerBeginDay")String SettlePersonalCerBeginDay,
                                                         @Field("SettlePersonalCerEndDay")String SettlePersonalCerEndDay,
                                     @Field("sign")String signStr);


    /**
     * 查询商户申请四级模块 设备费率
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=AddMerchantFourthStep")
    Flowable<AddMerchantBean> addMerchantFourth(@Field("BodyID")String bodyID,
                                                         @Field("UserCode")String userCode,
                                                         @Field("Timespan")String timespan,
                                                         @Field("MerchantID")String MerchantID,
                                                      @Field("PosInfo")String PosInfo,
                                                      @Field("ScanInfo")String ScanInfo,
                                     @Field("sign")String signStr);


    /**
     * 发送电子签章短信验证码
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=Commit4SendContractMsg")
    Flowable<AddMerchantBean> commit4SendContractMsg(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                        @Field("Timespan")String timespan,
                                        @Field("MerchantID")String MerchantID,
                                        @Field("Apititude")String Apititude,
                                        @Field("sign")String signStr);
    /**
     * 确认电子签章短信验证码
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=Commit4ConfirmContractMsg")
    Flowable<AddMerchantBean> commit4ConfirmContractMsg(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                                     @Field("Timespan")String timespan,
                                                     @Field("MerchantID")String MerchantID,
                                                     @Field("Apititude")String Apititude,
                                                     @Field("VerifyCode")String verifyCode,
                                                     @Field("sign")String signStr);


    /**
    * 提交 上传的pdf
    */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=Commit4Contract")
    Flowable<AddMerchantBean> commit4Contract(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                            @Field("Timespan")String timespan,
                                            @Field("MerchantID")String MerchantID,
                                            @Field("Apititude")String Apititude,
                                            @Field("sign")String signStr);

    /**
     * 提交pdf
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=Commit4MerchantAuto")
    Flowable<AddMerchantBean> commit4MerchantAuto(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                              @Field("Timespan")String timespan,
                                              @Field("MerchantID")String MerchantID,
                                              @Field("Apititude")String Apititude,
                                              @Field("sign")String signStr);

    /**
    * 提交 前置模块 设立结算账户提交按钮
    */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=Preposition4Commit")
    Flowable<PrepositionBean> preposition4Commit(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                               @Field("Timespan")String timespan,
                                               @Field("MerchantID")String MerchantID,
                                               @Field("Apititude")String Apititude,
                                               @Field("sign")String signStr);

    /**
     * 查询商户申请五级模块  秒到设置
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=AddMerchantFifthStep")
    Flowable<AddMerchantBean> addMerchantFifth(@Field("BodyID")String bodyID,
                                                         @Field("UserCode")String userCode,
                                                         @Field("Timespan")String timespan,
                                                         @Field("MerchantID")String MerchantID,
                                                     @Field("IsOpenFQ")String IsOpenFQ,
                                                     @Field("T1DebitRate")String T1DebitRate,
                                                     @Field("T1DebitTop")String T1DebitTop,
                                                     @Field("T1CreditRate")String T1CreditRate,
                                                     @Field("WXRate")String WXRate,
                                                     @Field("WXProductRate")String WXProductRate,

                                                     @Field("AliRate")String AliRate,
                                                     @Field("AliProductRate")String AliProductRate,
                                                     @Field("DoubleT1DebitRate")String DoubleT1DebitRate,
                                                     @Field("DoubleT1DebitTop")String DoubleT1DebitTop,
                                                     @Field("DoubleT1CreditRate")String DoubleT1CreditRate,
                                                     @Field("T0DebitRate")String T0DebitRate,
                                                     @Field("T0DebitTop")String T0DebitTop,
                                                     @Field("T0DebitProductRate")String T0DebitProductRate,
                                                     @Field("T0CreditRate")String T0CreditRate,
                                                     @Field("T0CreditProductRate")String T0CreditProductRate,

                                                     @Field("UnionCredit1000DownRate")String UnionCredit1000DownRate,
                                                     @Field("UnionDebit1000DownRate")String UnionDebit1000DownRate,
                                                     @Field("UnionCredit1000UpRate")String UnionCredit1000UpRate,
                                                     @Field("UnionDebit1000UpRate")String UnionDebit1000UpRate,
                                                     @Field("UnionDebit1000UpTop")String UnionDebit1000UpTop,
                                                     @Field("UnionDebit1000DownTop")String UnionDebit1000DownTop,
                                                     @Field("TXMode")String TXMode,
                                                     @Field("FQ6Rate")String FQ6Rate,
                                                     @Field("FQ12Rate")String FQ12Rate,

                                     @Field("sign")String signStr);

    /**
     * 提交商户申请
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=Commit4Merchant")
    Flowable<AddMerchantBean> addMerchantSixth(@Field("BodyID")String bodyID,
                                                     @Field("UserCode")String userCode,
                                                     @Field("Timespan")String timespan,
                                                     @Field("MerchantID")String MerchantID,
                                                     @Field("Apititude")String Apititude,
                                                     @Field("sign")String signStr);

    /**
     * 小微商户申请 第一步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=MircoIn4FirstStep")
    Flowable<AddMerchantBean> addMirFirst(@Field("BodyID")String bodyID,
                                          @Field("UserCode")String userCode,
                                          @Field("Timespan")String timespan,
                                          @Field("BodyDetailType")String BodyDetailType,
                                          @Field("AgentID")String AgentID,
                                          @Field("IntoChannelID")String IntoChannelID,
                                          @Field("OperationerID")String OperationerID,
                                          @Field("DockerID")String DockerID,
                                          @Field("MerchantName")String MerchantName,
                                          @Field("MerchantShortName")String MerchantShortName,
                                          @Field("Mcc")String Mcc,
                                          @Field("ReceiptName")String ReceiptName,
                                          @Field("ProvinceID")String ProvinceID,
                                          @Field("CityID")String CityID,
                                          @Field("CountyID")String CountyID,
                                          @Field("DetailAddress")String DetailAddress,
                                          @Field("InstallAddress")String InstallAddress,
                                          @Field("ContactPersonal")String ContactPersonal,
                                          @Field("ContactTelephone")String ContactTelephone,
                                          @Field("MerchantID")String MerchantID,
                                          @Field("Remark")String Remark,
                                          @Field("Source")String Source,
                                          @Field("BankServiceID")String BankServiceID,
                                          @Field("IsEContral")String IsEContral,
                                          @Field("Email")String Email,
                                          @Field("IsJoinBankActivity")String IsJoinBankActivity,
                                          @Field("sign")String signStr);

    /**
     * 小微商户申请 第二步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=MircoIn4SecondStep")
    Flowable<AddMerchantBean> addMirSecond(@Field("BodyID")String bodyID,
                                           @Field("UserCode")String userCode,
                                           @Field("Timespan")String timespan,
                                           @Field("MerchantID")String MerchantID,
                                           @Field("AccountNumber")String AccountNumber,
                                           @Field("AccountName")String AccountName,
                                           @Field("BankID")String BankID,
                                           @Field("BranchBankID")String BranchBankID,
                                           @Field("SettlePersonalContactNumber")String SettlePersonalContactNumber,
                                           @Field("SettlePersonalCerType")String SettlePersonalCerType,
                                           @Field("SettlePersonalCerID")String SettlePersonalCerID,
                                           @Field("SettlePersonalIDCardBeginTime")String SettlePersonalIDCardBeginTime,
                                           @Field("SettlePersonalIDCardExpireTime")String SettlePersonalIDCardExpireTime,
                                           @Field("sign")String signStr);

    /**
     * 小微商户申请 第三步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=MircoIn4ThirdStep")
    Flowable<AddMerchantBean> addMirThird(@Field("BodyID")String bodyID,
                                          @Field("UserCode")String userCode,
                                          @Field("Timespan")String timespan,
                                          @Field("MerchantID")String MerchantID,
                                          @Field("PosFlag")String PosFlag,
                                          @Field("ScanFlag")String ScanFlag,
                                          @Field("SettleMode")String SettleMode,
                                          @Field("YSQFlag")String YSQFlag,
                                          @Field("UnionPayFlag")String UnionPayFlag,
                                          @Field("ECnyFlag")String ECnyFlag,
                                          @Field("DebitRate")String DebitRate,
                                          @Field("DebitLimit")String DebitLimit,
                                          @Field("CreditRate")String CreditRate,
                                          @Field("DoubleDebitRate")String DoubleDebitRate,
                                          @Field("DoubleCreditRate")String DoubleCreditRate,
                                          @Field("WechatRate")String WechatRate,
                                          @Field("AliRate")String AliRate,
                                          @Field("UnionPay1000UpDebit")String UnionPay1000UpDebit,
                                          @Field("UnionPay1000UpDebitLimit")String UnionPay1000UpDebitLimit,
                                          @Field("UnionPay1000UpCreditRate")String UnionPay1000UpCreditRate,
                                          @Field("UnionPay1000DownDebit")String UnionPay1000DownDebit,
                                          @Field("UnionPay1000DownCreditRate")String UnionPay1000DownCreditRate,
                                          @Field("UnionPay1000DownDebitLimit")String UnionPay1000DownDebitLimit,
                                          @Field("ProductRate")String ProductRate,
                                          @Field("sign")String signStr);

    /**
     * 个体商户申请 第一步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=BusinessIn4FirstStep")
    Flowable<AddMerchantBean> addBusinessFirst(@Field("BodyID")String bodyID,
                                               @Field("UserCode")String userCode,
                                               @Field("Timespan")String timespan,
                                               @Field("BodyDetailType")String BodyDetailType,
                                               @Field("AgentID")String AgentID,
                                               @Field("IntoChannelID")String IntoChannelID,
                                               @Field("OperationerID")String OperationerID,
                                               @Field("DockerID")String DockerID,
                                               @Field("Mcc")String Mcc,
                                               @Field("ProvinceID")String ProvinceID,
                                               @Field("CityID")String CityID,
                                               @Field("CountyID")String CountyID,
                                               @Field("ContactPersonal")String ContactPersonal,
                                               @Field("ContactTelephone")String ContactTelephone,
                                               @Field("MerchantID")String MerchantID,
                                               @Field("Remark")String Remark,
                                               @Field("Source")String Source,
                                               @Field("BankServiceID")String BankServiceID,
                                               @Field("IsEContral")String IsEContral,
                                               @Field("Email")String Email,
                                               @Field("IsJoinBankActivity")String IsJoinBankActivity,
                                               @Field("sign")String signStr);

    /**
     * 个体商户申请 第二步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=BusinessIn4SecondStep")
    Flowable<AddMerchantBean> addBusinessSecond(@Field("BodyID")String bodyID,
                                                @Field("UserCode")String userCode,
                                                @Field("Timespan")String timespan,
                                                @Field("MerchantID")String MerchantID,
                                                @Field("LegalName")String LegalName,
                                                @Field("LegalCertificateType")String LegalCertificateType,
                                                @Field("LegalCertificateNumber")String LegalCertificateNumber,
                                                @Field("LegalCertificateBeginTime")String LegalCertificateBeginTime,
                                                @Field("LegalCertificateExpireTime")String LegalCertificateExpireTime,
                                                @Field("BusinessLicenseNumber")String BusinessLicenseNumber,
                                                @Field("BusinessLicenseBeginTime")String BusinessLicenseBeginTime,
                                                @Field("BusinessLicenseExpireTime")String BusinessLicenseExpireTime,
                                                @Field("MerchantName")String MerchantName,
                                                @Field("MerchantShortName")String MerchantShortName,
                                                @Field("ReceiptName")String ReceiptName,
                                                @Field("DetailAddress")String DetailAddress,
                                                @Field("InstallAddress")String InstallAddress,
                                                @Field("sign")String signStr);

    /**
     * 个体商户申请 第三步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=BusinessIn4ThirdStep")
    Flowable<AddMerchantBean> addBusinessThird(@Field("BodyID")String bodyID,
                                               @Field("UserCode")String userCode,
                                               @Field("Timespan")String timespan,
                                               @Field("MerchantID")String MerchantID,
                                               @Field("AccountType")String AccountType,
                                               @Field("AccountNumber")String AccountNumber,
                                               @Field("AccountName")String AccountName,
                                               @Field("BankID")String BankID,
                                               @Field("BranchBankID")String BranchBankID,
                                               @Field("SettlePersonalContactNumber")String SettlePersonalContactNumber,
                                               @Field("SettlePersonalCerID")String SettlePersonalCerID,
                                               @Field("SettlePersonalIDCardBeginTime")String SettlePersonalIDCardBeginTime,
                                               @Field("SettlePersonalIDCardExpireTime")String SettlePersonalIDCardExpireTime,
                                               @Field("ReserveSettleAccountType")String ReserveSettleAccountType,
                                               @Field("ReserveSettleAccountName")String ReserveSettleAccountName,
                                               @Field("ReserveSettleAccountNumber")String ReserveSettleAccountNumber,
                                               @Field("ReserveSettleAccountBankBranchID")String ReserveSettleAccountBankBranchID,
                                               @Field("sign")String signStr);

    /**
     * 个体商户申请 第四步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=BusinessIn4FourthStep")
    Flowable<AddMerchantBean> addBusinessFourth(@Field("BodyID")String bodyID,
                                                @Field("UserCode")String userCode,
                                                @Field("Timespan")String timespan,
                                                @Field("MerchantID")String MerchantID,
                                                @Field("PosFlag")String PosFlag,
                                                @Field("ScanFlag")String ScanFlag,
                                                @Field("SettleMode")String SettleMode,
                                                @Field("YSQFlag")String YSQFlag,
                                                @Field("UnionPayFlag")String UnionPayFlag,
                                                @Field("ECnyFlag")String ECnyFlag,
                                                @Field("DebitRate")String DebitRate,
                                                @Field("DebitLimit")String DebitLimit,
                                                @Field("CreditRate")String CreditRate,
                                                @Field("DoubleDebitRate")String DoubleDebitRate,
                                                @Field("DoubleCreditRate")String DoubleCreditRate,
                                                @Field("WechatRate")String WechatRate,
                                                @Field("AliRate")String AliRate,
                                                @Field("UnionPay1000UpDebit")String UnionPay1000UpDebit,
                                                @Field("UnionPay1000UpDebitLimit")String UnionPay1000UpDebitLimit,
                                                @Field("UnionPay1000UpCreditRate")String UnionPay1000UpCreditRate,
                                                @Field("UnionPay1000DownDebit")String UnionPay1000DownDebit,
                                                @Field("UnionPay1000DownCreditRate")String UnionPay1000DownCreditRate,
                                                @Field("UnionPay1000DownDebitLimit")String UnionPay1000DownDebitLimit,
                                                @Field("ProductRate")String ProductRate,
                                                @Field("sign")String signStr);

    /**
     * 企业商户申请 第一步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=CompanyIn4FirstStep")
    Flowable<AddMerchantBean> addCompanyFirst(@Field("BodyID")String bodyID,
                                              @Field("UserCode")String userCode,
                                              @Field("Timespan")String timespan,
                                              @Field("BodyDetailType")String BodyDetailType,
                                              @Field("AgentID")String AgentID,
                                              @Field("IntoChannelID")String IntoChannelID,
                                              @Field("OperationerID")String OperationerID,
                                              @Field("DockerID")String DockerID,
                                              @Field("Mcc")String Mcc,
                                              @Field("ProvinceID")String ProvinceID,
                                              @Field("CityID")String CityID,
                                              @Field("CountyID")String CountyID,
                                              @Field("ContactPersonal")String ContactPersonal,
                                              @Field("ContactTelephone")String ContactTelephone,
                                              @Field("MerchantID")String MerchantID,
                                              @Field("Remark")String Remark,
                                              @Field("Source")String Source,
                                              @Field("BankServiceID")String BankServiceID,
                                              @Field("IsEContral")String IsEContral,
                                              @Field("Email")String Email,
                                              @Field("IsJoinBankActivity")String IsJoinBankActivity,
                                              @Field("sign")String signStr);

    /**
     * 企业商户申请 第二步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=CompanyIn4SecondStep")
    Flowable<AddMerchantBean> addCompanySecond(@Field("BodyID")String bodyID,
                                               @Field("UserCode")String userCode,
                                               @Field("Timespan")String timespan,
                                               @Field("MerchantID")String MerchantID,
                                               @Field("LegalName")String LegalName,
                                               @Field("LegalCertificateType")String LegalCertificateType,
                                               @Field("LegalCertificateNumber")String LegalCertificateNumber,
                                               @Field("LegalCertificateBeginTime")String LegalCertificateBeginTime,
                                               @Field("LegalCertificateExpireTime")String LegalCertificateExpireTime,
                                               @Field("BusinessLicenseNumber")String BusinessLicenseNumber,
                                               @Field("BusinessLicenseBeginTime")String BusinessLicenseBeginTime,
                                               @Field("BusinessLicenseExpireTime")String BusinessLicenseExpireTime,
                                               @Field("MerchantName")String MerchantName,
                                               @Field("MerchantShortName")String MerchantShortName,
                                               @Field("ReceiptName")String ReceiptName,
                                               @Field("DetailAddress")String DetailAddress,
                                               @Field("InstallAddress")String InstallAddress,
                                               @Field("sign")String signStr);

    /**
     * 企业商户申请 第三步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=CompanyIn4ThirdStep")
    Flowable<AddMerchantBean> addCompanyThird(@Field("BodyID")String bodyID,
                                              @Field("UserCode")String userCode,
                                              @Field("Timespan")String timespan,
                                              @Field("MerchantID")String MerchantID,
                                              @Field("AccountType")String AccountType,
                                              @Field("AccountNumber")String AccountNumber,
                                              @Field("AccountName")String AccountName,
                                              @Field("BankID")String BankID,
                                              @Field("BranchBankID")String BranchBankID,
                                              @Field("SettlePersonalContactNumber")String SettlePersonalContactNumber,
                                              @Field("SettlePersonalCerID")String SettlePersonalCerID,
                                              @Field("SettlePersonalIDCardBeginTime")String SettlePersonalIDCardBeginTime,
                                              @Field("SettlePersonalIDCardExpireTime")String SettlePersonalIDCardExpireTime,
                                              @Field("ReserveSettleAccountType")String ReserveSettleAccountType,
                                              @Field("ReserveSettleAccountName")String ReserveSettleAccountName,
                                              @Field("ReserveSettleAccountNumber")String ReserveSettleAccountNumber,
                                              @Field("ReserveSettleAccountBankBranchID")String ReserveSettleAccountBankBranchID,
                                              @Field("sign")String signStr);

    /**
     * 企业商户申请 第四步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=CompanyIn4FourthStep")
    Flowable<AddMerchantBean> addCompanyFourth(@Field("BodyID")String bodyID,
                                               @Field("UserCode")String userCode,
                                               @Field("Timespan")String timespan,
                                               @Field("MerchantID")String MerchantID,
                                               @Field("PosFlag")String PosFlag,
                                               @Field("ScanFlag")String ScanFlag,
                                               @Field("SettleMode")String SettleMode,
                                               @Field("YSQFlag")String YSQFlag,
                                               @Field("UnionPayFlag")String UnionPayFlag,
                                               @Field("ECnyFlag")String ECnyFlag,
                                               @Field("DebitRate")String DebitRate,
                                               @Field("DebitLimit")String DebitLimit,
                                               @Field("CreditRate")String CreditRate,
                                               @Field("DoubleDebitRate")String DoubleDebitRate,
                                               @Field("DoubleCreditRate")String DoubleCreditRate,
                                               @Field("WechatRate")String WechatRate,
                                               @Field("AliRate")String AliRate,
                                               @Field("UnionPay1000UpDebit")String UnionPay1000UpDebit,
                                               @Field("UnionPay1000UpDebitLimit")String UnionPay1000UpDebitLimit,
                                               @Field("UnionPay1000UpCreditRate")String UnionPay1000UpCreditRate,
                                               @Field("UnionPay1000DownDebit")String UnionPay1000DownDebit,
                                               @Field("UnionPay1000DownCreditRate")String UnionPay1000DownCreditRate,
                                               @Field("UnionPay1000DownDebitLimit")String UnionPay1000DownDebitLimit,
                                               @Field("ProductRate")String ProductRate,
                                               @Field("sign")String signStr);

    /**
     * 其他类型商户申请 第一步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=OtherIn4FirstStep")
    Flowable<AddMerchantBean> addOtherFirst(@Field("BodyID")String bodyID,
                                            @Field("UserCode")String userCode,
                                            @Field("Timespan")String timespan,
                                            @Field("BodyDetailType")String BodyDetailType,
                                            @Field("AgentID")String AgentID,
                                            @Field("IntoChannelID")String IntoChannelID,
                                            @Field("OperationerID")String OperationerID,
                                            @Field("DockerID")String DockerID,
                                            @Field("Mcc")String Mcc,
                                            @Field("ProvinceID")String ProvinceID,
                                            @Field("CityID")String CityID,
                                            @Field("CountyID")String CountyID,
                                            @Field("ContactPersonal")String ContactPersonal,
                                            @Field("ContactTelephone")String ContactTelephone,
                                            @Field("MerchantID")String MerchantID,
                                            @Field("Remark")String Remark,
                                            @Field("Source")String Source,
                                            @Field("BankServiceID")String BankServiceID,
                                            @Field("IsEContral")String IsEContral,
                                            @Field("CertTypeID")String CertTypeID,
                                            @Field("Email")String Email,
                                            @Field("IsJoinBankActivity")String IsJoinBankActivity,
                                            @Field("sign")String signStr);

    /**
     * 其他类型商户申请 第二步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=OtherIn4SecondStep")
    Flowable<AddMerchantBean> addOtherSecond(@Field("BodyID")String bodyID,
                                             @Field("UserCode")String userCode,
                                             @Field("Timespan")String timespan,
                                             @Field("MerchantID")String MerchantID,
                                             @Field("LegalName")String LegalName,
                                             @Field("LegalCertificateType")String LegalCertificateType,
                                             @Field("LegalCertificateNumber")String LegalCertificateNumber,
                                             @Field("LegalCertificateBeginTime")String LegalCertificateBeginTime,
                                             @Field("LegalCertificateExpireTime")String LegalCertificateExpireTime,
                                             @Field("BusinessLicenseNumber")String BusinessLicenseNumber,
                                             @Field("BusinessLicenseBeginTime")String BusinessLicenseBeginTime,
                                             @Field("BusinessLicenseExpireTime")String BusinessLicenseExpireTime,
                                             @Field("MerchantName")String MerchantName,
                                             @Field("MerchantShortName")String MerchantShortName,
                                             @Field("ReceiptName")String ReceiptName,
                                             @Field("DetailAddress")String DetailAddress,
                                             @Field("InstallAddress")String InstallAddress,
                                             @Field("sign")String signStr);

    /**
     * 其他类型商户申请 第三步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=OtherIn4ThirdStep")
    Flowable<AddMerchantBean> addOtherThird(@Field("BodyID")String bodyID,
                                            @Field("UserCode")String userCode,
                                            @Field("Timespan")String timespan,
                                            @Field("MerchantID")String MerchantID,
                                            @Field("AccountType")String AccountType,
                                            @Field("AccountNumber")String AccountNumber,
                                            @Field("AccountName")String AccountName,
                                            @Field("BankID")String BankID,
                                            @Field("BranchBankID")String BranchBankID,
                                            @Field("SettlePersonalContactNumber")String SettlePersonalContactNumber,
                                            @Field("SettlePersonalCerID")String SettlePersonalCerID,
                                            @Field("SettlePersonalIDCardBeginTime")String SettlePersonalIDCardBeginTime,
                                            @Field("SettlePersonalIDCardExpireTime")String SettlePersonalIDCardExpireTime,
                                            @Field("sign")String signStr);

    /**
     * 其他类型商户申请 第四步
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=OtherIn4FourthStep")
    Flowable<AddMerchantBean> addOtherFourth(@Field("BodyID")String bodyID,
                                             @Field("UserCode")String userCode,
                                             @Field("Timespan")String timespan,
                                             @Field("MerchantID")String MerchantID,
                                             @Field("PosFlag")String PosFlag,
                                             @Field("ScanFlag")String ScanFlag,
                                             @Field("SettleMode")String SettleMode,
                                             @Field("YSQFlag")String YSQFlag,
                                             @Field("UnionPayFlag")String UnionPayFlag,
                                             @Field("ECnyFlag")String ECnyFlag,
                                             @Field("DebitRate")String DebitRate,
                                             @Field("DebitLimit")String DebitLimit,
                                             @Field("CreditRate")String CreditRate,
                                             @Field("DoubleDebitRate")String DoubleDebitRate,
                                             @Field("DoubleCreditRate")String DoubleCreditRate,
                                             @Field("WechatRate")String WechatRate,
                                             @Field("AliRate")String AliRate,
                                             @Field("UnionPay1000UpDebit")String UnionPay1000UpDebit,
                                             @Field("UnionPay1000UpDebitLimit")String UnionPay1000UpDebitLimit,
                                             @Field("UnionPay1000UpCreditRate")String UnionPay1000UpCreditRate,
                                             @Field("UnionPay1000DownDebit")String UnionPay1000DownDebit,
                                             @Field("UnionPay1000DownCreditRate")String UnionPay1000DownCreditRate,
                                             @Field("UnionPay1000DownDebitLimit")String UnionPay1000DownDebitLimit,
                                             @Field("ProductRate")String ProductRate,
                                             @Field("sign")String signStr);


    /**
     * 获取个体商户详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=GetBusinessMerchantInfo")
    Flowable<BusinessBean> getBusinessMerchantInfo(@Field("BodyID")String bodyID,
                                                   @Field("UserCode")String userCode,
                                                   @Field("Timespan")String timespan,
                                                   @Field("MerchantID")String MerchantID,
                                                   @Field("sign")String signStr);
    /**
     * 获取其他类型商户详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=GetOtherMerchantInfo")
    Flowable<OtherBean> getOtherMerchantInfo(@Field("BodyID")String bodyID,
                                                   @Field("UserCode")String userCode,
                                                   @Field("Timespan")String timespan,
                                                   @Field("MerchantID")String MerchantID,
                                                   @Field("sign")String signStr);
    /**
     * 获取企业商户详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=GetCompanyMerchantInfo")
    Flowable<CompanyBean> getCompanyMerchantInfo(@Field("BodyID")String bodyID,
                                                 @Field("UserCode")String userCode,
                                                 @Field("Timespan")String timespan,
                                                 @Field("MerchantID")String MerchantID,
                                                 @Field("sign")String signStr);
    /**
     * 获取小微商户详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Entry.ashx?action=GetMircoMerchantInfo")
    Flowable<MirMerchantBean> getMircoMerchantInfo(@Field("BodyID")String bodyID,
                                                 @Field("UserCode")String userCode,
                                                 @Field("Timespan")String timespan,
                                                 @Field("MerchantID")String MerchantID,
                                                 @Field("sign")String signStr);

    /**
     * 上传资质图片
     */
    @FormUrlEncoded
    @Headers("url_name:image")
    @POST("app/api/UploadAptitudes.ashx")
    Flowable<UploadPicBean> upLoadPic(@Field("BodyID")String bodyID,
                                               @Field("UserCode")String userCode,
                                               @Field("Timespan")String timespan,
                                               @Field("MerchantID")String merchantID,
                                               @Field("ImageType")String imageType,
                                               @Field("ImageContent")String imageBase64,
                                               @Field("ImageID")String imageID,
                                               @Field("sign")String signStr);

    /**
     * 删除资质图片
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=DeleteAptitude")
    Flowable<DeleteBean> deleteAptitude(@Field("BodyID")String bodyID,
                                        @Field("UserCode")String userCode,
                                        @Field("MerchantID")String merchantID,
                                        @Field("Timespan")String timespan,
                                        @Field("AptitudeID")String aptitudeID,
                                        @Field("sign")String signStr);

    /**
     * 申请联系人列表
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetOperationer")
    Flowable<ClerkBean> getOperationer(@Field("BodyID")String bodyID,
                                                  @Field("UserCode")String userCode,
                                                  @Field("Timespan")String timespan,
                                                  @Field("sign")String signStr,
                                                  @Field("Keyword")String keyWord,
                                                  @Field("AgentID")String agentID);

    /**
     * 申请联系人详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetOperDetailInfo")
    Flowable<OperDetailBean> getOperDetailInfo(@Field("BodyID")String bodyID,
                                                   @Field("UserCode")String userCode,
                                                   @Field("Timespan")String timespan,
                                                   @Field("OperationerID")String operID,
                                                   @Field("sign")String signStr);
    /**
     * 获取商户银行活动报名信息
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetMerSignInfo")
    Flowable<MerSignInfo> getMerSignInfo(@Field("BodyID")String bodyID,
                                               @Field("UserCode")String userCode,
                                               @Field("Timespan")String timespan,
                                               @Field("MerchantID")String MerchantID,
                                               @Field("BankActivityID")String BankActivityID,
                                               @Field("sign")String signStr);
    /**
     * 申请账号列表数据
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetOperationerInfo")
    Flowable<OperaterInfoBean> getOperaterInfo(@Field("BodyID")String bodyID,
                                               @Field("UserCode")String userCode,
                                               @Field("Timespan")String timespan,
                                               @Field("Keyword")String keyWord,
                                               @Field("sign")String signStr);

    /**
     * 新增申请账号
     */
    @FormUrlEncoded
    @POST("Api/Comm.ashx?action=AddOperationer")
    Flowable<AddSaleManBean> addSaleMan(@Field("BodyID")String bodyID,
                            @Field("UserCode")String userCode,
                            @Field("Timespan")String timespan,
                            @Field("Name")String name,
                            @Field("MobileNumber")String mobileNumber,
                            @Field("IDCardNumber")String IDCardNumber,
                            @Field("sign")String signStr);

    /**
     * 重置申请账号密码
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=ResetOperPassword")
    Flowable<ResetPwdBean> resetOperPassword(@Field("BodyID")String bodyID,
                                                         @Field("UserCode")String userCode,
                                                         @Field("Timespan")String timespan,
                                                         @Field("OperationerID")String operationerId,
                                                         @Field("sign")String signStr);


    /**
     * 获取交易数据排行信息接口
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetMerchantTradeRank")
    Flowable<MerRankBean> getMerchantTradeRank(@Field("UserCode")String userCode,@Field("BodyID")String bodyID,
                                                        @Field("Timespan")String timespan, @Field("SortType")String sortType,
                                        @Field("SortWay")String sortWay,
                                        @Field("QueryWay")String queryWay,
                                        @Field("BeginDate")String beginDate,
                                        @Field("EndDate")String endDate,
                                                        @Field("PageSize")String pageSize,
                                                        @Field("StartPage")String startPage,
                                        @Field("sign")String signStr);

    /**
     * 获取终端数据排行信息接口
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetTerTradeRank")
    Flowable<TerRankBean> getTerTradeRank(@Field("UserCode")String userCode,@Field("BodyID")String bodyID,
                                         @Field("Timespan")String timespan,
                                         @Field("SortWay")String sortWay,
                                         @Field("QueryWay")String queryWay,
                                         @Field("BeginDate")String beginDate,
                                         @Field("EndDate")String endDate,
                                         @Field("PageSize")String pageSize,
                                         @Field("StartPage")String startPage,
                                         @Field("sign")String signStr);

    /**
     * 查询当日交易
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=QueryOrderToday")
    Flowable<BillListBean> queryOrderToday(@Field("BodyID")String bodyID,
                                           @Field("UserCode")String userCode,
                                           @Field("Timespan")String timespan,
                                           @Field("MerchantCode")String merchantCode,
                                           @Field("BeginMoney")String beginMoney,
                                           @Field("EndMoney")String endMoney,
                                           @Field("TerminalSN")String terminalSN,
                                           @Field("StoreName")String storeName,
                                           @Field("TradeType")String tradeType,
                                           @Field("AgentTreeID")String agentTreeID,
                                           @Field("StartPage")String startPage,
                                           @Field("PageSize")String pageSize,
                                           @Field("sign")String signStr);

    /**
     * 查询历史交易
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=QueryOrderHistory")
    Flowable<BillListBean> queryOrderHistory(@Field("BodyID")String bodyID,
                                             @Field("UserCode")String userCode,
                                             @Field("Timespan")String timespan,
                                             @Field("MerchantCode")String merchantCode,
                                             @Field("BeginMoney")String beginMoney,
                                             @Field("EndMoney")String endMoney,
                                             @Field("BeginDate")String beginDate,
                                             @Field("EndDate")String endDate,
                                             @Field("TerminalSN")String terminalSN,
                                             @Field("StoreName")String storeName,
                                             @Field("TradeType")String tradeType,
                                             @Field("AgentTreeID")String agentTreeID,
                                             @Field("StartPage")String startPage,
                                             @Field("PageSize")String pageSize,
                                             @Field("sign")String signStr);

    /**
     * 查询当日分期交易
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=QueryFqOrderToday")
    Flowable<FqBean> queryFqOrderToday(@Field("BodyID")String bodyID,
                                       @Field("UserCode")String userCode,
                                       @Field("Timespan")String timespan,
                                       @Field("MerchantCode")String merchantCode,
                                       @Field("BeginMoney")String beginMoney,
                                       @Field("EndMoney")String endMoney,
                                       @Field("TerminalSN")String terminalSN,
                                       @Field("StoreName")String storeName,
                                       @Field("TradeType")String tradeType,
                                       @Field("AgentTreeID")String agentTreeID,
                                       @Field("StartPage")String startPage,
                                       @Field("PageSize")String pageSize,
                                       @Field("sign")String signStr);

    /**
     * 查询历史分期交易
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=QueryFqOrderHistory")
    Flowable<FqBean> queryFqOrderHistory(@Field("BodyID")String bodyID,
                                         @Field("UserCode")String userCode,
                                         @Field("Timespan")String timespan,
                                         @Field("MerchantCode")String merchantCode,
                                         @Field("BeginMoney")String beginMoney,
                                         @Field("EndMoney")String endMoney,
                                         @Field("BeginDate")String beginDate,
                                         @Field("EndDate")String endDate,
                                         @Field("TerminalSN")String terminalSN,
                                         @Field("StoreName")String storeName,
                                         @Field("TradeType")String tradeType,
                                         @Field("AgentTreeID")String agentTreeID,
                                         @Field("StartPage")String startPage,
                                         @Field("PageSize")String pageSize,
                                         @Field("sign")String signStr);

    /**
     * 获取订单详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetOrderDetail")
    Flowable<BillDetailBean> getOrderDetail(@Field("BodyID")String bodyID,
                                            @Field("UserCode")String userCode,
                                            @Field("Timespan")String timespan,
                                            @Field("OrderID")String orderID,
                                            @Field("OrderType")String orderType,
                                            @Field("sign")String signStr);

    /**
     * 个人模块业务
     */

    /**
     * 获取机具库存以及激活率
     */

    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=InventoryManagement")
    Flowable<InventoryBean> getInventory(@Field("BodyID")String bodyID,
                                         @Field("UserCode")String userCode,
                                         @Field("Timespan")String timespan,
                                         @Field("sign")String signStr);

    /**
     * 获取机具库存具体型号数据、激活率
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetInventoryDetail")
    Flowable<InventoryDetailBean> getInventoryDetail(@Field("UserCode")String userCode,
                                              @Field("BodyID")String bodyID,
                                              @Field("ModelID")String modelID,
                                              @Field("Timespan")String timespan,
                                              @Field("StartPage")String startPage,
                                              @Field("PageSize")String pageSize,
                                              @Field("Status")String status,
                                              @Field("sign")String signStr);

    /**
     * 获取厂商信息
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=SelectManufacturer")
    Flowable<FirmBean> getFirm(@Field("BodyID")String bodyID,
                                         @Field("UserCode")String userCode,
                                         @Field("Timespan")String timespan,
                                         @Field("sign")String signStr);
    /**
     * 获取机具型号信息
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=SelectModel")
    Flowable<ModelBean> getModel(@Field("BodyID")String bodyID,
                                         @Field("UserCode")String userCode,
                                         @Field("Timespan")String timespan,
                                         @Field("ManufacturerID")String firmID,
                                         @Field("sign")String signStr);

    /**
     * 机具划拨
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=TerminalTransfer")
    Flowable<TerminalTransferBean> terminalTransfer(@Field("BodyID")String bodyID,
                                                                 @Field("UserCode")String userCode,
                                                                 @Field("Timespan")String timespan,
                                                                 @Field("ManufacturerID")String firmID,
                                                                 @Field("ModelID")String modelId,
                                                                 @Field("SNPrefix")String snPrefix,
                                                                 @Field("BeginSN")String beginSN,
                                                                 @Field("EndSN")String EndSN,
                                                                 @Field("ReceivedAgentID")String receivedAgentID,
                                                                 @Field("sign")String signStr);
    /**
     * 机具划拨 按选择的机具sn划拨
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=TerminalTransferByChoose")
    Flowable<TerminalTransferBean> terminalTransferByChoose(@Field("UserCode")String userCode,
                                                            @Field("BodyID")String bodyID,
                                                            @Field("TerminalSnArr")String terminalSnArr,
                                                            @Field("Timespan")String timespan,
                                                            @Field("ReceivedAgentID")String receivedAgentID,
                                                            @Field("sign")String signStr);

    /**
     * 获取Store列表
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetStoreList")
    Flowable<StoreListBean> getStoreList(@Field("BodyID")String bodyID,
                                   @Field("UserCode")String userCode,
                                   @Field("Timespan")String timespan,
                                   @Field("MerchantID")String merchantID,
                                   @Field("StoreName")String storeName,
                                   @Field("StartPage")String StartPage,
                                   @Field("PageSize")String pageSize,
                                   @Field("sign")String signStr);

    /**
     * 获取所有适用于绑定机具的店面
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetTerminalList")
    Flowable<GetTerminalListBean> getTerminalList(@Field("BodyID")String bodyID,
                                                  @Field("UserCode")String userCode,
                                                  @Field("Timespan")String timespan,
                                                  @Field("MerchantID")String merchantID,
                                                  @Field("sign")String signStr);
    /**
     * 获取支付宝声贝码终端列表
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetAlipayTouchTerminalList")
    Flowable<GetTerminalListBean> getAlipayTouchTerminalList(@Field("BodyID")String bodyID,
                                                  @Field("UserCode")String userCode,
                                                  @Field("Timespan")String timespan,
                                                  @Field("MerchantID")String merchantID,
                                                  @Field("sign")String signStr);
    /**
     *  绑定机具
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=BindTerminal")
    Flowable<BindTerminalBean> bindTerminal(@Field("BodyID")String bodyID,
                                                  @Field("UserCode")String userCode,
                                                  @Field("Timespan")String timespan,
                                                  @Field("StoreID")String storeID,
                                                  @Field("ModelID")String modelID,
                                                  @Field("IsOwnMachine")String IsOwnMachine,
                                                  @Field("TerminalSN")String TerminalSN,
                                                  @Field("TerminalOwner")String TerminalOwner,
                                                  @Field("TerminalChargeMode")String TerminalChargeMode,
                                                  @Field("TerminalMoney")String TerminalMoney,
                                                  @Field("IsOwnSIMCard")String IsOwnSIMCard,
                                                  @Field("SIMCardNumber")String SIMCardNumber,
                                                  @Field("SIMCardMoney")String SIMCardMoney,
                                                  @Field("InstallAddress")String InstallAddress,
                                                  @Field("InstallMoney")String InstallMoney,
                                                  @Field("TerminalServiceCharge")String fuwuPrice,
                                                  @Field("sign")String signStr);


    /**
     * 机具回收
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=RecycleTerminal")
    Flowable<RetrieveBean> recycleTerminal(@Field("UserCode")String useCode,
                                                 @Field("BodyID")String BodyID,
                                                 @Field("Timespan")String Timespan,
                                                 @Field("TerminalSN")String TerminalSN,
                                                 @Field("sign")String SignString);

    /**
     * 调单解绑
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=UnbindTerminal")
    Flowable<UnBindTerminalBean> unbindTerminal(@Field("BodyID")String bodyID,
                                                          @Field("UserCode")String userCode,
                                                          @Field("Timespan")String timespan,
                                                          @Field("TerminalID")String terminalID,
                                                          @Field("StoreID")String storeID,
                                                          @Field("sign")String signStr);
    /**
     * 调单解绑 云音箱
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=UnbindMerCloudSoundTerminal")
    Flowable<UnBindTerminalBean> unbindMerCloudSoundTerminal(@Field("BodyID")String bodyID,
                                                @Field("UserCode")String userCode,
                                                @Field("Timespan")String timespan,
                                                @Field("BindObjectID")String BindObjectID,
                                                @Field("DeviceSN")String DeviceSN,
                                                @Field("ObjectType")String ObjectType,
                                                @Field("sign")String signStr);
    /**
     * 调单解绑 绑定二维码设备
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=UnbindQRCodeBindDevice")
    Flowable<UnBindTerminalBean> unbindQRCodeBindDevice(@Field("BodyID")String bodyID,
                                                        @Field("UserCode")String userCode,
                                                        @Field("Timespan")String timespan,
                                                        @Field("QRCodeBindDeviceID")String QRCodeBindDeviceID,
                                                        @Field("sign")String signStr);
    /**
     * 调单绑定
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=BindDevice")
    Flowable<BindDeviceBean> bindDevice(@Field("BodyID")String bodyID,
                                                @Field("UserCode")String userCode,
                                                @Field("Timespan")String timespan,
                                                @Field("QRCodeID")String QRCodeID,
                                                @Field("DeviceKey")String DeviceKey,
                                                @Field("DeviceSN")String DeviceSN,
                                                @Field("DeviceType")String DeviceType,
                                                @Field("ChargeMode")String ChargeMode,
                                                @Field("Money")String Money,
                                                @Field("SimCard")String SimCard,
                                                @Field("SimMoney")String SimMoney,

                                                @Field("sign")String signStr);
    /**
     * 解除调单绑定
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=UnbindDevice")
    Flowable<UnBindDeviceBean> unbindDevice(@Field("BodyID")String bodyID,
                                            @Field("UserCode")String userCode,
                                            @Field("Timespan")String timespan,
                                            @Field("QRCodeBindDeviceID")String QRCodeBindDeviceID,
                                            @Field("sign")String signStr);

    /**
     * 查看绑定的机具
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetDeviceList")
    Flowable<DeviceBean> getDeviceList(@Field("BodyID")String bodyID,
                                         @Field("UserCode")String userCode,
                                         @Field("Timespan")String timespan,
                                         @Field("QRCodeID")String qrCodeID,
                                         @Field("sign")String signStr);

    /**
     * 添加代理商信息 新接口
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=NewAddAgent")
    Flowable<NewAddAgentBean> addAgentNew(@Field("BodyID")String bodyID,
                                                       @Field("UserCode")String userCode,
                                                       @Field("Timespan")String timespan,
                                                       @Field("BelongAgentID")String agentID,
                                         @Field("AgentName")String agentName,
                                         @Field("ProvinceID")String provinceID,
                                         @Field("CityID")String cityID,
                                         @Field("CountyID")String countryID,
                                         @Field("ContactPerson")String contactPerson,
                                         @Field("ContactPhone")String contractPhone,
                                         @Field("ContactEmail")String contactEmail,
                                         @Field("Developer")String developer,
                                         @Field("AccountName")String accountName,
                                         @Field("Account")String account,
                                         @Field("BankID")String bankID,
                                         @Field("BranchBankID")String branchBankID,
                                                       @Field("TaxPicInfos")String taixPicInfos,
                                                       @Field("IDCardNo")String idcardNo,
                                         @Field("sign")String signStr);

    /**
     * 添加代理商信息 老接口
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=AddAgent")
    Flowable<AddSubMerchantBean> addAgent(@Field("BodyID")String bodyID,
                                          @Field("UserCode")String userCode,
                                          @Field("Timespan")String timespan,
                                          @Field("BelongAgentID")String agentID,
                                          @Field("AgentName")String agentName,
                                          @Field("ProvinceID")String provinceID,
                                          @Field("CityID")String cityID,
                                          @Field("CountyID")String countryID,
                                          @Field("ContactPerson")String contactPerson,
                                          @Field("ContactPhone")String contractPhone,
                                          @Field("ContactEmail")String contactEmail,
                                          @Field("Developer")String developer,
                                          @Field("AccountName")String accountName,
                                          @Field("Account")String account,
                                          @Field("BankID")String bankID,
                                          @Field("BranchBankID")String branchBankID,
                                          @Field("RateInfo")String rateInfo,
                                          @Field("TaxPicInfos")String taixPicInfos,
                                          @Field("IDCardNo")String idcardNo,
                                          @Field("sign")String signStr);



    /**
     * 查看代理商费率表
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetAgentIntoChannelAndRateTemp")
    Flowable<ChannelAndRateBean> getAgentChannel(@Field("BodyID")String bodyID,
                                                   @Field("UserCode")String userCode,
                                                   @Field("Timespan")String timespan,
                                                   @Field("AgentID")String agentID,
                                                   @Field("Flag")String Flag,
                                                   @Field("sign")String signStr);

    /**
     * 查看代理商费率List 子代理商模板数据
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetAgentIntoChannelCategory")
    Flowable<ChannelCategoryBean> getChannelCategory(@Field("BodyID")String bodyID,
                                                     @Field("UserCode")String userCode,
                                                     @Field("Timespan")String timespan,
                                                     @Field("AgentID")String agentID,
                                                     @Field("Flag")String flag,
                                                     @Field("sign")String signStr);

    /**
     * 设置代理商费率模板
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=SetAgentChannelCategoryRate")
    Flowable<ResComBean> setAgentChannelCategoryRate(@Field("BodyID")String bodyID,
                                                     @Field("UserCode")String userCode,
                                                     @Field("Timespan")String timespan,
                                                     @Field("AgentID")String agentID,
                                                     @Field("ChannelCategoryID")String channelCategoryID,
                                                     @Field("RateInfo")String rateInfo,
                                                     @Field("sign")String signStr);
    /**
     * 代理商二级界面费率 设置 信息取值
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetAgentChannelCategoryRateDetail")
    Flowable<ChannelRateDetail> getAgentChannelCategoryRateDetail(@Field("BodyID")String bodyID,
                                                     @Field("UserCode")String userCode,
                                                     @Field("Timespan")String timespan,
                                                     @Field("AgentID")String agentID,
                                                     @Field("ChannelCategoryID")String channelCategoryID,
                                                     @Field("sign")String signStr);

    /**
     * 子代理商配置核对
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetAgentSetRateChannelCategory")
    Flowable<ChannelCategoryBean> getAgentSetRateChannelCategory(@Field("BodyID")String bodyID,
                                                                 @Field("UserCode")String userCode,
                                                                 @Field("Timespan")String timespan,
                                                                 @Field("AgentID")String agentID,
                                                                 @Field("sign")String signStr);
    /**
     * 一级费率模板
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetRateTempDetail")
    Flowable<RateTempDetailBean> getRateTempDetail(@Field("BodyID")String bodyID,
                                                                 @Field("UserCode")String userCode,
                                                                 @Field("Timespan")String timespan,
                                                                 @Field("AgentRateTemplateID")String agentRateTemplateID,
                                                                 @Field("sign")String signStr);
    /**
     * 代理商配置复制
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=CopyAgentChannelCategoryRate")
    Flowable<ResComBean> copyAgentChannelCategoryRate(@Field("BodyID")String bodyID,
                                                      @Field("UserCode")String userCode,
                                                      @Field("Timespan")String timespan,
                                                      @Field("AgentID")String agentID,
                                                      @Field("SourceChannelCategoryID")String sourceChannelCategoryID,
                                                      @Field("TargetChannelCategoryID")String targetChannelCategoryID,
                                                      @Field("sign")String signStr);

    /**
     * 重置代理商登录、支付密码
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=ResetAgentPassword")
    Flowable<ResetPwdBean> resetAgentPassword(@Field("BodyID")String bodyID,
                                       @Field("UserCode")String userCode,
                                       @Field("Timespan")String timespan,
                                       @Field("AgentID")String agentID,
                                       @Field("sign")String signStr);

    /**
     * 修改代理商分润计算状态
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=EditAgentOpenCalcFR")
    Flowable<ResComBean> editAgentOpenCalcFR(@Field("BodyID")String bodyID,
                                           @Field("UserCode")String userCode,
                                           @Field("Timespan")String timespan,
                                           @Field("AgentID")String agentID,
                                           @Field("Falg")String Falg,
                                           @Field("sign")String signStr);
    /**
     * 修改代理商钱包提现状态
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=EditAgentWalletTx")
    Flowable<ResComBean> editAgentWalletTx(@Field("BodyID")String bodyID,
                                        @Field("UserCode")String userCode,
                                        @Field("Timespan")String timespan,
                                        @Field("AgentID")String agentID,
                                        @Field("Falg")String Falg,
                                        @Field("sign")String signStr);

    /**
     * 获取子代理商费率List 银行活动数据
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetBankActivityChannelCategoryInfo")
    Flowable<ChannelCategoryBean> getBankActivityChannelCategoryInfo(@Field("BodyID")String bodyID,
                                                     @Field("UserCode")String userCode,
                                                     @Field("Timespan")String timespan,
                                                     @Field("sign")String signStr);

    /**
     * 获取子代理商费率List 银行活动数据 通道列表数据
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetBankActivityChannelInfo")
    Flowable<ChannelBean> getBankActivityChannelInfo(@Field("BodyID")String bodyID,
                                            @Field("UserCode")String userCode,
                                            @Field("Timespan")String timespan,
                                            @Field("ChannelCategoryID")String categoryId,
                                            @Field("sign")String signStr);
    /**
     * 获取子代理商费率List 银行活动数据 活动列表数据
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetBankActivityInfo")
    Flowable<BankActivityInfo> getBankActivityInfo(@Field("BodyID")String bodyID,
                                            @Field("UserCode")String userCode,
                                            @Field("Timespan")String timespan,
                                            @Field("ChannelID")String channelId,
                                            @Field("Keyword")String keyword,
                                            @Field("sign")String signStr);

    /**
     * 获取银行活动下的商户列表
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetMerchantInfo4BankActivity")
    Flowable<ActivityMerchants> getMerchantInfo4BankActivity(@Field("BodyID")String bodyID,
                                                             @Field("UserCode")String userCode,
                                                             @Field("Timespan")String timespan,
                                                             @Field("BankActivityID")String bankActivityID,
                                                             @Field("MerchantInfo")String merchantInfo,
                                                             @Field("PageSize")String pageSize,
                                                             @Field("StartPage")String startPage,
                                                             @Field("sign")String signStr);



    /**
     * 获取所有权益关键词ID
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetPolicyInfo")
    Flowable<SubsidyBean> getPolicyInfo(@Field("UserCode")String userCode,
                                                      @Field("Timespan")String timespan,
                                                      @Field("MerchantID")String MerchantID,
                                                      @Field("sign")String signStr);

    /**
     * 根据 通道id 获取对应类别的可入驻活动
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetAgentIntoChannel4JoinBankActivity")
    Flowable<ChannelBean> getJoinBankActivity(@Field("BodyID")String bodyID,
                                            @Field("UserCode")String userCode,
                                            @Field("Timespan")String timespan,
                                            @Field("AgentID")String agentID,
                                            @Field("ChannelCategoryID")String channelId,
                                            @Field("BankActivityCityID")String cityID,
                                            @Field("Flag")String Flag,
                                            @Field("sign")String signStr);
    /**
     * 根据 通道id 获取对应类别的可入驻活动 此接口用于传递细节类别数据
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetAgentIntoChannel4JoinBankActivityArea")
    Flowable<BankActivityAreaBean> getJoinBankActivityArea(@Field("BodyID")String bodyID,
                                          @Field("UserCode")String userCode,
                                          @Field("Timespan")String timespan,
                                          @Field("AgentID")String agentID,
                                          @Field("ChannelCategoryID")String channelId,
                                          @Field("Flag")String Flag,
                                          @Field("sign")String signStr);
    /**
     * 根据 通道id 获取对应类别的不可入驻活动
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetAgentIntoChannel4NotJoinBankActivity")
    Flowable<ChannelBean> getNotJoinBankActivity(@Field("BodyID")String bodyID,
                                             @Field("UserCode")String userCode,
                                             @Field("Timespan")String timespan,
                                             @Field("AgentID")String agentID,
                                             @Field("ChannelCategoryID")String channelId,
                                             @Field("Flag")String Flag,
                                             @Field("sign")String signStr);
    /**
     * 上传银行活动图片
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=BankActivityUploadPic")
    Flowable<BankActivityUploadPicBean> bankActivityUploadPic(@Field("BodyID")String bodyID,
                                             @Field("UserCode")String userCode,
                                             @Field("Timespan")String timespan,
                                             @Field("MerchantID")String MerchantID,
                                             @Field("BankActivityID")String BankActivityID,
                                             @Field("ImgBase64")String ImgBase64,
                                             @Field("sign")String signStr);
    /**
     * 商户报名银行活动
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=SignBankActivity")
    Flowable<ResComBean> signBankActivity(@Field("BodyID")String bodyID,
                                                        @Field("UserCode")String userCode,
                                                        @Field("Timespan")String timespan,
                                                        @Field("MerchantID")String MerchantID,
                                                        @Field("OperType")String OperType,
                                                        @Field("AccountName")String AccountName,
                                                        @Field("Phone")String phone,
                                                        @Field("BankActivityID")String BankActivityID,
                                                        @Field("RepDataInfos")String RepDataInfos,
                                                        @Field("sign")String signStr);



    /************下方为银企直连相关代码**********/

    /**
     * 企业直连账号信息
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Wallet.ashx?action=GetProfitWalletInfo")
    Flowable<ProfitWalletInfo> getProfitWalletInfo(@Field("BodyID")String bodyID,
                                                   @Field("UserCode")String userCode,
                                                   @Field("Timespan")String timespan,
                                                   @Field("sign")String signStr);

    /**
     * 企业直连提现预览
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Wallet.ashx?action=WithdrawPreview")
    Flowable<PreviewInfo> withdrawPreview(@Field("BodyID")String bodyID,
                                          @Field("UserCode")String userCode,
                                          @Field("Timespan")String timespan,
                                          @Field("WalletID")String walletID,
                                          @Field("Money")String money,
                                          @Field("sign")String signStr);


    /**
     * 上传税务资料图片
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Wallet.ashx?action=UploadTaxPic")
    Flowable<UpLoadTaxBean> uploadTaxPic(@Field("BodyID")String bodyID,
                                          @Field("UserCode")String userCode,
                                          @Field("Timespan")String timespan,
                                          @Field("ImgType")String imgType,
                                          @Field("sign")String signStr,@Field("ImgBase64")String ImgBase64);
    /**
     * 获取税务资料图片
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Wallet.ashx?action=GetTaxPic")
    Flowable<TaxPicType> getTaxPic(@Field("BodyID")String bodyID,
                                         @Field("UserCode")String userCode,
                                         @Field("Timespan")String timespan,
                                         @Field("sign")String signStr);


    /**
     * 获取税务资料图片类别
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Wallet.ashx?action=GetTaxPicType")
    Flowable<TaxPicType> getTaxPicType(@Field("BodyID")String bodyID,
                                       @Field("UserCode")String userCode,
                                       @Field("Timespan")String timespan,
                                       @Field("sign")String signStr);

    /**
     * 提交税务资料
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Wallet.ashx?action=CommitTax")
    Flowable<UpLoadTaxBean> commitTax(@Field("BodyID")String bodyID,
                                      @Field("UserCode")String userCode,
                                      @Field("Timespan")String timespan,
                                      @Field("sign")String signStr);

    /**
     * 查看提现明细 直营商户
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Wallet.ashx?action=GetRemitOrderInfo")
    Flowable<RemitOrderInfo> getRemitOrderInfo(@Field("BodyID")String bodyID,
                                        @Field("UserCode")String userCode,
                                        @Field("Timespan")String timespan,
                                        @Field("BeginDate")String beginDate,
                                        @Field("EndDate")String endDate,
                                        @Field("StartPage")String startPage,
                                        @Field("PageSize")String pageSize,
                                        @Field("sign")String signStr);

    /**
     * 获取分润信息 直营商户 结算明细
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Wallet.ashx?action=GetDaySettle")
    Flowable<DaySettleInfo> getDaySettle(@Field("BodyID")String bodyID,
                                                @Field("UserCode")String userCode,
                                                @Field("Timespan")String timespan,
                                                @Field("BeginDate")String beginDate,
                                                @Field("EndDate")String endDate,
                                                @Field("StartPage")String startPage,
                                                @Field("PageSize")String pageSize,
                                                @Field("sign")String signStr);

    /**
     * 获取分润明细
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Wallet.ashx?action=GetDaySettleDetail")
    Flowable<SettleDetailBean> getDaySettleDetail(@Field("BodyID")String bodyID,
                                                         @Field("UserCode")String userCode,
                                                         @Field("Timespan")String timespan,
                                                         @Field("ProfitID")String profitID,
                                                         @Field("sign")String signStr);

    /**
     * 确认提现
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Wallet.ashx?action=ConfirmWithdraw")
    Flowable<UpLoadTaxBean> confirmWithdraw(@Field("BodyID")String bodyID,
                                                    @Field("UserCode")String userCode,
                                                    @Field("Timespan")String timespan,
                                                    @Field("WalletID")String WalletID,
                                                    @Field("Money")String Money,
                                                    @Field("PayPassword")String PayPassword,
                                                    @Field("sign")String signStr);

    /**
     * 配置银行卡信息
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Wallet.ashx?action=ChangeSettleInfo")
    Flowable<UpLoadTaxBean> changeSettleInfo(@Field("BodyID")String bodyID,
                                                    @Field("UserCode")String userCode,
                                                    @Field("Timespan")String timespan,
                                                    @Field("BankCardNum")String bankCardNumber,
                                                    @Field("Mobile")String mobile,
                                                    @Field("sign")String signStr);


    /**
     * 修改支付密码
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=ChangePayPassword")
    Flowable<ResComBean> changePayPassword(@Field("BodyID")String bodyID,
                                         @Field("UserCode")String userCode,
                                         @Field("Timespan")String timespan,
                                         @Field("MessageCode")String MessageCode,
                                         @Field("Mobile")String Mobile,
                                         @Field("PayPassword")String PayPassword,
                                         @Field("sign")String signStr);
    /**
     * 发票管理--查看发票模板
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetInvoiceTemplet")
    Flowable<TickModelBean>getInvoiceTemplet(@Field("UserCode")String UserCode,
                                             @Field("BodyID")String BodyID,
                                             @Field("Timespan")String Timespan,
                                             @Field("StartPage")String StartPage,
                                             @Field("PageSize")String PageSize,
                                             @Field("MerchantInfo")String MerchantInfo,
                                             @Field("sign")String sign);

    /**
     * 发票管理-- 开票申请
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=ApplyOpenInvoice")
    Flowable<ApplayBean>applyOpenInvoice(@Field("UserCode")String UserCode,
                                         @Field("BodyID")String BodyID,
                                         @Field("Timespan")String Timespan,
                                         @Field("InvoiceTempletID")String InvoiceTempletID,
                                         @Field("YearAndMonth")String YearAndMonth,
                                         @Field("sign")String sign);

    /**
     * 发票管理--查看开票情况
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetInvoiceInfo")
    Flowable<TicketListBean>getInvoiceInfo(@Field("UserCode")String UserCode,
                                           @Field("BodyID")String BodyID,
                                           @Field("Timespan")String Timespan,
                                           @Field("MerchantInfo")String MerchantInfo,
                                           @Field("OpenStatus")String OpenStatus,
                                           @Field("AuditStatus")String AuditStatus,
                                           @Field("Year")String Year,
                                           @Field("Month")String Month,
                                           @Field("sign")String sign);
    /**
     * 获取对接人列表
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetDocker")
    Flowable<DockerBean>getDocker(@Field("BodyID")String bodyID, @Field("UserCode")String userCode,
                                      @Field("Timespan")String timespan,@Field("Keyword") String keyword,
                                      @Field("sign")String signStr, @Field("AgentID")String agentID);


    /**
     * 发票管理 -- 新增发票模板
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=AddInvoiceTemplet")
    Flowable<AddTickBean> addInvoiceTemplet(@Field("UserCode")String UserCode,
                                         @Field("BodyID")String BodyID,
                                         @Field("Timespan")String Timespan,
                                         @Field("MerchantID")String MerchantID,
                                         @Field("InvoiceType")String InvoiceType,
                                         @Field("InvoiceName")String InvoiceName,
                                         @Field("TaxNumber")String TaxNumber,
                                         @Field("RegisterAddress")String RegisterAddress,
                                         @Field("RegisterTelephone")String RegisterTelephone,
                                         @Field("OpenAccountBank")String OpenAccountBank,
                                         @Field("BankAccount")String BankAccount,
                                         @Field("AddresseeName")String AddresseeName,
                                         @Field("MobileTelphone")String MobileTelphone,
                                         @Field("Address")String Address,
                                         @Field("Email")String Email,
                                         @Field("Remark")String Remark,
                                         @Field("sign")String sign);

    /**
     * 发票管理 -- 编辑发票模板
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=EditInvoiceTemplet")
    Flowable<EditBean> editInvoiceTemplet(@Field("UserCode")String UserCode,
                                         @Field("BodyID")String BodyID,
                                         @Field("Timespan")String Timespan,
                                         @Field("InvoiceTempletID")String InvoiceTempletID,
                                         @Field("MerchantID")String MerchantID,
                                         @Field("InvoiceType")String InvoiceType,
                                         @Field("InvoiceName")String InvoiceName,
                                         @Field("TaxNumber")String TaxNumber,
                                         @Field("RegisterAddress")String RegisterAddress,
                                         @Field("RegisterTelephone")String RegisterTelephone,
                                         @Field("OpenAccountBank")String OpenAccountBank,
                                         @Field("BankAccount")String BankAccount,
                                         @Field("AddresseeName")String AddresseeName,
                                         @Field("MobileTelphone")String MobileTelphone,
                                         @Field("Address")String Address,
                                         @Field("Email")String Email,
                                         @Field("Remark")String Remark,
                                         @Field("sign")String sign);

    /**
     * 发票管理--开票详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetInvoiceInfoDetail")
    Flowable<TicketDetailBean> getInvoiceInfoDetail(@Field("UserCode")String UserCode,
                                               @Field("BodyID")String BodyID,
                                               @Field("Timespan")String Timespan,
                                               @Field("InvoiceInfoID")String InvoiceInfoID,
                                               @Field("sign")String sign);

    /**
     * 发票管理--发票模板详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetInvoiceTempletDetail")
    Flowable<TicketModelDetailBean> getInvoiceTempletDetail(@Field("UserCode")String UserCode,
                                         @Field("BodyID")String BodyID,
                                         @Field("Timespan")String Timespan,
                                         @Field("InvoiceTempletID")String InvoiceTempletID,
                                         @Field("sign")String sign);


    /**
     * 新增机具绑定申请 列表数据
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetTerminalBindApplyList")
    Flowable<LiteApplyListBean> getTerminalBindApplyList(@Field("BodyID")String bodyID,
                                                         @Field("UserCode")String userCode,
                                                         @Field("Timespan")String timespan,
                                                         @Field("MerchantID")String merchantID,
                                                         @Field("sign")String signStr);

    /**
     * 申请绑定进度详情
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetTerminalBindApplyDetail")
    Flowable<LiteApplyDetail> getTerminalBindApplyDetail(@Field("BodyID")String bodyID,
                                                         @Field("UserCode")String userCode,
                                                         @Field("Timespan")String timespan,
                                                         @Field("TerminalBindApplyID")String terminalBindApplyID,
                                                         @Field("sign")String signStr);
    /**
     * 获取施工地址
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetInstallAddress")
    Flowable<InstallAddressBean> getInstallAddress(@Field("BodyID")String bodyID,
                                                                 @Field("UserCode")String userCode,
                                                                 @Field("Timespan")String timespan,
                                                                 @Field("MerchantID")String merchantID,
                                                                 @Field("sign")String signStr);

    /**
     * 获取微信认证二维码
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetWxAuthQrCode")
    Flowable<AuthBean> getWxAuthCode(@Field("BodyID")String bodyID,
                                                 @Field("UserCode")String userCode,
                                                 @Field("Timespan")String timespan,
                                                 @Field("MerchantID")String merchantID,
                                                 @Field("sign")String signStr);

    /**
     * 获取支付宝认证二维码
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetZfbAuthQrCode")
    Flowable<AuthBean> getZfbAuthCode(@Field("BodyID")String bodyID,
                                     @Field("UserCode")String userCode,
                                     @Field("Timespan")String timespan,
                                     @Field("MerchantID")String merchantID,
                                     @Field("sign")String signStr);
    /**
     * 获取终端CDKEY
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=GetTerminalCDKey")
    Flowable<CDKeyBean> getTerminalCDKey(@Field("BodyID")String bodyID,
                                        @Field("UserCode")String userCode,
                                        @Field("Timespan")String timespan,
                                        @Field("TerminalID")String TerminalID,
                                        @Field("sign")String signStr);
    /**
     * 解绑支付宝声贝码终端
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=UnbindAlipayTouchTerminal")
    Flowable<ResComBean> unbindAlipayTouchTerminal(@Field("BodyID")String bodyID,
                                                    @Field("UserCode")String userCode,
                                                    @Field("Timespan")String timespan,
                                                    @Field("TerminalID")String TerminalID,
                                                    @Field("sign")String signStr);
    /**
     * 撤销绑定申请
     */
    @FormUrlEncoded
    @Headers("url_name:user")
    @POST("Api/Comm.ashx?action=NewUnbindAlipayTouchTerminal")
    Flowable<ResComBean> newUnbindAlipayTouchTerminal(@Field("BodyID")String bodyID,
                                          @Field("UserCode")String userCode,
                                          @Field("Timespan")String timespan,
                                          @Field("TerminalBindApplyID")String TerminalBindApplyID,
                                          @Field("sign")String signStr);

    /**
     * APP首页统计信息
     */
    @FormUrlEncoded
    @POST("Api/Activity.ashx?action=HomePage")
    Flowable<ActHomeDataBean> getActHomeData(@Field("BodyID")String bodyID,
                                        @Field("UserCode")String userCode,
                                        @Field("Timespan")String timespan,
                                        @Field("sign")String signStr);
    /**
     * 获取已绑定终端列表
     */
    @FormUrlEncoded
    @POST("Api/Activity.ashx?action=TerminalManage")
    Flowable<ActBindTerminalBean> getActBindTerminal(@Field("BodyID")String bodyID,
                                     @Field("UserCode")String userCode,
                                     @Field("Timespan")String timespan,
                                     @Field("KeyWord")String KeyWord,
                                     @Field("StartPage")String StartPage,
                                     @Field("PageSize")String PageSize,
                                     @Field("sign")String signStr);

    /**
     * 获取未绑定终端列表
     */
    @FormUrlEncoded
    @POST("Api/Activity.ashx?action=UnBindTerminalManage")
    Flowable<ActBindTerminalBean> getActUnbindTerminal(@Field("BodyID")String bodyID,
                                                     @Field("UserCode")String userCode,
                                                     @Field("Timespan")String timespan,
                                                     @Field("KeyWord")String KeyWord,
                                                     @Field("StartPage")String StartPage,
                                                     @Field("PageSize")String PageSize,
                                                     @Field("sign")String signStr);

    /**
     * 获取活动商户信息
     */
    @FormUrlEncoded
    @POST("Api/Activity.ashx?action=MerchantInfo")
    Flowable<ActMercBean> actGetMercInfo(@Field("BodyID")String bodyID,
                                                   @Field("UserCode")String userCode,
                                                   @Field("KeyWord")String KeyWord,
                                                   @Field("StartPage")String StartPage,
                                                   @Field("PageSize")String PageSize,
                                                   @Field("Timespan")String Timespan,
                                                   @Field("sign")String signStr);
    /**
     * 获取活动商户交易订单信息
     */
    @FormUrlEncoded
    @POST("Api/Activity.ashx?action=TradeQuery")
    Flowable<ActOrderBean> actTradeQuery(@Field("UserCode")String userCode,
                                             @Field("Timespan")String timespan,
                                             @Field("BodyID")String bodyID,
                                             @Field("IsToday")String IsToday,
                                             @Field("IsYesterday")String IsYesterday,
                                             @Field("MerchantID")String MerchantID,
                                           @Field("CardType")String CardType,
                                           @Field("BeginDate")String BeginDate,
                                           @Field("EndDate")String EndDate,
                                           @Field("StartPage")String StartPage,
                                           @Field("PageSize")String PageSize,
                                             @Field("sign")String signStr);

    /**
     * 获取活动商户交易详情
     */
    @FormUrlEncoded
    @POST("Api/Activity.ashx?action=GetOrderDetail")
    Flowable<ActOrderDetailBean> actGetOrderDetailInfo(@Field("OrderID")String OrderID,
                                         @Field("OrderType")String OrderType,
                                         @Field("BodyID")String BodyID,
                                         @Field("UserCode")String userCode,
                                         @Field("Timespan")String timespan,
                                         @Field("sign")String signStr);
    /**
     * 活动信息提现 被点击时 的查询信息
     */
    @FormUrlEncoded
    @POST("Api/Activity.ashx?action=WithdrawPage")
    Flowable<ActWithdrawPageBean> actWithdrawPage(@Field("BodyID")String bodyID,
                                            @Field("UserCode")String userCode,
                                            @Field("Timespan")String timespan,
                                            @Field("WalletBodyID")String WalletBodyID,
                                            @Field("sign")String signStr);

    /**
     * 提现预览页面
     */
    @FormUrlEncoded
    @POST("Api/Activity.ashx?action=WithdrawPreview")
    Flowable<ActWithdrawPreviewBean> actWithdrawPreview(@Field("BodyID")String bodyID,
                                                  @Field("UserCode")String userCode,
                                                  @Field("Timespan")String timespan,
                                                  @Field("WalletBodyID")String WalletBodyID,
                                                        @Field("Money")String Money,
                                                  @Field("sign")String signStr);

    /**
     * 提现提交
     */
    @FormUrlEncoded
    @POST("Api/Activity.ashx?action=ConfirmWithdraw")
    Flowable<ActConfirmWithdrawBean> actConfirmWithdraw(@Field("BodyID")String bodyID,
                                                  @Field("UserCode")String userCode,
                                                  @Field("Timespan")String timespan,
                                                  @Field("WalletBodyID")String WalletBodyID,
                                                        @Field("Money")String Money,
                                                  @Field("sign")String signStr);

    /**
     * 获取卡类型
     */
    @FormUrlEncoded
    @POST("Api/Activity.ashx?action=GetCardType")
    Flowable<ActCardTypeBean> actCardType(@Field("BodyID")String bodyID,
                                                        @Field("UserCode")String userCode,
                                                        @Field("Timespan")String timespan,
                                                        @Field("sign")String signStr);

}
