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
 * Presenter for the self-employed merchant flow. Each method forwards its arguments unchanged to
 * mModel, subscribes with an RxSubscriber, and hands a successful result to one mView callback.
 * Every parameter is a String, so the compiler cannot catch swapped arguments. The parameter order
 * differs from method to method and must match the model's order exactly.
 */
public class SelfPresenter extends SelfContract.Presenter{

    @Override
    public void getProvince(String requestId, String sign, String signType, String version, String merId) {
        mModel.getProvince(requestId,sign,signType,version,merId)
                .subscribe(new RxSubscriber<AreaBean>(mContext,true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        mView.onGetProvinceList(bean);
                    }

                    // On failure only a short toast with the message is shown. mView gets no
                    // callback, so a screen waiting on onGetProvinceList must not assume it will
                    // always be called. The same holds for every request in this class.
                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void getCity(String requestId, String sign, String signType, String version, String merId) {
        mModel.getCity(requestId,sign,signType,version,merId).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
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
    public void getDistrict(String requestId, String sign, String signType, String version, String merId) {
        mModel.getDistrict(requestId,sign,signType,version,merId)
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
    public void getBankList(String requestId, String sign, String signType, String version, String merId) {
        // This call and getChannelType pass false as the RxSubscriber flag, while every other
        // request passes true. Keep the two getBankList overloads in step if this changes, since
        // both feed the same view callback.
        mModel.getBankList(requestId,sign,signType,version,merId)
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
     * This overload adds bankCode as the second argument but otherwise matches the one above. Its
     * result also goes to onGetBankList, so the view receives both kinds of list through one entry
     * point.
     */
    @Override
    public void getBankList(String requestId, String bankCode, String sign, String signType, String version, String merId) {
        mModel.getBankList(requestId,bankCode,sign,signType,version,merId)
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
     * This request has no version argument, and sign and signType come last, after areaCode. Its
     * order does not match the other lookups.
     */
    @Override
    public void getBranchBankList(String id, String bankNumber, String bankName, String areaCode, String sign, String signType) {
        mModel.getBranchBankList(id,bankNumber,bankName,areaCode,sign,signType)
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
     * Twenty-two string arguments are passed through in declaration order. unionPaySign comes
     * after sign, not next to the other payment signs. The three pay-sign and radio pairs
     * alternate sign, then radio.
     */
    @Override
    public void addBusinessFirst(String merId, String legalPerson, String identityCode, String cbbankserialId, String cbbankpointName, String businessName, String shortName, String businessNumber, String province, String city, String district, String address, String wechatPaySign, String wechatRadio, String aliPaySign, String aliRadio, String qqPaySign, String qqRadio, String version, String signType, String sign, String unionPaySign) {
        mModel.addBusinessFirst(merId, legalPerson, identityCode,  cbbankserialId,  cbbankpointName,
                 businessName,  shortName,  businessNumber,  province, city,  district,
                 address,  wechatPaySign,  wechatRadio,  aliPaySign,  aliRadio,  qqPaySign,
                 qqRadio,  version,  signType,  sign,  unionPaySign).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                mView.onAddBusinessFirst(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getBusinessMerchantInfo(String reqId, String merchantId, String sign, String signType, String version) {
        mModel.getBusinessMerchantInfo(reqId,merchantId,sign,signType,version)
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

    @Override
    public void upLoadPic(String requestId, String merId, String version, String signType, String picType, String imageSize, String imageBase64, String sign) {
        // imageSize must not be null. Its length() is read here before the request is built, so a
        // null value throws NullPointerException and no upload is sent. This logs the character
        // count of the imageSize string, not the size of the image data.
        Log.e("TAG","imageSize="+imageSize.length());
        // Unlike the other calls, this subscriber also gets a message string along with the flag.
        // This is the only request in the class with its own text.
        mModel.upLoadPic(requestId,merId,version,signType,picType,imageSize,imageBase64,sign)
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
     * servicerType and serviceType are separate parameters. They are easy to confuse by name.
     * extraField1 and extraField2 follow sign and servicerType at the end of the list.
     */
    @Override
    public void addBusinessSecond(String merchantId,String businessUrl, String calling, String calling400, String contactWay, String contacts, String email, String merName, String year, String serviceType, String shopLength, String smallMerMccClassification, String version, String signType, String sign, String servicerType, String extraField1, String extraField2) {
        mModel.addBusinessSecond( merchantId, businessUrl, calling, calling400, contactWay, contacts, email, merName, year, serviceType, shopLength, smallMerMccClassification, version, signType, sign,servicerType,extraField1,extraField2).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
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
     * This step takes signInfo where the other steps take sign, and openName sits between signInfo
     * and the extra fields. The result goes to onAddBusinessThird.
     */
    @Override
    public void addBusinessThird(String merchantId,String bankProvince, String bankCity, String bankName, String cardNumber, String bindMail, String bindPhone, String contacts, String risk, String type, String identityType, String servicerId, String version, String signType, String signInfo,String openName, String extraField1, String extraField2) {
        mModel.addBusinessThird(merchantId,bankProvince, bankCity, bankName, cardNumber, bindMail, bindPhone, contacts, risk, type, identityType, servicerId, version, signType, signInfo,openName,extraField1,extraField2).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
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
     * The five *FilePathIds arguments sit between introduction and version. servicerId and
     * extraField1 come after sign. This step has no extraField2.
     */
    @Override
    public void addBusinessFourth(String merchantId, String isCornet, String openArea, String abuts, String insuranceId, String needCard, String liciScope, String licence, String licenceCode, String licenceEnd, String licenceSign, String licenceStart, String licenceTaxCode, String licenceType, String introduction, String licenceFilePathIds, String idcardFilePathIds, String protocolFilePathIds, String bankCardFilePathIds, String signFilePathIds, String version, String signType, String sign, String servicerId, String extraField1) {
        mModel.addBusinessFourth(merchantId, isCornet, openArea, abuts, insuranceId, needCard, liciScope, licence, licenceCode, licenceEnd, licenceSign, licenceStart, licenceTaxCode, licenceType, introduction, licenceFilePathIds, idcardFilePathIds, protocolFilePathIds, bankCardFilePathIds, signFilePathIds, version, signType, sign,servicerId,extraField1).subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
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

    /**
     * The order here is requestId, merId, version, signType, sign. The area lookups above use
     * requestId, sign, signType, version, merId, so copying a call from one group to the other
     * silently swaps values.
     */
    @Override
    public void getCenterBank(String requestId, String merId, String version, String signType, String sign) {
        mModel.getCenterBank(requestId,merId,version,signType,sign).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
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

    /**
     * getCenterBank, getBank, getBankService4Province, getBankService4City and getBranchBank all
     * return BankServerBean. Each has its own view callback, so the view can tell these results
     * apart by callback.
     */
    @Override
    public void getBank(String requestId, String merId, String version, String signType, String sign) {
        mModel.getBank(requestId,merId,version,signType,sign).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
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
    public void getBankService4Province(String requestId, String merId, String version, String signType, String sign) {
        mModel.getBankService4Province(requestId,merId,version,signType,sign)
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
     * areaId is inserted after merId. Otherwise the order matches getBankService4Province.
     */
    @Override
    public void getBankService4City(String requestId, String merId, String areaId, String version, String signType, String sign) {
        mModel.getBankService4City(requestId,merId,areaId,version,signType,sign)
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
    public void getBranchBank(String requestId, String merId, String version, String signType, String sign) {
        mModel.getBranchBank(requestId,merId,version,signType,sign).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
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

    @Override
    public void getChannelType(String requestId, String merId, String bankId, String version, String signType, String sign, String accTp, String interBank) {
        // accTp and interBank follow sign. They are easy to misplace among the string arguments.
        // The flag is false, as in getBankList.
        mModel.getChannelType(requestId,merId,bankId,version,signType,sign,accTp,interBank)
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
     * This request has no signType argument, and serverId sits before version.
     */
    @Override
    public void deleteAptitude(String requestId, String merId, String aptitudeIds,  String serverId,String version, String sign) {
        mModel.deleteAptitude(requestId,merId,aptitudeIds,serverId,version,sign)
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
     * This reports through onGetProvinceList, the same callback as getProvince. The view cannot
     * tell which request filled the list, so both sources must produce an AreaBean the view can
     * read the same way.
     */
    @Override
    public void getProvinceChannel(String requestId, String sign, String signType, String version, String merId, String cfgId) {
        mModel.getProvinceChannel(requestId,sign,signType,version,merId,cfgId)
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
     * This shares onGetCityList with getCity. A late response from either request replaces what
     * the other delivered.
     */
    @Override
    public void getCityChannel(String requestId, String sign, String signType, String version, String merId, String regionId) {
        mModel.getCityChannel(requestId,sign,signType,version,merId,regionId).subscribe(new RxSubscriber<AreaBean>(mContext,true) {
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
     * This shares onGetDistrict with getDistrict, with the same overlap as the province and city
     * pairs.
     */
    @Override
    public void getDistrictChannel(String requestId, String sign, String signType, String version, String merId, String regionId) {
        mModel.getDistrictChannel(requestId,sign,signType,version,merId,regionId)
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
     * The order here is reqId, signType, sign. The area lookups put sign before signType.
     */
    @Override
    public void getAgentChannel(String reqId, String signType, String sign, String version, String merId, String areaId) {
        mModel.getAgentChannel(reqId,signType,sign,version,merId,areaId)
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

    /**
     * id is the last argument, after version.
     */
    @Override
    public void getRateTempDetail(String reqId, String signType, String sign, String version, String id) {
        mModel.getRateTempDetail(reqId,signType,sign,version,id)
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

    /**
     * This request takes signInfo where most calls take sign. There is no signType argument, and
     * the signature comes before bankId and accTp.
     */
    @Override
    public void getNotJoinBankActivity(String requestId, String objectId, String objectType, String version, String signInfo, String bankId, String accTp) {
        mModel.getNotJoinBankActivity(requestId,objectId,objectType,version,signInfo,bankId,accTp)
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
     * This matches getNotJoinBankActivity plus activeTp at the end. Each request reports through
     * its own ChannelBean callback.
     */
    @Override
    public void getJoinBankActivity(String requestId, String objectId, String objectType, String version, String signInfo, String bankId, String accTp, String activeTp) {
        mModel.getJoinBankActivity(requestId,objectId,objectType,version,signInfo,bankId,accTp,activeTp)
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
