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
 * Every request follows one pattern: forward the arguments unchanged to mModel, hand a successful
 * result to one mView callback, and show the error message as a short toast. Several requests
 * share a view callback, so the view cannot always tell which request a result came from.
 */
public class MirBasePresenter extends MirBaseContract.Presenter {
    @Override
    public void getProvince(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String mobile) {
        mModel.getProvince(appSource, appTimestamp, appToken, appVersionCode, mobile)
                .subscribe(new RxSubscriber<AreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        // This callback also receives the results of getProvinceChannel.
                        mView.onGetProvinceList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure the view gets no callback, only the toast. Any state the view
                        // set up while waiting for this result stays as it was.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getCity(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String city) {
        mModel.getCity(appSource, appTimestamp, appToken, appVersionCode, city)
                .subscribe(new RxSubscriber<AreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        // This callback also receives the results of getCityChannel.
                        mView.onGetCityList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getDistrict(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String county) {
        mModel.getDistrict(appSource, appTimestamp, appToken, appVersionCode, county)
                .subscribe(new RxSubscriber<AreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        // This callback also receives the results of getDistrictChannel.
                        mView.onGetDistrict(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getChannelType(String mctClassCode, String appSource, String appTimestamp,
                               String appToken, String appVersionCode, String mobile, String
                                       mctFullName, String mctType) {
        // getChannelType and both getBankList overloads build RxSubscriber with false. Every other
        // request in this class passes true.
        mModel.getChannelType(mctClassCode, appSource, appTimestamp, appToken,
                appVersionCode, mobile, mctFullName, mctType)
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


    @Override
    public void addMirFirst(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String mctType, String source, String agentNo, String mobile, String
                                    hospitalNo, String mctCategoryCode, String mctFullName,
                            String mctShortName, String province, String city, String district,
                            String
            mctIndustry,
                            String mctPay, String organName, String wxChannelCode, String
                                    aliChannelCode, String wxMerRate, String
            wxSettleAmount, String aliSettleAmount, String aliMerRate, String userName,
                            String
            openId, String invitationCode) {
        // All 27 arguments are Strings passed by position. Any reordering must match
        // mModel.addMirFirst exactly, since the compiler cannot catch a swapped pair.
        mModel.addMirFirst(appSource, appTimestamp, appToken, appVersionCode, mctType,
                source, agentNo, mobile, hospitalNo, mctCategoryCode, mctFullName,
                mctShortName, province, city, district, mctIndustry, mctPay,
                organName, wxChannelCode, aliChannelCode, wxMerRate, wxSettleAmount,
                aliSettleAmount, aliMerRate, userName, openId, invitationCode)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        mView.onAddMirFirst(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed add step only shows a toast. onAddMirFirst is not called, so
                        // the view cannot move on from this step on an error.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getMirMerchantInfo(String appSource, String appTimestamp, String appToken,
                                   String appVersionCode, String mobile) {
        mModel.getMirMerchantInfo(appSource, appTimestamp, appToken, appVersionCode, mobile)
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

    @Override
    public void getBankList(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String content) {
        mModel.getBankList(appSource, appTimestamp, appToken, appVersionCode, content)
                .subscribe(new RxSubscriber<BankBean>(mContext, false) {
                    @Override
                    protected void _onNext(BankBean bean) {
                        // onGetBankList is also the target of the overload that takes mobile and
                        // wechatFirst.
                        mView.onGetBankList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getBankList(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String mobile, String wechatFirst) {
        // This overload also delivers to onGetBankList. A view that starts both overloads receives
        // both results through one callback.
        mModel.getBankList(appSource, appTimestamp, appToken, appVersionCode, mobile, wechatFirst)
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

    @Override
    public void addMirSecond(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String mobile, String mctNo, String mctAccountName, String
                                     mctAccountNo, String mctAccountType, String mctBankName,
                             String clearType, String aliClearNo, String mctPerIdValidFrom, String
            mctPerIdValidEnd) {
        // The 14 String arguments are positional, as in the other add steps, so they must stay
        // aligned with mModel.addMirSecond.
        mModel.addMirSecond(appSource, appTimestamp, appToken, appVersionCode, mobile, mctNo,
                mctAccountName, mctAccountNo, mctAccountType, mctBankName, clearType, aliClearNo,
                mctPerIdValidFrom, mctPerIdValidEnd)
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

    @Override
    public void addMirThird(String merchNo, String email, String companyAddress, String
            companyLegal, String companyCertificate, String businessLicence, String entityLicence,
                            String certificateName, String certificateFrontUrl, String
                                    certificateReverseUrl, String certificateValidFrom, String
            certificateValidEnd, String appSource, String appTimestamp, String appToken, String
            appVersionCode, String mobile, String companyLegalUrl, String companyCertificateUrl,
                            String certificateHoldName, String customerServicePhone, String
            customerServiceWx, String pic1, String pic2, String pic3) {
        // The order here does not follow the other methods: merchNo comes first and the app*
        // session fields sit in the middle. All 25 parameters are Strings, so a swapped pair still
        // compiles and is sent in the wrong field. Keep this order identical to
        // mModel.addMirThird.
        mModel.addMirThird(merchNo, email, companyAddress, companyLegal, companyCertificate,
                businessLicence, entityLicence, certificateName, certificateFrontUrl,
                certificateReverseUrl, certificateValidFrom, certificateValidEnd, appSource,
                appTimestamp, appToken, appVersionCode, mobile, companyLegalUrl,
                companyCertificateUrl, certificateHoldName, customerServicePhone,
                customerServiceWx, pic1, pic2, pic3)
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

    @Override
    public void getCenterBank(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String registerMobile) {
        mModel.getCenterBank(appSource, appTimestamp, appToken, appVersionCode, registerMobile)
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

    @Override
    public void getBank(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String parentCode) {
        mModel.getBank(appSource, appTimestamp, appToken, appVersionCode, parentCode)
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

    @Override
    public void getBankService4Province(String appSource, String appTimestamp, String appToken,
                                        String appVersionCode, String registerMobile) {
        mModel.getBankService4Province(appSource, appTimestamp, appToken, appVersionCode,
                registerMobile)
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

    @Override
    public void getBankService4City(String appSource, String appTimestamp, String appToken,
                                    String appVersionCode, String cnapsCode, String
                                            registerMobile) {
        // cnapsCode is forwarded before registerMobile. Both are Strings, so their order must
        // match mModel.getBankService4City.
        mModel.getBankService4City(appSource, appTimestamp, appToken, appVersionCode, cnapsCode,
                registerMobile)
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

    @Override
    public void getBranchBank(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String registerMobile) {
        mModel.getBranchBank(appSource, appTimestamp, appToken, appVersionCode, registerMobile)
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

    @Override
    public void upLoadPic(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String mobile, String image, String extendName, String name) {
        // image must not be null. length() is called before the request is built, so a null image
        // throws here and nothing is sent. The logged size is the character count of the string as
        // passed in.
        Log.e("TAG","imageSize="+image.length());
        // Unlike the other calls, this one gives RxSubscriber a wait text ("Uploading, please
        // wait") as a third argument, besides the context and the flag.
        mModel.upLoadPic(appSource, appTimestamp, appToken, appVersionCode, mobile, image,
                extendName, name)
                .subscribe(new RxSubscriber<UploadPicBean>(mContext, true,"上传中，请稍候") {
                    @Override
                    protected void _onNext(UploadPicBean bean) {
                        // This is the only callback in the class that checks mView for null before
                        // using it. Every other _onNext here calls mView directly when its result
                        // arrives.
                        if (mView!=null){
                            mView.onUploadPic(bean);
                        }
                        // The timestamp is logged in both _onNext and _onError under the same tag.
                        // That way every finished upload leaves one line, whether it succeeded or
                        // failed.
                        Log.e("BMP", "<<<<<<<<upLoadPic,time=" + TimeUtils.GetNowTime());
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                        Log.e("BMP", "<<<<<<<<upLoadPic,time=" + TimeUtils.GetNowTime());
                    }
                });
    }

    @Override
    public void deleteAptitude(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String mobile, String guid) {
        mModel.deleteAptitude(appSource, appTimestamp, appToken, appVersionCode, mobile, guid)
                .subscribe(new RxSubscriber<DeleteBean>(mContext, true) {
                    @Override
                    protected void _onNext(DeleteBean bean) {
                        mView.onDeleteAptitude(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getProvinceChannel(String appSource, String appTimestamp, String appToken,
                                   String appVersionCode, String province, String mobile) {
        mModel.getProvinceChannel(appSource, appTimestamp, appToken, appVersionCode, province,
                mobile)
                .subscribe(new RxSubscriber<AreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        // The result goes to onGetProvinceList, the same callback getProvince
                        // uses. If both requests are outstanding, the view gets both lists through
                        // one method in whatever order they arrive.
                        mView.onGetProvinceList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getCityChannel(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String city, String mobile) {
        mModel.getCityChannel(appSource, appTimestamp, appToken, appVersionCode, city, mobile)
                .subscribe(new RxSubscriber<AreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        // The result shares onGetCityList with getCity, so the view cannot tell
                        // the two sources apart.
                        mView.onGetCityList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getDistrictChannel(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String county, String mobile) {
        mModel.getDistrictChannel(appSource, appTimestamp, appToken, appVersionCode, county,
                mobile)
                .subscribe(new RxSubscriber<AreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        // The result shares onGetDistrict with getDistrict, so the view cannot
                        // tell the two sources apart.
                        mView.onGetDistrict(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getAgentChannel(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String mobile, String mctClassCode) {
        mModel.getAgentChannel(appSource, appTimestamp, appToken, appVersionCode, mobile,
                mctClassCode)
                .subscribe(new RxSubscriber<ChannelAndRateBean>(mContext, true) {
                    @Override
                    protected void _onNext(ChannelAndRateBean bean) {
                        // The ChannelAndRateBean result is passed to the view as received; nothing
                        // here reads or filters it.
                        mView.onGetAgentChannel(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void getRateTempDetail(String appSource, String appTimestamp, String appToken, String
            appVersionCode, String mobile) {
        mModel.getRateTempDetail(appSource, appTimestamp, appToken, appVersionCode, mobile)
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
    public void getNotJoinBankActivity(String appSource, String appTimestamp, String appToken,
                                       String appVersionCode, String mobile, String mctClassCode,
                                       String channelCode) {
        // getNotJoinBankActivity and getJoinBankActivity both return a ChannelBean but report to
        // separate view callbacks. The join variant forwards agentNo as an extra last argument.
        mModel.getNotJoinBankActivity(appSource, appTimestamp, appToken, appVersionCode,
                mobile, mctClassCode, channelCode)
                .subscribe(new RxSubscriber<ChannelBean>(mContext, true) {
                    @Override
                    protected void _onNext(ChannelBean bean) {
                        mView.onGetNotJoinBankActivity(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }


    @Override
    public void getJoinBankActivity(String appSource, String appTimestamp, String appToken,
                                    String appVersionCode, String mobile, String mctClassCode,
                                    String channelCode, String agentNo) {
        mModel.getJoinBankActivity(appSource, appTimestamp, appToken, appVersionCode, mobile,
                mctClassCode, channelCode, agentNo)
                .subscribe(new RxSubscriber<ChannelBean>(mContext, true) {
                    @Override
                    protected void _onNext(ChannelBean bean) {
                        mView.onGetJoinBankActivity(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
