/*
 * Forwards each merchant-entry request from the view to mModel and sends the single reply back to
 * one mView callback. Every method follows the same path. It passes its String arguments unchanged
 * and in order to the model method of the same name, and subscribes an RxSubscriber bound to
 * mContext. The decoded bean goes to the view in _onNext, and in _onError the message is shown as
 * a short toast. mModel, mView and mContext are not declared here, so they come from
 * MirBaseContract.Presenter and must be set before any method runs. Nothing is stored between
 * calls; each call opens its own subscription.
 */
package com.dravivan.merchant.enter.mvp.micro;

import android.util.Log;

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
import com.dravivan.merchant.utils.TimeUtils;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Failures never reach the view, because every _onError here only shows a toast. A screen waiting
 * on a callback gets nothing when a request fails, so it must not assume a reply always arrives.
 */
public class MirBasePresenter extends MirBaseContract.Presenter {
    /**
     * Loads the province list for ParentAreaID. Here, and in getCity and getDistrict, signStr
     * comes before ParentAreaID, unlike most methods where it is last. The model call keeps that
     * order, so callers must pass the arguments in the same order.
     */
    @Override
    public void getProvince(String bodyID, String userCode, String timespan, String
            signStr, String ParentAreaID) {
        mModel.getProvince(bodyID, userCode, timespan, signStr, ParentAreaID)
                .subscribe(new RxSubscriber<AreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        // getProvinceChannel reports to this same callback, so the view cannot
                        // tell from the callback alone which request produced the bean.
                        mView.onGetProvinceList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // The server or subscriber message is shown as is, and mView is not told
                        // about the failure.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Same shape and argument order as getProvince. The result goes to onGetCityList, which
     * getCityChannel also uses.
     */
    @Override
    public void getCity(String bodyID, String userCode, String timespan, String
            signStr, String ParentAreaID) {
        mModel.getCity(bodyID, userCode, timespan, signStr, ParentAreaID)
                .subscribe(new RxSubscriber<AreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        mView.onGetCityList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Same shape as getProvince. onGetDistrict is shared with getDistrictChannel, so both district
     * sources look alike to the view.
     */
    @Override
    public void getDistrict(String bodyID, String userCode, String timespan, String
            signStr, String ParentAreaID) {
        mModel.getDistrict(bodyID, userCode, timespan, signStr, ParentAreaID)
                .subscribe(new RxSubscriber<AreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        mView.onGetDistrict(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * This and both getBankList overloads are the only requests built with false as the second
     * RxSubscriber argument; every other request passes true. MerchantType, ChannelID, AccountType
     * and MerchantID are forwarded in that order, between timespan and signStr.
     */
    @Override
    public void getChannelType(String bodyID, String userCode, String timespan,
                               String MerchantType, String ChannelID, String AccountType, String
                                       MerchantID, String signStr) {
        mModel.getChannelType(bodyID, userCode, timespan, MerchantType,
                ChannelID, AccountType, MerchantID, signStr)
                .subscribe(new RxSubscriber<ChannelTypeBean>(mContext, false) {
                    @Override
                    protected void _onNext(ChannelTypeBean bean) {
                        mView.onGetChannelType(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }


    /**
     * Submits the first group of merchant fields: names, Mcc, the ProvinceID, CityID and CountyID
     * triple, addresses, contacts and several flags. All 27 String arguments are matched only by
     * position, so the model call must keep exactly this order. The presenter never calls
     * addMirSecond or addMirThird itself; the view gets onAddMirFirst and decides what runs next.
     */
    @Override
    public void addMirFirst(String bodyID, String userCode, String timespan, String
            BodyDetailType, String AgentID, String IntoChannelID, String OperationerID, String DockerID, String
                                    MerchantName, String MerchantShortName, String Mcc,
                            String ReceiptName, String ProvinceID, String CityID, String CountyID,
                            String
            DetailAddress,
                            String InstallAddress, String ContactPersonal, String ContactTelephone, String
                                    MerchantID, String Remark, String
            Source, String BankServiceID, String IsEContral, String Email,
                            String
            IsJoinBankActivity, String signStr) {
        mModel.addMirFirst(bodyID, userCode, timespan, BodyDetailType, AgentID,
                IntoChannelID, OperationerID, DockerID, MerchantName, MerchantShortName, Mcc,
                ReceiptName, ProvinceID, CityID, CountyID, DetailAddress, InstallAddress,
                ContactPersonal, ContactTelephone, MerchantID, Remark, Source,
                BankServiceID, IsEContral, Email, IsJoinBankActivity, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        // All three add steps reply with AddMerchantBean, each to its own
                        // callback. The view knows which step finished only by which method is
                        // called.
                        mView.onAddMirFirst(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Fetches the merchant for MerchantID as a MirMerchantBean. Apart from the common bodyID,
     * userCode, timespan and signStr, only the id is sent.
     */
    @Override
    public void getMirMerchantInfo(String bodyID, String userCode, String timespan,
                                   String MerchantID, String signStr) {
        mModel.getMirMerchantInfo(bodyID, userCode, timespan, MerchantID, signStr)
                .subscribe(new RxSubscriber<MirMerchantBean>(mContext, true) {
                    @Override
                    protected void _onNext(MirMerchantBean bean) {
                        mView.onGetMirMerchantInfo(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Searches banks by keyword. This overload and the next differ only in channelID, which the
     * model receives between keyword and signStr.
     */
    @Override
    public void getBankList(String bodyID, String userCode, String timespan, String
            keyword, String signStr) {
        mModel.getBankList(bodyID, userCode, timespan, keyword, signStr)
                .subscribe(new RxSubscriber<BankBean>(mContext, false) {
                    @Override
                    protected void _onNext(BankBean bean) {
                        // onGetBankList is also the target of the overload that takes channelID.
                        mView.onGetBankList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * channelID is forwarded without any check. A null or empty value is not redirected to the
     * overload without channelID; it goes to the model as given.
     */
    @Override
    public void getBankList(String bodyID, String userCode, String timespan, String
            keyword, String channelID, String signStr) {
        mModel.getBankList(bodyID, userCode, timespan, keyword, channelID, signStr)
                .subscribe(new RxSubscriber<BankBean>(mContext, false) {
                    @Override
                    protected void _onNext(BankBean bean) {
                        mView.onGetBankList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Second add step: the settlement account and the settling person's certificate data for
     * MerchantID, sent as 14 positional Strings. The ID card begin and expire times are not parsed
     * or range-checked here, so any format check must happen before this call.
     */
    @Override
    public void addMirSecond(String bodyID, String userCode, String timespan, String
            MerchantID, String AccountNumber, String AccountName, String BankID, String
                                     BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerType,
                             String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime, String
            signStr) {
        mModel.addMirSecond(bodyID, userCode, timespan, MerchantID, AccountNumber, AccountName,
                BankID, BranchBankID, SettlePersonalContactNumber, SettlePersonalCerType, SettlePersonalCerID, SettlePersonalIDCardBeginTime,
                SettlePersonalIDCardExpireTime, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        mView.onAddMirSecond(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Flags and rates go to the model as text with no numeric conversion here. For example, a rate
     * typed as "0.38" reaches mModel.addMirThird as exactly that string, and an empty field is
     * sent empty.
     */
    @Override
    public void addMirThird(String bodyID, String userCode, String timespan, String
            MerchantID, String PosFlag, String ScanFlag, String SettleMode,
                            String YSQFlag, String UnionPayFlag, String
                                    ECnyFlag, String DebitRate, String
            DebitLimit, String CreditRate, String DoubleDebitRate, String DoubleCreditRate, String
            WechatRate, String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit,
                            String UnionPay1000UpCreditRate, String UnionPay1000DownDebit, String
            UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit, String ProductRate, String signStr) {
        // All 25 parameters are Strings, so a swapped pair still compiles and is sent in the wrong
        // field. Keep this order identical to mModel.addMirThird.
        mModel.addMirThird(bodyID, userCode, timespan, MerchantID, PosFlag,
                ScanFlag, SettleMode, YSQFlag, UnionPayFlag,
                ECnyFlag, DebitRate, DebitLimit, CreditRate,
                DoubleDebitRate, DoubleCreditRate, WechatRate, AliRate, UnionPay1000UpDebit,
                UnionPay1000UpDebitLimit, UnionPay1000UpCreditRate, UnionPay1000DownDebit,
                UnionPay1000DownCreditRate, UnionPay1000DownDebitLimit, ProductRate, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        mView.onAddMirThird(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Five lookups here decode a BankServerBean: getCenterBank, getBank, getBankService4Province,
     * getBankService4City and getBranchBank. For the view, the only difference between their
     * results is which callback fires. This one reports to onCenterBank.
     */
    @Override
    public void getCenterBank(String bodyID, String userCode, String timespan, String
            bankID, String signStr) {
        mModel.getCenterBank(bodyID, userCode, timespan, bankID, signStr)
                .subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
                    @Override
                    protected void _onNext(BankServerBean bean) {
                        mView.onCenterBank(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Takes the same five arguments as getCenterBank, so only the model method chosen decides what
     * comes back. The result goes to onBank.
     */
    @Override
    public void getBank(String bodyID, String userCode, String timespan, String
            bankID, String signStr) {
        mModel.getBank(bodyID, userCode, timespan, bankID, signStr)
                .subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
                    @Override
                    protected void _onNext(BankServerBean bean) {
                        mView.onBank(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Province-level lookup for bankID. The city-level variant below takes an extra pid, but
     * otherwise matches this one.
     */
    @Override
    public void getBankService4Province(String bodyID, String userCode, String timespan,
                                        String bankID, String signStr) {
        mModel.getBankService4Province(bodyID, userCode, timespan, bankID,
                signStr)
                .subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
                    @Override
                    protected void _onNext(BankServerBean bean) {
                        mView.onGetBankService4Province(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Its result goes to onGetBankService4City and no other callback, even though the bean type is
     * the same as in the province lookup.
     */
    @Override
    public void getBankService4City(String bodyID, String userCode, String timespan,
                                    String bankID, String pid, String
                                            signStr) {
        // bankID is forwarded before pid. Both are Strings, so their order must
        // match mModel.getBankService4City.
        mModel.getBankService4City(bodyID, userCode, timespan, bankID, pid,
                signStr)
                .subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
                    @Override
                    protected void _onNext(BankServerBean bean) {
                        mView.onGetBankService4City(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Same five arguments as getBank. The result goes to onBranchBank.
     */
    @Override
    public void getBranchBank(String bodyID, String userCode, String timespan, String
            bankID, String signStr) {
        mModel.getBranchBank(bodyID, userCode, timespan, bankID, signStr)
                .subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
                    @Override
                    protected void _onNext(BankServerBean bean) {
                        mView.onBranchBank(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * The only request here that gives RxSubscriber a third, message argument. It is also the only
     * one whose _onNext checks mView for null before using it.
     */
    @Override
    public void upLoadPic(String bodyID, String userCode, String timespan, String
            merchantID, String imageType, String imageBase64, String imageID, String signStr) {
        // imageBase64 must not be null. length() is called before the request is built, so a null
        // imageBase64 throws here and nothing is sent. The logged size is the character count of
        // the string as passed in.
        Log.e("TAG","imageSize="+imageBase64.length());
        mModel.upLoadPic(bodyID, userCode, timespan, merchantID, imageType, imageBase64,
                imageID, signStr)
                .subscribe(new RxSubscriber<UploadPicBean>(mContext, true,"上传中，请稍候") {
                    @Override
                    protected void _onNext(UploadPicBean bean) {
                        // When mView is null the bean is dropped without notice. The log line
                        // below still runs, so a log entry does not prove the view was updated.
                        if (mView!=null){
                            mView.onUploadPic(bean);
                        }
                        Log.e("BMP", "<<<<<<<<upLoadPic,time=" + TimeUtils.GetNowTime());
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                        // Writes the same text as the success path, so the log alone cannot tell a
                        // finished upload from a failed one; only the toast differs.
                        Log.e("BMP", "<<<<<<<<upLoadPic,time=" + TimeUtils.GetNowTime());
                    }
                });
    }

    /**
     * Here merchantID comes before timespan, while every other method in this class has timespan
     * third. The model call repeats this order, so positional callers must follow it exactly.
     */
    @Override
    public void deleteAptitude(String bodyID, String userCode, String merchantID, String
            timespan, String aptitudeID, String signStr) {
        mModel.deleteAptitude(bodyID, userCode, merchantID, timespan, aptitudeID, signStr)
                .subscribe(new RxSubscriber<DeleteBean>(mContext, true) {
                    @Override
                    protected void _onNext(DeleteBean bean) {
                        // The DeleteBean is passed on unchecked, so the view is the one that
                        // decides whether the removal took effect.
                        mView.onDeleteAptitude(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Channel-specific form of getProvince. ChannelID is inserted between signStr and
     * ParentAreaID, and the result goes to the same onGetProvinceList.
     */
    @Override
    public void getProvinceChannel(String bodyID, String userCode, String timespan,
                                   String signStr, String ChannelID, String ParentAreaID) {
        mModel.getProvinceChannel(bodyID, userCode, timespan, signStr, ChannelID,
                ParentAreaID)
                .subscribe(new RxSubscriber<AreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        mView.onGetProvinceList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Adds ChannelID in the same position as getProvinceChannel. The result lands in
     * onGetCityList, shared with getCity.
     */
    @Override
    public void getCityChannel(String bodyID, String userCode, String timespan, String
            signStr, String ChannelID, String ParentAreaID) {
        mModel.getCityChannel(bodyID, userCode, timespan, signStr, ChannelID, ParentAreaID)
                .subscribe(new RxSubscriber<AreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        mView.onGetCityList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Adds ChannelID in the same position as the other channel area calls. The result goes to
     * onGetDistrict, shared with getDistrict.
     */
    @Override
    public void getDistrictChannel(String bodyID, String userCode, String timespan, String
            signStr, String ChannelID, String ParentAreaID) {
        mModel.getDistrictChannel(bodyID, userCode, timespan, signStr, ChannelID,
                ParentAreaID)
                .subscribe(new RxSubscriber<AreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        mView.onGetDistrict(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Returns channels with rates for agentID as a ChannelAndRateBean. Flag is forwarded untouched
     * and is not read here.
     */
    @Override
    public void getAgentChannel(String bodyID, String userCode, String timespan, String
            agentID, String Flag, String signStr) {
        mModel.getAgentChannel(bodyID, userCode, timespan, agentID, Flag,
                signStr)
                .subscribe(new RxSubscriber<ChannelAndRateBean>(mContext, true) {
                    @Override
                    protected void _onNext(ChannelAndRateBean bean) {
                        mView.onGetAgentChannel(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Loads one rate template by agentRateTemplateID and hands the RateTempDetailBean to
     * onGetRateTempDetail without inspecting it.
     */
    @Override
    public void getRateTempDetail(String bodyID, String userCode, String timespan, String
            agentRateTemplateID, String signStr) {
        mModel.getRateTempDetail(bodyID, userCode, timespan, agentRateTemplateID, signStr)
                .subscribe(new RxSubscriber<RateTempDetailBean>(mContext, true) {
                    @Override
                    protected void _onNext(RateTempDetailBean bean) {
                        mView.onGetRateTempDetail(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getNotJoinBankActivity(String bodyID, String userCode, String timespan,
                                       String agentID, String channelId, String Flag,
                                       String signStr) {
        // getNotJoinBankActivity and getJoinBankActivity both return a ChannelBean but report to
        // separate view callbacks. The join variant forwards cityID as an extra argument after
        // channelId.
        mModel.getNotJoinBankActivity(bodyID, userCode, timespan, agentID,
                channelId, Flag, signStr)
                .subscribe(new RxSubscriber<ChannelBean>(mContext, true) {
                    @Override
                    protected void _onNext(ChannelBean bean) {
                        // This callback is reached only from the not-join request; the join
                        // request below has its own.
                        mView.onGetNotJoinBankActivity(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }


    /**
     * cityID sits between channelId and Flag. All three are Strings, so swapping any two of them
     * still compiles but sends wrong values.
     */
    @Override
    public void getJoinBankActivity(String bodyID, String userCode, String timespan,
                                    String agentID, String channelId, String cityID,
                                    String Flag, String signStr) {
        mModel.getJoinBankActivity(bodyID, userCode, timespan, agentID, channelId,
                cityID, Flag, signStr)
                .subscribe(new RxSubscriber<ChannelBean>(mContext, true) {
                    @Override
                    protected void _onNext(ChannelBean bean) {
                        mView.onGetJoinBankActivity(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Same toast-only handling as every other request; onGetJoinBankActivity
                        // is not called on failure.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
