/*
 * Turns each merchant-entry request from the screen into a call on the inherited mModel, then
 * routes the reply back to the inherited mView. Every method follows the same path. It forwards
 * its String arguments unchanged to the model method of the same name and subscribes an
 * RxSubscriber built on mContext. On success it hands the bean to one view callback; on failure it
 * shows the error message as a short toast and does not call the view. The class declares no
 * fields of its own, so mModel, mView and mContext must already be set on the base presenter
 * before any method here runs.
 */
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
 * Implements the contract's presenter by one repeated pattern. To add a request, copy a method and
 * change three things together: the model call, the bean type and the view callback. The
 * RxSubscriber's type parameter must match what the model's observable emits, or the call will not
 * compile.
 */
public class MerchantBasePresenter extends MerchantBaseContract.Presenter {


    /**
     * Requests the areas under ParentAreaID and sends the AreaBean to onGetProvinceList. In every
     * area lookup, signStr comes before the area key rather than last. For example, getProvince
     * takes signStr fourth and ParentAreaID fifth.
     */
    @Override
    public void getProvince(String bodyID,String userCode, String timespan, String signStr, String ParentAreaID) {
        // All parameters are Strings, so passing them in the wrong order compiles and sends wrong
        // values.
        mModel.getProvince(bodyID,userCode,timespan,signStr,ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
            @Override
            protected void _onNext(AreaBean bean) {
                // The bean is passed on exactly as received. Any check of its contents, such as an
                // empty list, is left to the view.
                mView.onGetProvinceList( bean);
            }

            @Override
            protected void _onError(String message) {
                // Failure is reported only as a toast, and no view method is called. Anything the
                // view changed before sending the request stays as it was unless the view resets
                // it itself.
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Same request as getProvince with ChannelID inserted between signStr and ParentAreaID. The
     * reply goes to onGetProvinceList, the same callback getProvince uses, so a view calling both
     * cannot tell the replies apart.
     */
    @Override
    public void getProvinceChannel(String bodyID ,String userCode ,String timespan, String signStr, String ChannelID, String ParentAreaID) {
        mModel.getProvinceChannel(bodyID,userCode,timespan,signStr,ChannelID,ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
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

    /**
     * Requests the areas under ParentAreaID and sends them to onGetCityList. The argument order
     * mirrors getProvince, with signStr fourth.
     */
    @Override
    public void getCity(String bodyID,String userCode, String timespan, String signStr, String ParentAreaID) {
        mModel.getCity(bodyID,userCode,timespan,signStr,ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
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

    /**
     * Channel form of getCity, with ChannelID inserted after signStr. It shares onGetCityList with
     * getCity, so whichever reply arrives last is what the view sees.
     */
    @Override
    public void getCityChannel(String bodyID ,String userCode ,String timespan, String signStr, String ChannelID, String ParentAreaID) {
        mModel.getCityChannel(bodyID,userCode,timespan,signStr,ChannelID,ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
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

    /**
     * Requests the areas under ParentAreaID and reports them to onGetDistrict, in the same order
     * as getProvince and getCity.
     */
    @Override
    public void getDistrict(String bodyID,String userCode, String timespan, String signStr, String ParentAreaID) {
        mModel.getDistrict(bodyID,userCode,timespan,signStr,ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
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
     * Channel form of getDistrict. ChannelID again sits between signStr and ParentAreaID, and the
     * reply goes to onGetDistrict as well.
     */
    @Override
    public void getDistrictChannel(String bodyID ,String userCode ,String timespan, String signStr, String ChannelID, String ParentAreaID) {
        mModel.getDistrictChannel(bodyID,userCode,timespan,signStr,ChannelID,ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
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
     * Searches banks by keyword and sends the BankBean to onGetBankList. Here, unlike the area
     * lookups, signStr is last. The subscriber gets false as its second argument. Only both
     * getBankList overloads and getChannelType pass false; every other request here passes true.
     */
    @Override
    public void getBankList(String bodyID,String userCode, String timespan, String keyword, String signStr) {
        mModel.getBankList(bodyID,userCode,timespan,keyword,signStr).subscribe(new RxSubscriber<BankBean>(mContext,false) {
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
     * Searches the branches of bankID by keyword and reports the BranchBankBean to
     * onGetBranchBankList. The subscriber is built with true, unlike the bank search.
     */
    @Override
    public void getBranchBankList(String bodyID,String userCode,String timespan, String bankID, String keyword, String signStr) {
        mModel.getBranchBankList(bodyID,userCode,timespan,bankID,keyword,signStr).subscribe(new RxSubscriber<BranchBankBean>(mContext,true) {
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
     * Both this overload and the five-argument one report through onGetBankList, so the view cannot
     * tell which request a result came from. If both are in flight, the later response overwrites
     * the earlier one.
     */
    @Override
    public void getBankList(String bodyID ,String userCode ,String timespan, String keyword, String channelID, String signStr) {
        // channelID goes just before signStr. Turning a five-argument call into this one means
        // inserting a value before signStr, not appending one at the end.
        mModel.getBankList(bodyID,userCode,timespan,keyword,channelID,signStr).subscribe(new RxSubscriber<BankBean>(mContext,false) {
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
     * This is the seven-parameter form, which adds ChannelID. It shares
     * onGetBranchBankList with the six-parameter overload, so results from both arrive at the same
     * callback.
     */
    @Override
    public void getBranchBankList(String bodyID ,String userCode ,String timespan,String bankID, String keyword, String ChannelID, String signStr) {
        // ChannelID sits between keyword and signStr, matching the channel form of getBankList.
        // Both branch forms pass true to the subscriber.
        mModel.getBranchBankList(bodyID,userCode,timespan,bankID,keyword,ChannelID,signStr).subscribe(new RxSubscriber<BranchBankBean>(mContext,true) {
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
     * Sends one image as a Base64 string together with merchantID, imageType and imageID, and
     * reports the UploadPicBean to onUploadPic. The whole encoded image is held in a single String
     * argument.
     */
    @Override
    public void upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr) {
        // This dereferences imageBase64 before any request is built, so a null imageBase64 throws
        // here and nothing is uploaded. Only the string's length is logged, not its content.
        Log.e("TAG","imageSize="+imageBase64.length());
        // This is the only request that passes a third argument, a fixed text, to the RxSubscriber
        // constructor. All other requests pass two.
        mModel.upLoadPic(bodyID,userCode,timespan,merchantID,imageType,imageBase64,imageID,signStr).subscribe(new RxSubscriber<UploadPicBean>(mContext,true,"上传中,请稍候") {
            @Override
            protected void _onNext(UploadPicBean bean) {
                // Only the bean reaches the view, not imageType or imageID. A view with several
                // uploads in flight can match a reply to its image only through what UploadPicBean
                // carries.
                mView.onUploadPic( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Fetches the CompanyBean for MerchantID and hands it to onGetCompanyMerchantInfo. signStr is
     * last, as in most non-area requests.
     */
    @Override
    public void getCompanyMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        mModel.getCompanyMerchantInfo(bodyID,userCode,timespan,MerchantID,signStr).subscribe(new RxSubscriber<CompanyBean>(mContext,true) {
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
     * First of four submission steps. Each step takes MerchantID and reports to its own callback,
     * onAddCompanyFirst through onAddCompanyFourth. This step forwards 22 Strings in declared
     * order. MerchantID comes fifteenth, after ContactTelephone, whereas steps two to four take it
     * fourth, right after timespan.
     */
    @Override
    public void addCompanyFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID, String OperationerID, String DockerID, String Mcc, String ProvinceID, String CityID, String CountyID, String ContactPersonal, String ContactTelephone, String MerchantID, String Remark, String Source, String BankServiceID, String IsEContral, String Email, String IsJoinBankActivity,String signStr) {
        mModel.addCompanyFirst(bodyID,userCode,timespan,BodyDetailType,AgentID,IntoChannelID,OperationerID,DockerID,Mcc,ProvinceID,CityID,CountyID,ContactPersonal,ContactTelephone,MerchantID,Remark,Source,BankServiceID,IsEContral,Email,IsJoinBankActivity,signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                // All four steps return AddMerchantBean. Only the choice of callback tells the
                // view which step finished, so each step must keep its own callback.
                mView.onAddCompanyFirst( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * This is step two. It forwards the legal person, business licence, name and address fields
     * positionally, in the same order as mModel.addCompanySecond expects.
     */
    @Override
    public void addCompanySecond(String bodyID, String userCode, String timespan, String MerchantID, String LegalName, String LegalCertificateType, String LegalCertificateNumber, String LegalCertificateBeginTime, String LegalCertificateExpireTime, String BusinessLicenseNumber, String BusinessLicenseBeginTime, String BusinessLicenseExpireTime, String MerchantName, String MerchantShortName, String ReceiptName, String DetailAddress, String InstallAddress, String signStr) {
        // Eighteen arguments are forwarded. The legal person's certificate fields and the business
        // licence fields each come as number, begin time, then expire time, and the two
        // begin/expire pairs could be swapped without any compile error.
        mModel.addCompanySecond(bodyID,userCode,timespan,MerchantID,LegalName,LegalCertificateType,LegalCertificateNumber,LegalCertificateBeginTime,LegalCertificateExpireTime,BusinessLicenseNumber,BusinessLicenseBeginTime,BusinessLicenseExpireTime,MerchantName,MerchantShortName,ReceiptName,DetailAddress,InstallAddress,signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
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
     * Its fields are forwarded positionally, so the order must match mModel.addCompanyThird.
     */
    @Override
    public void addCompanyThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType, String AccountNumber, String AccountName, String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime, String ReserveSettleAccountType, String ReserveSettleAccountName, String ReserveSettleAccountNumber, String ReserveSettleAccountBankBranchID, String signStr) {
        // Eighteen arguments, with the settlement account and the reserve account given as
        // parallel groups of type, name and number, but in different orders. The settlement
        // account runs AccountType, AccountNumber, AccountName, while the reserve account runs
        // type, name, number. The call copies each group exactly as declared.
        mModel.addCompanyThird(bodyID,userCode,timespan,MerchantID,AccountType,AccountNumber,AccountName,BankID,BranchBankID,SettlePersonalContactNumber,SettlePersonalCerID,SettlePersonalIDCardBeginTime,SettlePersonalIDCardExpireTime,ReserveSettleAccountType,ReserveSettleAccountName,ReserveSettleAccountNumber,ReserveSettleAccountBankBranchID,signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                // The reply goes to onAddCompanyThird regardless of which account fields were
                // filled in. The presenter does not check for empty fields before sending them.
                mView.onAddCompanyThird( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * This is step four, with 25 String parameters passed straight through in declared order.
     */
    @Override
    public void addCompanyFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag, String ScanFlag, String SettleMode, String YSQFlag, String UnionPayFlag, String ECnyFlag, String DebitRate, String DebitLimit, String CreditRate, String DoubleDebitRate, String DoubleCreditRate,String WechatRate, String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate, String UnionPay1000DownDebit, String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit,  String ProductRate, String signStr) {
        // Rates and limits stay Strings all the way to the model, so nothing here checks their
        // format or range. The UnionPay groups are ordered unevenly. In the up group the limit
        // follows UnionPay1000UpDebit, while in the down group UnionPay1000DownDebitLimit comes
        // after the credit rate, and the model call keeps that exact order.
        mModel.addCompanyFourth(bodyID,userCode,timespan,MerchantID,PosFlag,ScanFlag,SettleMode,YSQFlag,UnionPayFlag,ECnyFlag,DebitRate,DebitLimit,CreditRate,DoubleDebitRate,DoubleCreditRate,WechatRate,AliRate,UnionPay1000UpDebit,UnionPay1000UpDebitLimit,UnionPay1000UpCreditRate,UnionPay1000DownDebit,UnionPay1000DownCreditRate,UnionPay1000DownDebitLimit,ProductRate,signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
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

    /**
     * Reports the ChannelTypeBean to onGetChannelType. Like the bank search, its subscriber is
     * built with false rather than true.
     */
    @Override
    public void getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType, String MerchantID, String signStr) {
        // The lookup is keyed by MerchantType, ChannelID, AccountType and MerchantID. All of them
        // are forwarded in the order mModel.getChannelType declares.
        mModel.getChannelType(bodyID,userCode,timespan,MerchantType,ChannelID,AccountType,MerchantID,signStr).subscribe(new RxSubscriber<ChannelTypeBean>(mContext,false) {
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
     * merchantID comes before timespan here, whereas every other method takes timespan third. The
     * model call keeps the same order, so this signature must not be aligned with the others
     * without also changing mModel.deleteAptitude.
     */
    @Override
    public void deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr) {
        mModel.deleteAptitude(bodyID,userCode,merchantID,timespan,aptitudeID,signStr).subscribe(new RxSubscriber<DeleteBean>(mContext,true) {
            @Override
            protected void _onNext(DeleteBean bean) {
                // The DeleteBean goes to onDeleteAptitude. Any follow-up, such as refreshing the
                // image list, has to be triggered by the view.
                mView.onDeleteAptitude(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Loads a ChannelAndRateBean for agentID and hands it to onGetAgentChannel. Flag is forwarded
     * unchanged, just before signStr.
     */
    @Override
    public void getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr) {
        mModel.getAgentChannel(bodyID,userCode,timespan,agentID,Flag,signStr).subscribe(new RxSubscriber<ChannelAndRateBean>(mContext,true) {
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
     * Fetches one rate template's detail by agentRateTemplateID and reports it to
     * onGetRateTempDetail.
     */
    @Override
    public void getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr) {
        mModel.getRateTempDetail(bodyID,userCode,timespan,agentRateTemplateID,signStr).subscribe(new RxSubscriber<RateTempDetailBean>(mContext,true) {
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
     * This method, getBank, getBankService4Province and getBranchBank share one signature and one
     * bean type, BankServerBean. They differ only in the model method and the view callback, so
     * pointing one at the wrong callback would still compile.
     */
    @Override
    public void getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        mModel.getCenterBank(bodyID,userCode,timespan,bankID,signStr).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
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

    /**
     * Same arguments and bean as getCenterBank, but it calls mModel.getBank and reports to onBank.
     */
    @Override
    public void getBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        mModel.getBank(bodyID,userCode,timespan,bankID,signStr).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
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

    /**
     * Looks up bank service data for bankID and reports it to onGetBankService4Province.
     * getBankService4City adds a pid after bankID.
     */
    @Override
    public void getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        mModel.getBankService4Province(bodyID,userCode,timespan,bankID,signStr).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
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
     * Here pid follows bankID, unlike the other bank-service lookups. Keep the order in step
     * with mModel.getBankService4City.
     */
    @Override
    public void getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr) {
        mModel.getBankService4City(bodyID,userCode,timespan,bankID,pid,signStr).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
            @Override
            protected void _onNext(BankServerBean bean) {
                // The city-level reply has its own callback, onGetBankService4City, so province
                // and city results never overwrite each other.
                mView.onGetBankService4City( bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * This is distinct from getBranchBankList. It takes no keyword, returns BankServerBean rather
     * than BranchBankBean, and reports to onBranchBank.
     */
    @Override
    public void getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        mModel.getBranchBank(bodyID,userCode,timespan,bankID,signStr).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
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

    /**
     * Loads a ChannelBean for agentID and channelId into onGetNotJoinBankActivity. Flag sits just
     * before signStr.
     */
    @Override
    public void getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag ,String signStr) {
        mModel.getNotJoinBankActivity(bodyID,userCode,timespan,agentID, channelId,Flag,signStr).subscribe(new RxSubscriber<ChannelBean>(mContext,true) {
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
     * This differs from getNotJoinBankActivity only in cityID, which follows channelId. Both return
     * a ChannelBean but report through separate callbacks.
     */
    @Override
    public void getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag ,String signStr) {
        // Takes one more argument than getNotJoinBankActivity, cityID, which sits between
        // channelId and Flag. Leaving it out when copying from the other method would shift Flag
        // and signStr one place and still compile.
        mModel.getJoinBankActivity(bodyID,userCode,timespan,agentID,channelId, cityID,Flag,signStr).subscribe(new RxSubscriber<ChannelBean>(mContext,true) {
            @Override
            protected void _onNext(ChannelBean bean) {
                // Replies are kept apart from getNotJoinBankActivity only by this callback. Both
                // return a ChannelBean.
                mView.onGetJoinBankActivity(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }
}
