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

/**
 * Presenter for the merchant edit screens. Each method forwards its arguments unchanged to the
 * model method of the same name and passes the one result to a single view callback. mModel, mView
 * and mContext are not declared here and come from EditContract.Presenter.
 */
public class EditBaseInfoPresenter extends EditContract.Presenter {
    @Override
    public void getMerchantInfo(String tid, String mid, String agent, String customer, String merType) {
        // Every parameter is a String, so the compiler will not catch two swapped arguments. The
        // order here must match the model method's own parameter order.
        mModel.getMerchantInfo(tid,  mid,  agent,  customer,  merType).subscribe(new RxSubscriber<MerchantDetailBean>(mContext,true) {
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

    @Override
    public void getProvince(String pid, String type, String page, String pageSize, String phoneNo) {
        // getProvince, getCity and getDistrict take the same five parameters in the same order and
        // differ only in the model call and the view callback they use.
        mModel.getProvince(pid,type,page,pageSize,phoneNo).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
            @Override
            protected void _onNext(AreaBean areaBean) {
                mView.onGetProvinceList(areaBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    @Override
    public void getCity(String pid, String type, String page, String pageSize, String phoneNo) {
        mModel.getCity(pid,type,page,pageSize,phoneNo).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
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
    public void getDistrict(String pid, String type, String page, String pageSize, String phoneNo) {
        mModel.getDistrict(pid,type,page,pageSize,phoneNo).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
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

    @Override
    public void getMccType(String type, String parentId, String page, String pageSize, String markId, String phoneNo) {
        // Both MCC lookups pass false as the RxSubscriber flag, while the rest of this class
        // passes true. Keep each method's own flag when copying one as a template.
        mModel.getMccType(type,parentId,page,pageSize,markId,phoneNo).subscribe(new RxSubscriber<MccTypeBean>(mContext,false) {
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

    @Override
    public void getMccInfo(String mccCode, String markId, String parentId, String type, String page, String pageSize, String phoneNo) {
        mModel.getMccInfo(mccCode, markId,parentId,type,page,pageSize,phoneNo).subscribe(new RxSubscriber<MccInfoBean>(mContext,false) {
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

    @Override
    public void addMerchantFirst(String businessNo, String businessType, String fbusinessName, String oprMoile, String certType, String certNo, String certValid, String certAddr, String oprName, String email, String merTid, String merMid, String merAddress, String companyNo, String companyType, String mccCode, String salesName, String salesMobile, String bankNo, String account, String accountName, String privyNo, String privyMobile) {
        // Twenty-three Strings are passed by position. A new field has to go in at the same
        // position in the contract, the model and this call.
        mModel.addMerchantFirst(businessNo,businessType,fbusinessName,oprMoile,certType,certNo,certValid,certAddr,oprName,email,merTid,merMid,merAddress,companyNo,companyType,mccCode,salesName,salesMobile,bankNo,account,accountName,privyNo,privyMobile).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean addMerchantBean) {
                mView.onAddMerchantFirst(addMerchantBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    @Override
    public void addMerchantSecond(String payPass, String merType, String merMid, String merTid, String salesName, String salesMobile, String merNo, String singleLimit, String singleNumber, String subAgent, String srvSubject, String srvChannel, String customer) {
        // The model method is named addMerchantScond, which differs from this presenter method's
        // name. Search for it under that spelling.
        mModel.addMerchantScond(payPass,merType,merMid,merTid,salesName,salesMobile,merNo,singleLimit,singleNumber,subAgent,srvSubject,srvChannel,customer).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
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

    @Override
    public void addMerchantThird(String srvChannel, String merType, String merNo, String merMid, String merTid, String payChannel, String bankTax, String bankNo, String bankTel, String bankArea, String cardNowner, String cardNo, String cardMobile, String cardValid, String cardCvv2) {
        // The card fields (cardNo, cardMobile, cardValid, cardCvv2) are forwarded as given.
        // Nothing here checks their format or length.
        mModel.addMerchantThird(srvChannel,merType,merNo,merMid, merTid,payChannel,bankTax,bankNo,bankTel,bankArea,
                cardNowner,cardNo,cardMobile,cardValid,cardCvv2).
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

    @Override
    public void addMerchantFourth(String merType, String merMid, String merTid, String merNo, String businessNo, String srvType, String payType) {
        mModel.addMerchantFourth( merType,merMid,merTid,merNo,businessNo,srvType,payType).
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

    @Override
    public void addMerchantFifth(String len, String singleLimit, String isSingleRate, String singleRate, String singleRate2, String singleRate3, String singleRate4, String dayLimit, String isDayRate, String dayRate, String dayRate2, String dayRate3, String dayRate4, String salesState, String salesRate, String buyState, String buyRate, String accState, String accRate, String srvChannel, String merType, String merNo, String merMid, String merTid, String settlement, String payChannel, String bankTax, String isStlement, String direct, String extra) {
        // Thirty arguments, including the numbered groups singleRate to singleRate4 and dayRate to
        // dayRate4, are forwarded in declaration order. Moving one slot shifts every value after
        // it.
        mModel.addMerchantFifth(len,  singleLimit,  isSingleRate,  singleRate,  singleRate2,  singleRate3,  singleRate4,  dayLimit,  isDayRate,  dayRate,  dayRate2,  dayRate3,  dayRate4,  salesState,  salesRate,  buyState,  buyRate,  accState,  accRate,  srvChannel,  merType,  merNo,  merMid,  merTid, settlement, payChannel,  bankTax,  isStlement, direct, extra).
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
    public void addMerchantSixth(String merType, String merMid, String merTid, String merNo, String businessNo, String bankTax) {
        // The sixth step sends the same merchant keys as the fourth, plus bankTax in place of
        // srvType and payType.
        mModel.addMerchantSixth( merType,merMid,merTid,merNo,businessNo,bankTax).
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

    @Override
    public void upLoadPic(String merNo, String merType, String merMid, String merTid, String applyno, String picNo, String fileData, String fileSuffix) {

        // fileData is carried as a String next to a separate fileSuffix. Nothing here converts,
        // checks or limits the size of the data before the call.
        mModel.upLoadPic(merNo,merType,merMid,merTid,applyno,picNo,fileData,fileSuffix).subscribe(new RxSubscriber<UploadPicBean>(mContext,true) {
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
