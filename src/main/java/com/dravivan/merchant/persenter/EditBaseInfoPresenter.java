/*
 * Drives a multi-step merchant edit form. Each method passes its string arguments unchanged to the
 * inherited mModel and subscribes to the returned stream with an RxSubscriber bound to mContext.
 * The single result bean then goes to a matching mView callback. Lookup calls fill pickers for
 * areas and MCC codes, while the six addMerchant steps and upLoadPic submit form data keyed by a
 * merchant ID. The class holds no state of its own, so the steps share nothing beyond what the
 * caller passes in. Each method dereferences mModel, mView and mContext, so all three must be set
 * before any call.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.contract.EditContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class EditBaseInfoPresenter extends EditContract.Presenter {
    /**
     * The MerchantDetailBean reaches onGetMerchantInfo as received. Nothing here checks that
     * merchantID is non-empty before the request goes out.
     */
    @Override
    public void getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        mModel.getMerchantInfo(bodyID,  userCode,  timespan,  merchantID,  signStr).subscribe(new RxSubscriber<MerchantDetailBean>(mContext,true) {
            @Override
            protected void _onNext(MerchantDetailBean merchantDetailBean) {
                mView.onGetMerchantInfo(merchantDetailBean);
            }

            // Like the other calls in this class, a failure here shows a toast and reaches no
            // view callback.
            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * The three area lookups share one signature and differ only in the model method and view
     * callback they use. In all three, signStr comes before ParentAreaID rather than last, as in
     * most calls here. Because both are Strings, swapping them still compiles but sends the
     * signature in the parent-id slot.
     */
    @Override
    public void getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        mModel.getProvince(bodyID,userCode,timespan,signStr,ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
            @Override
            protected void _onNext(AreaBean areaBean) {
                // Province results go to onGetProvinceList, while the city and district lookups
                // report to their own callbacks, so the view receives the three lists separately.
                mView.onGetProvinceList(areaBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    @Override
    public void getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        mModel.getCity(bodyID,userCode,timespan,signStr,ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
            @Override
            protected void _onNext(AreaBean areaBean) {
                mView.onGetCityList(areaBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    @Override
    public void getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        mModel.getDistrict(bodyID,userCode,timespan,signStr,ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
            @Override
            protected void _onNext(AreaBean areaBean) {
                mView.onGetDistrict(areaBean);

            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * Both MCC lookups pass false as the RxSubscriber's second argument, while the area lookups
     * and submit steps in this class pass true. Here channelID and merchantType sit between
     * timespan and signStr.
     */
    @Override
    public void getMccType(String bodyID, String userCode, String timespan, String channelID, String merchantType, String signStr) {
        mModel.getMccType(bodyID,userCode,timespan,channelID,merchantType,signStr).subscribe(new RxSubscriber<MccTypeBean>(mContext,false) {
            @Override
            protected void _onNext(MccTypeBean mccTypeBean) {
                mView.onGetMccTypeList(mccTypeBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * mccType and keyword narrow the list. channelID comes after keyword here but before
     * merchantType in getMccType, so the two calls cannot reuse one argument order.
     */
    @Override
    public void getMccInfo(String bodyID, String userCode, String timespan, String mccType, String keyword, String channelID, String signStr) {
        mModel.getMccInfo(bodyID, userCode,timespan,mccType,keyword,channelID,signStr).subscribe(new RxSubscriber<MccInfoBean>(mContext,false) {
            @Override
            protected void _onNext(MccInfoBean mccInfoBean) {
                mView.onGetMccInfoList(mccInfoBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * First submit step. MerchantID travels near the end, after ContactTelephone, whereas steps
     * two to six take it fourth, right after timespan. ProvinceID, CityID and CountyID go out
     * exactly as the caller gives them.
     */
    @Override
    public void addMerchantFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String MerchantType, String AgentID, String IntoChannelID, String OperationerID, String DockerID, String MerchantName, String MerchantShortName, String Mcc, String ReceiptName, String ProvinceID, String CityID, String CountyID, String DetailAddress, String InstallAddress, String ContactPersonal, String ContactTelephone, String MerchantID, String Remark, String signStr) {
        mModel.addMerchantFirst(bodyID,userCode,timespan,BodyDetailType,MerchantType,AgentID,IntoChannelID,OperationerID,DockerID,MerchantName,MerchantShortName,Mcc,ReceiptName,ProvinceID,CityID,CountyID,DetailAddress,InstallAddress,ContactPersonal,ContactTelephone,MerchantID,Remark,signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean addMerchantBean) {
                // Each step's AddMerchantBean goes to its own view callback. Nothing in this class
                // starts the next step, so the order of steps is driven from outside.
                mView.onAddMerchantFirst(addMerchantBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * Second step, sending license and legal-person certificate fields. It forwards to the model's
     * addMerchantScond, spelled as it stands, while the view callback is onAddMerchantSecond. Each
     * begin and end day pair is passed in that order as given.
     */
    @Override
    public void addMerchantSecond(String bodyID, String userCode, String timespan, String MerchantID, String BusinessLicenseNumber, String BusinessLicenseBeginDay, String BusinessLicenseEndDay, String LegalCerType, String LegalName, String LegalCerNumber, String LegalCerBeginDay, String LegalCerEndDay, String signStr) {
        mModel.addMerchantScond(bodyID,userCode,timespan,MerchantID,BusinessLicenseNumber,BusinessLicenseBeginDay,BusinessLicenseEndDay,LegalCerType,LegalName,LegalCerNumber,LegalCerBeginDay,LegalCerEndDay,signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean addMerchantBean) {
                mView.onAddMerchantSecond(addMerchantBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * Third step. Besides the account fields, it sends the settlement person's contact number,
     * certificate type, ID and validity days, with BankID placed just ahead of BranchBankID.
     */
    @Override
    public void addMerchantThird(String bodyID, String userCode, String timespan, String MerchantID, String AccountType, String AccountNumber, String AccountName, String BankID, String BranchBankID, String SettlePersonalContactNumber, String SettlePersonalCerType, String SettlePersonalCerID, String SettlePersonalCerBeginDay, String SettlePersonalCerEndDay, String signStr) {
        // The account fields are forwarded as given.
        // Nothing here checks their format or length.
        mModel.addMerchantThird(bodyID,userCode,timespan,MerchantID, AccountType,AccountNumber,AccountName,BankID,BranchBankID,SettlePersonalContactNumber,
                SettlePersonalCerType,SettlePersonalCerID,SettlePersonalCerBeginDay,SettlePersonalCerEndDay,signStr).
                subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
                    @Override
                    protected void _onNext(AddMerchantBean addMerchantBean) {
                        mView.onAddMerchantThird(addMerchantBean);
                    }

                    @Override
                    protected void _onError(String msg) {
                        ToastUtils.showShortToast(mContext,msg);
                    }
                });
    }

    /**
     * Fourth step. PosInfo and ScanInfo are each a single String, so any structure inside them is
     * built by the caller, not here.
     */
    @Override
    public void addMerchantFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosInfo, String ScanInfo, String signStr) {
        mModel.addMerchantFourth( bodyID,userCode,timespan,MerchantID,PosInfo,ScanInfo,signStr).
                subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
                    @Override
                    protected void _onNext(AddMerchantBean addMerchantBean) {
                        mView.onAddMerchantFourth(addMerchantBean);
                    }

                    @Override
                    protected void _onError(String msg) {
                        ToastUtils.showShortToast(mContext,msg);
                    }
                });
    }

    /**
     * The four Union rates run Credit Down, Debit Down, Credit Up, Debit Up. The two tops after
     * them run Up before Down, so a caller copying the rate pattern can swap UnionDebit1000UpTop
     * and UnionDebit1000DownTop with no compile error.
     */
    @Override
    public void addMerchantFifth(String bodyID, String userCode, String timespan, String MerchantID, String IsOpenFQ, String T1DebitRate, String T1DebitTop, String T1CreditRate, String WXRate, String WXProductRate, String AliRate, String AliProductRate, String DoubleT1DebitRate, String DoubleT1DebitTop, String DoubleT1CreditRate, String T0DebitRate, String T0DebitTop, String T0DebitProductRate, String T0CreditRate, String T0CreditProductRate, String UnionCredit1000DownRate, String UnionDebit1000DownRate, String UnionCredit1000UpRate, String UnionDebit1000UpRate, String UnionDebit1000UpTop, String UnionDebit1000DownTop, String TXMode, String FQ6Rate, String FQ12Rate, String signStr) {
        // Thirty arguments are forwarded in declaration order. Moving one slot shifts every value
        // after it.
        mModel.addMerchantFifth(bodyID,  userCode,  timespan,  MerchantID,  IsOpenFQ,  T1DebitRate,  T1DebitTop,  T1CreditRate,  WXRate,  WXProductRate,  AliRate,  AliProductRate,  DoubleT1DebitRate,  DoubleT1DebitTop,  DoubleT1CreditRate,  T0DebitRate,  T0DebitTop,  T0DebitProductRate,  T0CreditRate,  T0CreditProductRate,  UnionCredit1000DownRate,  UnionDebit1000DownRate,  UnionCredit1000UpRate,  UnionDebit1000UpRate, UnionDebit1000UpTop, UnionDebit1000DownTop,  TXMode,  FQ6Rate, FQ12Rate, signStr).
                subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
                    @Override
                    protected void _onNext(AddMerchantBean addMerchantBean) {
                        mView.onAddMerchantFifth(addMerchantBean);
                    }

                    @Override
                    protected void _onError(String msg) {
                        ToastUtils.showShortToast(mContext,msg);
                    }
                });
    }

    @Override
    public void addMerchantSixth(String bodyID, String userCode, String timespan, String MerchantID, String Apititude, String signStr) {
        // The sixth step sends the same merchant keys as the fourth, plus Apititude in place of
        // PosInfo and ScanInfo.
        mModel.addMerchantSixth( bodyID,userCode,timespan,MerchantID,Apititude,signStr).
                subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
                    @Override
                    protected void _onNext(AddMerchantBean addMerchantBean) {
                        mView.onAddMerchantSixth(addMerchantBean);
                    }

                    @Override
                    protected void _onError(String msg) {
                        ToastUtils.showShortToast(mContext,msg);
                    }
                });
    }

    /**
     * imageID is forwarded next to imageType and the data. The result is an UploadPicBean reported
     * through onUploadPic, unlike the AddMerchantBean that every addMerchant step returns.
     */
    @Override
    public void upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType, String imageBase64, String imageID, String signStr) {

        // imageBase64 is carried as a String next to a separate imageType. Nothing here converts,
        // checks or limits the size of the data before the call.
        mModel.upLoadPic(bodyID,userCode,timespan,merchantID,imageType,imageBase64,imageID,signStr).subscribe(new RxSubscriber<UploadPicBean>(mContext,true) {
            @Override
            protected void _onNext(UploadPicBean uploadPicBean) {
                mView.onUploadPic(uploadPicBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }
}
