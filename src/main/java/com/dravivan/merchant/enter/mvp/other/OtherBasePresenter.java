/*
 * Forwards each request from the view to mModel and sends the answer back to mView. Every public
 * method passes its String arguments unchanged to the model method of the same name and subscribes
 * an RxSubscriber built with mContext. On success, _onNext hands the parsed bean to one fixed
 * mView callback. On failure, _onError only shows the message as a short toast, so the view gets
 * no callback and keeps whatever state it set before the request. mModel, mView and mContext are
 * not declared here, so they must be set on the presenter before any method runs.
 */
package com.dravivan.merchant.enter.mvp.other;

import android.util.Log;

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
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class OtherBasePresenter extends OtherBaseContract.Presenter {
    /**
     * Province lookup. ParentAreaID is forwarded unchanged, and the AreaBean answer goes to
     * onGetProvinceList, the same callback getProvinceChannel uses.
     */
    @Override
    public void getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        // subscribe is called at once, so the request starts while this method runs. Its return
        // value is dropped, so nothing in this class keeps a handle that could stop the request
        // later.
        mModel.getProvince(bodyID, userCode, timespan, signStr, ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
            @Override
            protected void _onNext(AreaBean bean) {
                // Only a successful response reaches the view. No check of the bean happens here,
                // so the view must handle whatever contents it carries.
                mView.onGetProvinceList(bean);
            }

            @Override
            protected void _onError(String message) {
                // Failure ends in a toast alone. A screen waiting for onGetProvinceList hears
                // nothing, so it must not depend on a callback to clear a busy state after an
                // error.
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Same as getProvince with ChannelID added before ParentAreaID; it reports through the same
     * view callback.
     */
    @Override
    public void getProvinceChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        mModel.getProvinceChannel(bodyID, userCode, timespan, signStr, ChannelID, ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
            @Override
            protected void _onNext(AreaBean bean) {
                // Answers from the channel and plain province requests both land in this callback.
                // If both are in flight, the view cannot tell which one answered.
                mView.onGetProvinceList(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * getCity and getCityChannel both deliver to onGetCityList. ParentAreaID is passed through as
     * given.
     */
    @Override
    public void getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        mModel.getCity(bodyID, userCode, timespan, signStr, ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
            @Override
            protected void _onNext(AreaBean bean) {
                // The answer carries the same AreaBean type as the province lookup, so the view
                // tells the levels apart only by which callback fires.
                mView.onGetCityList(bean);
            }

            @Override
            protected void _onError(String message) {
                // As in every method here, the error text is shown as it arrives, with no wrapping
                // or mapping.
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Same as getCity with ChannelID added before ParentAreaID, and the same view callback.
     */
    @Override
    public void getCityChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        // ChannelID goes fifth and ParentAreaID sixth in the model call, matching this method's
        // own parameter order.
        mModel.getCityChannel(bodyID, userCode, timespan, signStr, ChannelID, ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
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
     * District lookup reporting to onGetDistrict. Unlike the province and city callbacks, this
     * name has no List suffix.
     */
    @Override
    public void getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        mModel.getDistrict(bodyID, userCode, timespan, signStr, ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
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
     * Channel variant of getDistrict. It keeps ChannelID before ParentAreaID and reports to the
     * same onGetDistrict.
     */
    @Override
    public void getDistrictChannel(String bodyID, String userCode, String timespan, String signStr, String ChannelID, String ParentAreaID) {
        mModel.getDistrictChannel(bodyID, userCode, timespan, signStr, ChannelID, ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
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
     * Passes false as the second RxSubscriber argument, where most calls here pass true. The
     * channelID overload does the same, so keep the two consistent. Both overloads report through
     * onGetBankList.
     */
    @Override
    public void getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr) {
        mModel.getBankList(bodyID, userCode, timespan, keyword, signStr).subscribe(new RxSubscriber<BankBean>(mContext, false) {
            @Override
            protected void _onNext(BankBean bean) {
                mView.onGetBankList(bean);
            }

            @Override
            protected void _onError(String message) {
                // A failed bank search reports only this toast. onGetBankList is not called, so a
                // list the view already shows stays unchanged.
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * The ChannelID overload reports through the same onGetBranchBankList.
     */
    @Override
    public void getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr) {
        // Unlike both getBankList overloads, the branch lookup passes true as the second
        // RxSubscriber argument.
        mModel.getBranchBankList(bodyID, userCode, timespan, bankID, keyword, signStr).subscribe(new RxSubscriber<BranchBankBean>(mContext, true) {
            @Override
            protected void _onNext(BranchBankBean bean) {
                // Both getBranchBankList overloads report here, so the view cannot tell which
                // request produced the bean.
                mView.onGetBranchBankList(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Overload with channelID. It uses the same flag and callback as the five-argument
     * getBankList, so the view cannot tell which request answered.
     */
    @Override
    public void getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr) {
        mModel.getBankList(bodyID, userCode, timespan, keyword, channelID, signStr).subscribe(new RxSubscriber<BankBean>(mContext, false) {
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
     * ChannelID sits between keyword and signStr. Every parameter is a String, so a swapped
     * position still compiles.
     */
    @Override
    public void getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String ChannelID, String signStr) {
        mModel.getBranchBankList(bodyID, userCode, timespan, bankID, keyword, ChannelID, signStr).subscribe(new RxSubscriber<BranchBankBean>(mContext, true) {
            @Override
            protected void _onNext(BranchBankBean bean) {
                // Same callback as the six-argument overload.
                mView.onGetBranchBankList(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }


    /**
     * imageBase64 must not be null. Its length is read for the log before the request starts, so a
     * null throws NullPointerException here instead of reaching _onError. The logged figure is the
     * String's char count, not a byte count. This is the only call here that passes a message text
     * to RxSubscriber.
     */
    @Override
    public void upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr) {
        Log.e("TAG", "imageSize=" + imageBase64.length());
        // imageBase64 goes whole to the model in a single call alongside merchantID, imageType and
        // imageID. The result reaches onUploadPic.
        mModel.upLoadPic(bodyID, userCode, timespan, merchantID, imageType, imageBase64, imageID, signStr).subscribe(new RxSubscriber<UploadPicBean>(mContext, true, "上传中,请稍候") {
            @Override
            protected void _onNext(UploadPicBean bean) {
                mView.onUploadPic(bean);
            }

            @Override
            protected void _onError(String message) {
                // A failed upload shows only the toast. onUploadPic is not called, so the view
                // must not count an upload as done until that callback arrives.
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getOtherMerchantInfo(String bodyID, String userCode, String timespan, String MerchantID, String signStr) {
        // MerchantID is sent as given, and the OtherBean answer goes to onGetOtherMerchantInfo.
        mModel.getOtherMerchantInfo(bodyID, userCode, timespan, MerchantID, signStr).subscribe(new RxSubscriber<OtherBean>(mContext, true) {
            @Override
            protected void _onNext(OtherBean bean) {
                mView.onGetOtherMerchantInfo(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * With 23 String parameters, a misordered argument still compiles. The four addOther steps are
     * independent requests: this class does not enforce their order or link them beyond the
     * MerchantID each one receives.
     */
    @Override
    public void addOtherFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String AgentID, String IntoChannelID, String OperationerID, String DockerID, String Mcc, String ProvinceID, String CityID, String CountyID, String ContactPersonal, String ContactTelephone, String MerchantID, String Remark, String Source, String BankServiceID, String IsEContral, String CertTypeID, String Email, String IsJoinBankActivity, String signStr) {
        // Arguments go to mModel.addOtherFirst in exactly this method's parameter order. A reorder
        // in either signature must be mirrored in this call, because the compiler cannot catch a
        // swap between two String positions.
        mModel.addOtherFirst(bodyID, userCode, timespan, BodyDetailType, AgentID, IntoChannelID, OperationerID, DockerID, Mcc, ProvinceID, CityID, CountyID, ContactPersonal, ContactTelephone, MerchantID, Remark, Source, BankServiceID, IsEContral, CertTypeID, Email, IsJoinBankActivity, signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                // The step-one AddMerchantBean is handed to the view as is. Nothing here pulls a
                // MerchantID out of it for the later steps, so the caller must pass that value on
                // itself.
                mView.onAddOtherFirst(bean);
            }

            @Override
            protected void _onError(String message) {
                // A failed first step shows only a toast. Because the steps are not chained here,
                // a caller that starts the next step without waiting for onAddOtherFirst would
                // send it anyway.
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Step two forwards fourteen fields after MerchantID, covering legal person, certificate and
     * license data, names and addresses, in parameter order.
     */
    @Override
    public void addOtherSecond(String bodyID, String userCode, String timespan, String MerchantID, String LegalName, String LegalCertificateType, String LegalCertificateNumber, String LegalCertificateBeginTime, String LegalCertificateExpireTime, String BusinessLicenseNumber, String BusinessLicenseBeginTime, String BusinessLicenseExpireTime, String MerchantName, String MerchantShortName, String ReceiptName, String DetailAddress, String InstallAddress, String signStr) {
        mModel.addOtherSecond(bodyID, userCode, timespan, MerchantID, LegalName, LegalCertificateType, LegalCertificateNumber, LegalCertificateBeginTime, LegalCertificateExpireTime, BusinessLicenseNumber, BusinessLicenseBeginTime, BusinessLicenseExpireTime, MerchantName, MerchantShortName, ReceiptName, DetailAddress, InstallAddress, signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                // Each addOther step has its own view callback, so the view can track which step
                // the server accepted.
                mView.onAddOtherSecond(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Third step; the result goes to onAddOtherThird.
     */
    @Override
    public void addOtherThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType, String AccountNumber, String AccountName, String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerID, String SettlePersonalIDCardBeginTime, String SettlePersonalIDCardExpireTime, String signStr) {
        // BankID and BranchBankID are adjacent String parameters here and in the model call, so
        // swapping them compiles without warning.
        mModel.addOtherThird(bodyID, userCode, timespan, MerchantID, AccountType, AccountNumber, AccountName, BankID, BranchBankID, SettlePersonalContactNumber, SettlePersonalCerID, SettlePersonalIDCardBeginTime, SettlePersonalIDCardExpireTime, signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                // The view learns of a successful third step only through this callback.
                mView.onAddOtherThird(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Step four sends twenty fields between MerchantID and signStr, all Strings. No rate or limit
     * is parsed or range-checked here, so the caller's text is sent as is. The UnionPay1000Down
     * group puts its limit last, while the Up group puts it second. Copying the Up order onto the
     * Down arguments would mix the fields and still compile.
     */
    @Override
    public void addOtherFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosFlag, String ScanFlag, String SettleMode, String YSQFlag, String UnionPayFlag, String ECnyFlag, String DebitRate, String DebitLimit, String CreditRate, String DoubleDebitRate, String DoubleCreditRate, String WechatRate, String AliRate, String UnionPay1000UpDebit, String UnionPay1000UpDebitLimit, String UnionPay1000UpCreditRate, String UnionPay1000DownDebit, String UnionPay1000DownCreditRate, String UnionPay1000DownDebitLimit, String ProductRate, String signStr) {
        mModel.addOtherFourth(bodyID, userCode, timespan, MerchantID, PosFlag, ScanFlag, SettleMode, YSQFlag, UnionPayFlag, ECnyFlag, DebitRate, DebitLimit, CreditRate, DoubleDebitRate, DoubleCreditRate, WechatRate, AliRate, UnionPay1000UpDebit, UnionPay1000UpDebitLimit, UnionPay1000UpCreditRate, UnionPay1000DownDebit, UnionPay1000DownCreditRate, UnionPay1000DownDebitLimit, ProductRate, signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                // The server's answer to step four reaches the view only here. On failure there is
                // just the toast below.
                mView.onAddOtherFourth(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * getChannelType passes false as the RxSubscriber flag, as both getBankList overloads do.
     * MerchantType, ChannelID, AccountType and MerchantID are forwarded in that order.
     */
    @Override
    public void getChannelType(String bodyID, String userCode, String timespan, String MerchantType, String ChannelID, String AccountType, String MerchantID, String signStr) {
        mModel.getChannelType(bodyID, userCode, timespan, MerchantType, ChannelID, AccountType, MerchantID, signStr).subscribe(new RxSubscriber<ChannelTypeBean>(mContext, false) {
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
     * Sends merchantID and aptitudeID; the result goes to onDeleteAptitude.
     */
    @Override
    public void deleteAptitude(String bodyID, String userCode, String merchantID, String timespan, String aptitudeID, String signStr) {
        // merchantID comes before timespan here, and the model call keeps that order. In every
        // other method of this class, timespan is the third argument.
        mModel.deleteAptitude(bodyID, userCode, merchantID, timespan, aptitudeID, signStr).subscribe(new RxSubscriber<DeleteBean>(mContext, true) {
            @Override
            protected void _onNext(DeleteBean bean) {
                mView.onDeleteAptitude(bean);
            }

            @Override
            protected void _onError(String message) {
                // A failed delete shows only a toast. onDeleteAptitude is not called, so a view
                // that removes the item only in that callback keeps it on screen.
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * agentID and Flag are forwarded untouched, and the ChannelAndRateBean answer goes to
     * onGetAgentChannel.
     */
    @Override
    public void getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr) {
        mModel.getAgentChannel(bodyID, userCode, timespan, agentID, Flag, signStr).subscribe(new RxSubscriber<ChannelAndRateBean>(mContext, true) {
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
     * getCenterBank, getBank, getBankService4Province and getBranchBank take the same five
     * parameters and parse BankServerBean. They differ only in the model method and the view
     * callback, so wiring one to the wrong callback would compile.
     */
    @Override
    public void getCenterBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        mModel.getCenterBank(bodyID, userCode, timespan, bankID, signStr).subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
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
     * Same inputs and bean type as getCenterBank, but the answer goes to onBank.
     */
    @Override
    public void getBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        mModel.getBank(bodyID, userCode, timespan, bankID, signStr).subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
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
    public void getBankService4Province(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        mModel.getBankService4Province(bodyID, userCode, timespan, bankID, signStr).subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
            @Override
            protected void _onNext(BankServerBean bean) {
                // The province-level bank-service answer goes here. The city-level one uses its
                // own callback below.
                mView.onGetBankService4Province(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * pid follows bankID here, unlike the other bank-service lookups.
     */
    @Override
    public void getBankService4City(String bodyID, String userCode, String timespan, String bankID, String pid, String signStr) {
        mModel.getBankService4City(bodyID, userCode, timespan, bankID, pid, signStr).subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
            @Override
            protected void _onNext(BankServerBean bean) {
                // The answer reaches onGetBankService4City, separate from the province callback,
                // so the view can fill the two levels independently.
                mView.onGetBankService4City(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * bankID is passed through as given.
     */
    @Override
    public void getBranchBank(String bodyID, String userCode, String timespan, String bankID, String signStr) {
        mModel.getBranchBank(bodyID, userCode, timespan, bankID, signStr).subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
            @Override
            protected void _onNext(BankServerBean bean) {
                // onBranchBank is a different view callback from onGetBranchBankList, which both
                // getBranchBankList overloads use.
                mView.onBranchBank(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getRateTempDetail(String bodyID, String userCode, String timespan, String agentRateTemplateID, String signStr) {
        // agentRateTemplateID is forwarded unchanged, and the RateTempDetailBean answer goes to
        // onGetRateTempDetail.
        mModel.getRateTempDetail(bodyID, userCode, timespan, agentRateTemplateID, signStr).subscribe(new RxSubscriber<RateTempDetailBean>(mContext, true) {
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
     * getNotJoinBankActivity and getJoinBankActivity both parse ChannelBean but report through
     * separate callbacks. The join variant adds cityID after channelId.
     */
    @Override
    public void getNotJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String Flag, String signStr) {
        mModel.getNotJoinBankActivity(bodyID, userCode, timespan, agentID, channelId, Flag, signStr).subscribe(new RxSubscriber<ChannelBean>(mContext, true) {
            @Override
            protected void _onNext(ChannelBean bean) {
                // Only a successful answer reaches onGetNotJoinBankActivity. Failures end in the
                // toast below.
                mView.onGetNotJoinBankActivity(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getJoinBankActivity(String bodyID, String userCode, String timespan, String agentID, String channelId, String cityID, String Flag, String signStr) {
        // cityID sits between channelId and Flag in both this signature and the model call, so the
        // two lists must change together.
        mModel.getJoinBankActivity(bodyID, userCode, timespan, agentID, channelId, cityID, Flag,signStr).subscribe(new RxSubscriber<ChannelBean>(mContext, true) {
            @Override
            protected void _onNext(ChannelBean bean) {
                mView.onGetJoinBankActivity(bean);
            }

            @Override
            protected void _onError(String message) {
                // As in every method here, the error ends in a toast and onGetJoinBankActivity is
                // not called.
                ToastUtils.showShortToast(mContext, message);
            }
        });

    }
}
