package com.dravivan.merchant.enter.mvp.company;

import android.util.Log;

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
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Every method follows one pattern: it forwards its arguments to mModel in the order received and
 * subscribes. On success it hands the bean to exactly one mView callback. On failure it only shows
 * the message as a short toast, and no mView callback fires. A view waiting on a callback
 * therefore gets nothing when a request fails. mModel, mView and mContext are inherited from
 * MerchantBaseContract.Presenter and must be set before any method here is called.
 */
public class MerchantBasePresenter extends MerchantBaseContract.Presenter {


    @Override
    public void getProvince(String channelId,String token, String sign, String timestamp, String versionNo) {
        // channelId comes before token in this method and in getCity and getDistrict, while most
        // other methods start with token. All parameters are Strings, so passing them in the wrong
        // order compiles and sends wrong values.
        mModel.getProvince(channelId,token,sign,timestamp,versionNo).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
            @Override
            protected void _onNext(AreaBean bean) {
                mView.onGetProvinceList( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getProvinceChannel(String channelType ,String groupId ,String token, String sign, String timestamp, String versionNo) {
        // This reuses onGetProvinceList, the same callback as getProvince. The channel and
        // non-channel province lists are indistinguishable once they reach the view.
        mModel.getProvinceChannel(channelType,groupId,token,sign,timestamp,versionNo).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
            @Override
            protected void _onNext(AreaBean bean) {
                mView.onGetProvinceList( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getCity(String channelId,String token, String sign, String timestamp, String versionNo) {
        mModel.getCity(channelId,token,sign,timestamp,versionNo).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
            @Override
            protected void _onNext(AreaBean bean) {
                mView.onGetCityList( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getCityChannel(String channelType ,String groupId ,String token, String sign, String timestamp, String versionNo) {
        // This shares onGetCityList with getCity, so the view receives both kinds of city result
        // through one callback.
        mModel.getCityChannel(channelType,groupId,token,sign,timestamp,versionNo).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
            @Override
            protected void _onNext(AreaBean bean) {
                mView.onGetCityList( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getDistrict(String channelId,String token, String sign, String timestamp, String versionNo) {
        mModel.getDistrict(channelId,token,sign,timestamp,versionNo).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
            @Override
            protected void _onNext(AreaBean bean) {
                mView.onGetDistrict( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getDistrictChannel(String channelType ,String groupId ,String token, String sign, String timestamp, String versionNo) {
        // This shares onGetDistrict with getDistrict, so results from both requests arrive through
        // one callback.
        mModel.getDistrictChannel(channelType,groupId,token,sign,timestamp,versionNo).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
            @Override
            protected void _onNext(AreaBean bean) {
                mView.onGetDistrict( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Both getBankList overloads take only Strings and differ only in count: five parameters here,
     * six in the channel variant. A call that drops or adds one argument silently switches to the
     * other endpoint instead of failing to compile.
     */
    @Override
    public void getBankList(String lineNum,String token, String sign, String timestamp, String versionNo) {
        // This and the other getBankList overload, plus getChannelType, pass false as
        // RxSubscriber's second argument. Every other call passes true, so keep this flag as it is
        // when copying one of these methods.
        mModel.getBankList(lineNum,token,sign,timestamp,versionNo).subscribe(new RxSubscriber<BankBean>(mContext,false) {
            @Override
            protected void _onNext(BankBean bean) {
                mView.onGetBankList( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getBranchBankList(String cityId,String bankName,String token, String sign, String timestamp, String versionNo) {
        mModel.getBranchBankList(cityId,bankName,token,sign,timestamp,versionNo).subscribe(new RxSubscriber<BranchBankBean>(mContext,true) {
            @Override
            protected void _onNext(BranchBankBean bean) {
                mView.onGetBranchBankList( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Both this overload and the lineNum one report through onGetBankList, so the view cannot tell
     * which request a result came from. If both are in flight, the later response overwrites the
     * earlier one.
     */
    @Override
    public void getBankList(String channelType ,String groupId ,String token, String sign, String timestamp, String versionNo) {
        mModel.getBankList(channelType,groupId,token,sign,timestamp,versionNo).subscribe(new RxSubscriber<BankBean>(mContext,false) {
            @Override
            protected void _onNext(BankBean bean) {
                mView.onGetBankList( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * This is the seven-parameter form, with channelType and groupId in place of cityId. It shares
     * onGetBranchBankList with the six-parameter overload, so results from both arrive at the same
     * callback.
     */
    @Override
    public void getBranchBankList(String channelType ,String groupId ,String bankName,String token, String sign, String timestamp, String versionNo) {
        mModel.getBranchBankList(channelType,groupId,bankName,token,sign,timestamp,versionNo).subscribe(new RxSubscriber<BranchBankBean>(mContext,true) {
            @Override
            protected void _onNext(BranchBankBean bean) {
                mView.onGetBranchBankList( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void upLoadPic(String token, String sign, String timestamp, String versionNo, String merchantId, String imageSize, String typeId, String channelType) {
        // This dereferences imageSize before any request is built, so a null imageSize throws here
        // and nothing is uploaded. Only the string's length is logged, not its content.
        Log.e("TAG","imageSize="+imageSize.length());
        // Unlike the other calls, this one passes a third argument to RxSubscriber: the text
        // "上传中,请稍候", which means "uploading, please wait".
        mModel.upLoadPic(token,sign,timestamp,versionNo,merchantId,imageSize,typeId,channelType).subscribe(new RxSubscriber<UploadPicBean>(mContext,true,"上传中,请稍候") {
            @Override
            protected void _onNext(UploadPicBean bean) {
                mView.onUploadPic( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getCompanyMerchantInfo(String token, String sign, String timestamp, String versionNo, String merchantId) {
        mModel.getCompanyMerchantInfo(token,sign,timestamp,versionNo,merchantId).subscribe(new RxSubscriber<CompanyBean>(mContext,true) {
            @Override
            protected void _onNext(CompanyBean bean) {
                mView.onGetCompanyMerchantInfo( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * This is the first of four company steps. Its 22 String parameters reach mModel in the exact
     * order declared, so swapping two of them still compiles but sends values under the wrong
     * names.
     */
    @Override
    public void addCompanyFirst(String token, String sign, String timestamp, String versionNo, String merchantId, String merchantName, String merchantDetails, String channelShortName, String channelFullName, String merchantmobile, String merchantphone, String fax, String emcontacts, String emcontactnumber, String uuid, String merchantDescription, String legalPerson, String legalphone, String idcardType, String idcardno, String idcardaddress,String idcardendtime) {
        mModel.addCompanyFirst(token,sign,timestamp,versionNo,merchantId,merchantName,merchantDetails,channelShortName,channelFullName,merchantmobile,merchantphone,fax,emcontacts,emcontactnumber,uuid,merchantDescription,legalPerson,legalphone,idcardType,idcardno,idcardaddress,idcardendtime).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                mView.onAddCompanyFirst( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * This is step two. It forwards the address, MCC and settlement-account fields positionally,
     * in the same order as mModel.addCompanySecond expects.
     */
    @Override
    public void addCompanySecond(String token, String sign, String timestamp, String versionNo, String merchantId, String merProvinceId, String merCityId, String merDistId, String merAddress, String merMcc, String acccardtype, String acconame, String accoaccno, String accobankname, String accocardproid, String accocardcityid, String accocardbankprobranid, String accocardbankcitbranid) {
        mModel.addCompanySecond(token,sign,timestamp,versionNo,merchantId,merProvinceId,merCityId,merDistId,merAddress,merMcc,acccardtype,acconame,accoaccno,accobankname,accocardproid,accocardcityid,accocardbankprobranid,accocardbankcitbranid).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                mView.onAddCompanySecond( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Unlike the other three steps, this one takes no merchantId parameter. Its fields are
     * forwarded positionally, so the order must match mModel.addCompanyThird.
     */
    @Override
    public void addCompanyThird(String token, String sign, String timestamp, String versionNo, String refereralId, String recommendername, String recommendermobile, String divert, String memberId, String branch, String channelId, String documentNotes, String protocolNo, String status, String nextOperationRequestId, String merRate, String merAdditional, String merResidence) {
        mModel.addCompanyThird(token,sign,timestamp,versionNo,refereralId,recommendername,recommendermobile,divert,memberId,branch,channelId,documentNotes,protocolNo,status,nextOperationRequestId,merRate,merAdditional,merResidence).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                mView.onAddCompanyThird( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * This is step four, with 25 String parameters passed straight through in declared order. Two
     * of them, merchantBuslicensePic and merchantTaxLicensePic, are sent as plain Strings like the
     * rest.
     */
    @Override
    public void addCompanyFourth(String token, String sign, String timestamp, String versionNo, String merchantId, String nature, String merTradeName, String industry, String licenseNo, String mngCertIssuedOrganization, String mngCertExpires, String mercchantRegisteraddr, String businessScope, String taxRegisterNo, String taxRegisteraddr,String merchantBuslicensePic, String legalPersonNo, String corporateNoValidity, String email, String orgNo, String orgNoExpires, String merchantBankName, String merchantBank,  String merchantRegisteraddrnew, String merchantTaxLicensePic) {
        mModel.addCompanyFourth(token,sign,timestamp,versionNo,merchantId,nature,merTradeName,industry,licenseNo,mngCertIssuedOrganization,mngCertExpires,mercchantRegisteraddr,businessScope,taxRegisterNo,taxRegisteraddr,merchantBuslicensePic,legalPersonNo,corporateNoValidity,email,orgNo,orgNoExpires,merchantBankName,merchantBank,merchantRegisteraddrnew,merchantTaxLicensePic).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                mView.onAddCompanyFourth( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getChannelType(String referralId, String token, String sign, String timestamp, String versionNo, String linenum, String merProvinceIdValue, String merCityIdValue) {
        // The lookup is keyed by referralId, linenum and the province and city values. All of them
        // are forwarded in the order mModel.getChannelType declares.
        mModel.getChannelType(referralId,token,sign,timestamp,versionNo,linenum,merProvinceIdValue,merCityIdValue).subscribe(new RxSubscriber<ChannelTypeBean>(mContext,false) {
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
    public void deleteAptitude(String userName, String token, String sign, String timestamp, String versionNo, String type) {
        // deleteAptitude passes the response to onDeleteAptitude whatever its contents. Any check
        // on whether the delete took effect is left to the view.
        mModel.deleteAptitude(userName,token,sign,timestamp,versionNo,type).subscribe(new RxSubscriber<DeleteBean>(mContext,true) {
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
    public void getAgentChannel(String lineNum, String token, String sign, String timestamp, String versionNo, String agentId) {
        mModel.getAgentChannel(lineNum,token,sign,timestamp,versionNo,agentId).subscribe(new RxSubscriber<ChannelAndRateBean>(mContext,true) {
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

    @Override
    public void getRateTempDetail(String userName, String token, String sign, String timestamp, String versionNo) {
        mModel.getRateTempDetail(userName,token,sign,timestamp,versionNo).subscribe(new RxSubscriber<RateTempDetailBean>(mContext,true) {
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

    /**
     * The five BankServerBean lookups here and below all share one bean type. Each one reports
     * through its own callback: onCenterBank, onBank, onGetBankService4Province,
     * onGetBankService4City and onBranchBank.
     */
    @Override
    public void getCenterBank(String token, String sign, String timestamp, String versionNo, String centerBankId) {
        mModel.getCenterBank(token,sign,timestamp,versionNo,centerBankId).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
            @Override
            protected void _onNext(BankServerBean bean) {
                mView.onCenterBank( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getBank(String token, String sign, String timestamp, String versionNo, String bank) {
        mModel.getBank(token,sign,timestamp,versionNo,bank).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
            @Override
            protected void _onNext(BankServerBean bean) {
                mView.onBank( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getBankService4Province(String token, String sign, String timestamp, String versionNo, String provinceId) {
        mModel.getBankService4Province(token,sign,timestamp,versionNo,provinceId).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
            @Override
            protected void _onNext(BankServerBean bean) {
                mView.onGetBankService4Province( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Here bankNo comes before token and city comes last, unlike the other bank-service lookups,
     * which start with token. Keep the order in step with mModel.getBankService4City.
     */
    @Override
    public void getBankService4City(String bankNo, String token, String sign, String timestamp, String versionNo, String city) {
        mModel.getBankService4City(bankNo,token,sign,timestamp,versionNo,city).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
            @Override
            protected void _onNext(BankServerBean bean) {
                mView.onGetBankService4City( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getBranchBank(String token, String sign, String timestamp, String versionNo, String branchBank) {
        mModel.getBranchBank(token,sign,timestamp,versionNo,branchBank).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
            @Override
            protected void _onNext(BankServerBean bean) {
                mView.onBranchBank( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getNotJoinBankActivity(String token, String sign, String timestamp, String versionNo, String activityType, String channelType ,String groupId) {
        mModel.getNotJoinBankActivity(token,sign,timestamp,versionNo, activityType,channelType,groupId).subscribe(new RxSubscriber<ChannelBean>(mContext,true) {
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

    /**
     * This differs from getNotJoinBankActivity only in the leading userId. Both return a
     * ChannelBean but report through separate callbacks.
     */
    @Override
    public void getJoinBankActivity(String userId, String token, String sign, String timestamp, String versionNo, String activityType, String channelType ,String groupId) {
        mModel.getJoinBankActivity(userId,token,sign,timestamp,versionNo, activityType,channelType,groupId).subscribe(new RxSubscriber<ChannelBean>(mContext,true) {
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
