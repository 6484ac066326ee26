/*
 * Acts as the presenter for a merchant sign-up screen. Each public method passes its string
 * arguments unchanged to the mModel method of the same name and subscribes to the result with an
 * RxSubscriber built on mContext. A successful result is handed as received to one mView callback.
 * A failure only shows a short toast of the error text, so the view gets no callback when a
 * request fails. The class declares no fields and keeps nothing between calls, so it enforces no
 * order among the four addBusiness steps or the area and bank lookups. The caller must supply
 * MerchantID and every other value on each call.
 */
package com.dravivan.merchant.enter.mvp.self_employed;

import android.util.Log;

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
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Every method follows the same subscribe pattern. The second RxSubscriber argument is false only
 * in the two getBankList overloads and getChannelType, and true in all the rest; what that flag
 * changes is decided inside RxSubscriber, not here. mModel, mView and mContext come from
 * SelfContract.Presenter and are dereferenced on every call, so they must be set before any method
 * runs.
 */
public class SelfPresenter extends SelfContract.Presenter{

    /**
     * signStr comes before ParentAreaID here and in the other five area lookups, while most other
     * methods take signStr last. Every parameter is a String, so swapping two of them still
     * compiles. The AreaBean goes to onGetProvinceList, the same callback getProvinceChannel
     * feeds.
     */
    @Override
    public void getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        mModel.getProvince(bodyID,userCode,timespan,signStr,ParentAreaID)
                .subscribe(new RxSubscriber<AreaBean>(mContext,true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        mView.onGetProvinceList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * Results share onGetCityList with getCityChannel, so the view cannot tell from the callback
     * alone which of the two requests produced a given AreaBean.
     */
    @Override
    public void getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        mModel.getCity(bodyID,userCode,timespan,signStr,ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
            @Override
            protected void _onNext(AreaBean bean) {
                mView.onGetCityList(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Shares onGetDistrict with getDistrictChannel in the same way that the city lookups share
     * onGetCityList.
     */
    @Override
    public void getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        mModel.getDistrict(bodyID,userCode,timespan,signStr,ParentAreaID)
                .subscribe(new RxSubscriber<AreaBean>(mContext,true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        mView.onGetDistrict(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * keyword is forwarded as given, so an empty or null keyword reaches the model unchanged; this
     * class applies no filtering of its own.
     */
    @Override
    public void getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr) {
        mModel.getBankList(bodyID,userCode,timespan,keyword,signStr)
                .subscribe(new RxSubscriber<BankBean>(mContext,false) {
                    @Override
                    protected void _onNext(BankBean bean) {
                        mView.onGetBankList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * This overload adds channelID before signStr but otherwise matches the one above. Its
     * result also goes to onGetBankList, so the view receives both kinds of list through one entry
     * point.
     */
    @Override
    public void getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr) {
        // Neither overload cancels an earlier request. Two quick calls each deliver to
        // onGetBankList in whatever order the model emits them, and the later arrival replaces
        // nothing here; only the view decides which list to keep.
        mModel.getBankList(bodyID,userCode,timespan,keyword,channelID,signStr)
                .subscribe(new RxSubscriber<BankBean>(mContext,false) {
                    @Override
                    protected void _onNext(BankBean bean) {
                        mView.onGetBankList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * bankID comes before keyword here. In getBankList, keyword is followed by channelID, so the
     * two lookups take their search text in different positions. Callers must match each method's
     * own order, because the compiler cannot catch a swap between Strings.
     */
    @Override
    public void getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr) {
        mModel.getBranchBankList(bodyID,userCode,timespan,bankID,keyword,signStr)
                .subscribe(new RxSubscriber<BranchBankBean>(mContext,true) {
                    @Override
                    protected void _onNext(BranchBankBean bean) {
                        mView.onGetBranchBankList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * Twenty-two string arguments are passed through in declaration order.
     */
    @Override
    public void addBusinessFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID, String OperationerID, String DockerID, String Mcc, String ProvinceID, String CityID, String CountyID, String ContactPersonal, String ContactTelephone, String MerchantID, String Remark, String Source, String BankServiceID, String IsEContral, String Email, String IsJoinBankActivity, String signStr) {
        // MerchantID sits fifteenth in this list, after ContactTelephone, while the later
        // addBusiness steps take it right after timespan. Adding a field means changing the
        // contract, the model and this call in the same position, or every value after it shifts
        // by one.
        mModel.addBusinessFirst(bodyID, userCode, timespan,  BodyDetailType,  AgentID,
                 IntoChannelID,  OperationerID,  DockerID,  Mcc, ProvinceID,  CityID,
                 CountyID,  ContactPersonal,  ContactTelephone,  MerchantID,  Remark,  Source,
                 BankServiceID,  IsEContral,  Email,  IsJoinBankActivity,  signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                // Only the successful AddMerchantBean reaches the view. Any value the next step
                // needs from it has to be read and kept by the view, because this presenter stores
                // nothing.
                mView.onAddBusinessFirst(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getBusinessMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        // Fetches by MerchantID alone. The BusinessBean is handed to onGetBusinessMerchantInfo
        // without inspection, so any check on its content belongs in the view.
        mModel.getBusinessMerchantInfo(bodyID,userCode,timespan,MerchantID,signStr)
                .subscribe(new RxSubscriber<BusinessBean>(mContext,true) {
                    @Override
                    protected void _onNext(BusinessBean bean) {
                        mView.onGetBusinessMerchantInfo(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * Unlike the other methods, this one gives RxSubscriber a third, text argument, and its result
     * goes to onUploadPic. merchantID, imageType and imageID are forwarded as given with no check
     * for empty values.
     */
    @Override
    public void upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr) {
        // imageBase64 must not be null. Its length() is read here before the request is built, so a
        // null value throws NullPointerException and no upload is sent. This logs the character
        // count of the imageBase64 string.
        Log.e("TAG","imageSize="+imageBase64.length());
        // The image data is carried as one String through the model call, so the whole payload is
        // held in memory as a single string until the request completes.
        mModel.upLoadPic(bodyID,userCode,timespan,merchantID,imageType,imageBase64,imageID,signStr)
                .subscribe(new RxSubscriber<UploadPicBean>(mContext,true,"上传中,请稍候") {
                    @Override
                    protected void _onNext(UploadPicBean bean) {
                        mView.onUploadPic(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * Eighteen arguments, with MerchantID right after timespan and thirteen fields between it and
     * signStr. The certificate and licence begin and expire times are passed as raw Strings, so
     * their format is whatever the caller produced.
     */
    @Override
    public void addBusinessSecond(String bodyID,String userCode, String timespan, String MerchantID, String LegalName, String LegalCertificateType, String LegalCertificateNumber, String LegalCertificateBeginTime, String LegalCertificateExpireTime, String BusinessLicenseNumber, String BusinessLicenseBeginTime, String BusinessLicenseExpireTime, String MerchantName, String MerchantShortName, String ReceiptName, String DetailAddress, String InstallAddress, String signStr) {
        // The argument list repeats the parameter list position for position. Reordering either
        // side without the other sends each value under the wrong field, and nothing at compile
        // time will flag it.
        mModel.addBusinessSecond( bodyID, userCode, timespan, MerchantID, LegalName, LegalCertificateType, LegalCertificateNumber, LegalCertificateBeginTime, LegalCertificateExpireTime, BusinessLicenseNumber, BusinessLicenseBeginTime, BusinessLicenseExpireTime, MerchantName, MerchantShortName, ReceiptName,DetailAddress,InstallAddress,signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                mView.onAddBusinessSecond(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * The result goes to onAddBusinessThird.
     */
    @Override
    public void addBusinessThird(String bodyID,String userCode, String timespan, String MerchantID, String AccountType, String AccountNumber, String AccountName, String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime, String ReserveSettleAccountType, String ReserveSettleAccountName,String ReserveSettleAccountNumber, String ReserveSettleAccountBankBranchID, String signStr) {
        // Eighteen arguments, with MerchantID right after timespan as in addBusinessSecond. BankID
        // and BranchBankID are forwarded as given, and nothing from getBankList or
        // getBranchBankList is carried over here, so the caller supplies both IDs.
        mModel.addBusinessThird(bodyID,userCode, timespan, MerchantID, AccountType, AccountNumber, AccountName, BankID, BranchBankID, SettlePersonalContactNumber, SettlePersonalCerID, SettlePersonalIDCardBeginTime, SettlePersonalIDCardExpireTime, ReserveSettleAccountType, ReserveSettleAccountName,ReserveSettleAccountNumber,ReserveSettleAccountBankBranchID,signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                mView.onAddBusinessThird(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Twenty-five arguments, with MerchantID fourth. The three UnionPay1000Up values run Debit,
     * DebitLimit, CreditRate, but the three UnionPay1000Down values run Debit, CreditRate,
     * DebitLimit. A new field must follow each group's own order.
     */
    @Override
    public void addBusinessFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag, String ScanFlag, String SettleMode, String YSQFlag, String UnionPayFlag, String ECnyFlag, String DebitRate, String DebitLimit, String CreditRate, String DoubleDebitRate, String DoubleCreditRate, String WechatRate, String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate, String UnionPay1000DownDebit, String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit, String ProductRate, String signStr) {
        // The rates and flags are passed as Strings with no parsing or range check in this class.
        // A value such as an empty rate reaches the model exactly as the view built it.
        mModel.addBusinessFourth(bodyID, userCode, timespan, MerchantID, PosFlag, ScanFlag, SettleMode, YSQFlag, UnionPayFlag, ECnyFlag, DebitRate, DebitLimit, CreditRate, DoubleDebitRate, DoubleCreditRate, WechatRate, AliRate, UnionPay1000UpDebit, UnionPay1000UpDebitLimit, UnionPay1000UpCreditRate, UnionPay1000DownDebit, UnionPay1000DownCreditRate, UnionPay1000DownDebitLimit,ProductRate,signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                mView.onAddBusinessFourth(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        // getCenterBank, getBank, getBankService4Province, getBankService4City and getBranchBank
        // all return a BankServerBean. Each delivers to its own view callback, so the view can
        // tell their results apart.
        mModel.getCenterBank(bodyID,userCode,timespan,bankID,signStr).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
            @Override
            protected void _onNext(BankServerBean bean) {
                mView.onCenterBank(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        // Takes the same five arguments in the same order as getCenterBank; only the model method
        // and the view callback, onBank, differ.
        mModel.getBank(bodyID,userCode,timespan,bankID,signStr).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
            @Override
            protected void _onNext(BankServerBean bean) {
                mView.onBank(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        // Same arguments as getBank. The result goes to onGetBankService4Province, which
        // getBankService4City does not share.
        mModel.getBankService4Province(bodyID,userCode,timespan,bankID,signStr)
                .subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
                    @Override
                    protected void _onNext(BankServerBean bean) {
                        mView.onGetBankService4Province(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * pid is inserted after bankID. Otherwise the order matches getBankService4Province.
     */
    @Override
    public void getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr) {
        mModel.getBankService4City(bodyID,userCode,timespan,bankID,pid,signStr)
                .subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
                    @Override
                    protected void _onNext(BankServerBean bean) {
                        mView.onGetBankService4City(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        // Takes the same five arguments as getBank and reports to onBranchBank. That is a separate
        // callback from onGetBranchBankList, which receives the BranchBankBean from
        // getBranchBankList.
        mModel.getBranchBank(bodyID,userCode,timespan,bankID,signStr).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
            @Override
            protected void _onNext(BankServerBean bean) {
                mView.onBranchBank(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * MerchantType, ChannelID, AccountType and MerchantID follow timespan in that order, with
     * signStr last. The ChannelTypeBean goes to onGetChannelType unchanged.
     */
    @Override
    public void getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType, String MerchantID, String signStr) {
        // The flag is false, as in getBankList.
        mModel.getChannelType(bodyID,userCode,timespan,MerchantType,ChannelID,AccountType,MerchantID,signStr)
                .subscribe(new RxSubscriber<ChannelTypeBean>(mContext,false) {
                    @Override
                    protected void _onNext(ChannelTypeBean bean) {
                        mView.onGetChannelType(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * merchantID sits before timespan here.
     */
    @Override
    public void deleteAptitude(String bodyID, String userCode, String merchantID,  String timespan,String aptitudeID, String signStr) {
        // The DeleteBean is passed on without checking whether the delete succeeded on the server
        // side; the view must read that from the bean itself.
        mModel.deleteAptitude(bodyID,userCode,merchantID,timespan,aptitudeID,signStr)
                .subscribe(new RxSubscriber<DeleteBean>(mContext,true) {
                    @Override
                    protected void _onNext(DeleteBean bean) {
                        mView.onDeleteAptitude(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * ChannelID is inserted between signStr and ParentAreaID, so this takes six arguments against
     * getProvince's five. The result uses onGetProvinceList, so a view that mixes both lookups
     * receives them through one callback.
     */
    @Override
    public void getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        mModel.getProvinceChannel(bodyID,userCode,timespan,signStr,ChannelID,ParentAreaID)
                .subscribe(new RxSubscriber<AreaBean>(mContext,true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        mView.onGetProvinceList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        // Mirrors getCity with ChannelID added in the same place as in getProvinceChannel. It
        // reports to onGetCityList.
        mModel.getCityChannel(bodyID,userCode,timespan,signStr,ChannelID,ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
            @Override
            protected void _onNext(AreaBean bean) {
                mView.onGetCityList(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        // Mirrors getDistrict with ChannelID added. It reports to onGetDistrict, shared with the
        // plain district lookup.
        mModel.getDistrictChannel(bodyID,userCode,timespan,signStr,ChannelID,ParentAreaID)
                .subscribe(new RxSubscriber<AreaBean>(mContext,true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        mView.onGetDistrict(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr) {
        // Flag is forwarded unchanged between agentID and signStr. The ChannelAndRateBean goes to
        // onGetAgentChannel, and its rates are not read or stored here.
        mModel.getAgentChannel(bodyID,userCode,timespan,agentID,Flag,signStr)
                .subscribe(new RxSubscriber<ChannelAndRateBean>(mContext,true) {
                    @Override
                    protected void _onNext(ChannelAndRateBean bean) {
                        mView.onGetAgentChannel(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr) {
        // Looks up by agentRateTemplateID alone. The RateTempDetailBean is handed to
        // onGetRateTempDetail as received, so any rates the view copies into addBusinessFourth
        // come from the view, not from this class.
        mModel.getRateTempDetail(bodyID,userCode,timespan,agentRateTemplateID,signStr)
                .subscribe(new RxSubscriber<RateTempDetailBean>(mContext,true) {
                    @Override
                    protected void _onNext(RateTempDetailBean bean) {
                        mView.onGetRateTempDetail(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr) {
        // agentID, channelId and Flag are forwarded in that order before signStr. The ChannelBean
        // goes to onGetNotJoinBankActivity.
        mModel.getNotJoinBankActivity(bodyID,userCode,timespan,agentID,channelId,Flag,signStr)
                .subscribe(new RxSubscriber<ChannelBean>(mContext,true) {
                    @Override
                    protected void _onNext(ChannelBean bean) {
                        mView.onGetNotJoinBankActivity(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    /**
     * This matches getNotJoinBankActivity plus cityID after channelId. Each request reports through
     * its own ChannelBean callback.
     */
    @Override
    public void getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr) {
        // Flag stays second to last, after cityID, so the two activity lookups differ only by that
        // one inserted argument.
        mModel.getJoinBankActivity(bodyID,userCode,timespan,agentID,channelId,cityID,Flag,signStr)
                .subscribe(new RxSubscriber<ChannelBean>(mContext,true) {
                    @Override
                    protected void _onNext(ChannelBean bean) {
                        mView.onGetJoinBankActivity(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
