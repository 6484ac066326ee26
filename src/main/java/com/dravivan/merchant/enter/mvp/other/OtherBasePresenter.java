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

/**
 * Presenter for the merchant entry screens. Each method passes its arguments unchanged to mModel
 * and hands the parsed bean to exactly one mView callback. On failure only a short toast with the
 * error message is shown and no view callback runs, so a screen waiting for a result gets no
 * signal to reset itself.
 */
public class OtherBasePresenter extends OtherBaseContract.Presenter {
    /**
     * Shares onGetProvinceList with getProvinceChannel, so the view cannot tell which of the two
     * produced a given list.
     */
    @Override
    public void getProvince(String operator, String sign, String did, String timestamp, String version) {
        mModel.getProvince(operator, sign, did, timestamp, version).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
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
     * Same as getProvince with channelType added at the end; it reports through the same view
     * callback.
     */
    @Override
    public void getProvinceChannel(String operator, String sign, String did, String timestamp, String version, String channelType) {
        mModel.getProvinceChannel(operator, sign, did, timestamp, version, channelType).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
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
     * getCity and getCityChannel both deliver to onGetCityList. id is passed through as given.
     */
    @Override
    public void getCity(String operator, String sign, String did, String timestamp, String id) {
        mModel.getCity(operator, sign, did, timestamp, id).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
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
     * Same as getCity with channelType added at the end, and the same view callback.
     */
    @Override
    public void getCityChannel(String operator, String sign, String did, String timestamp, String id, String channelType) {
        mModel.getCityChannel(operator, sign, did, timestamp, id, channelType).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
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
     * getDistrict and getDistrictChannel both deliver to onGetDistrict, so their results are
     * indistinguishable in the view.
     */
    @Override
    public void getDistrict(String operator, String sign, String did, String timestamp, String id) {
        mModel.getDistrict(operator, sign, did, timestamp, id).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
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

    @Override
    public void getDistrictChannel(String operator, String sign, String did, String timestamp, String id, String channelType) {
        mModel.getDistrictChannel(operator, sign, did, timestamp, id, channelType).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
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
     * Passes false as the second RxSubscriber argument, where most calls here pass true. The keyed
     * overload does the same, so keep the two consistent. Both overloads report through
     * onGetBankList.
     */
    @Override
    public void getBankList(String operator, String sign, String did, String timestamp, String version) {
        mModel.getBankList(operator, sign, did, timestamp, version).subscribe(new RxSubscriber<BankBean>(mContext, false) {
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
     * providerCode comes before operator here, unlike the usual parameter order in this class. The
     * keyword overload reports through the same onGetBranchBankList.
     */
    @Override
    public void getBranchBankList(String providerCode, String operator, String sign, String did, String timestamp, String version) {
        mModel.getBranchBankList(providerCode, operator, sign, did, timestamp, version).subscribe(new RxSubscriber<BranchBankBean>(mContext, true) {
            @Override
            protected void _onNext(BranchBankBean bean) {
                mView.onGetBranchBankList(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Overload with a leading key. It uses the same flag and callback as the five-argument
     * getBankList, so the view cannot tell which request answered.
     */
    @Override
    public void getBankList(String key, String operator, String sign, String did, String timestamp, String version) {
        mModel.getBankList(key, operator, sign, did, timestamp, version).subscribe(new RxSubscriber<BankBean>(mContext, false) {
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
     * keyWord sits between providerCode and operator. Every parameter is a String, so a swapped
     * position still compiles.
     */
    @Override
    public void getBranchBankList(String providerCode, String keyWord, String operator, String sign, String did, String timestamp, String version) {
        mModel.getBranchBankList(providerCode, keyWord, operator, sign, did, timestamp, version).subscribe(new RxSubscriber<BranchBankBean>(mContext, true) {
            @Override
            protected void _onNext(BranchBankBean bean) {
                mView.onGetBranchBankList(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }


    /**
     * imageData must not be null. Its length is read for the log before the request starts, so a
     * null throws NullPointerException here instead of reaching _onError. The logged figure is the
     * String's char count, not a byte count. This is the only call here that passes a message text
     * to RxSubscriber.
     */
    @Override
    public void upLoadPic(String operator, String sign, String did, String timestamp, String version, String imageData, String imageName, String type) {
        Log.e("TAG", "imageSize=" + imageData.length());
        mModel.upLoadPic(operator, sign, did, timestamp, version, imageData, imageName, type).subscribe(new RxSubscriber<UploadPicBean>(mContext, true, "上传中,请稍候") {
            @Override
            protected void _onNext(UploadPicBean bean) {
                mView.onUploadPic(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void getOtherMerchantInfo(String operator, String sign, String did, String timestamp, String id) {
        mModel.getOtherMerchantInfo(operator, sign, did, timestamp, id).subscribe(new RxSubscriber<OtherBean>(mContext, true) {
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
     * Unlike most methods here, id comes first, before operator. With 23 String parameters, a
     * misordered argument still compiles. The four addOther steps are independent requests: this
     * class does not enforce their order or link them beyond the id each one receives.
     */
    @Override
    public void addOtherFirst(String id, String operator, String sign, String did, String timestamp, String agentId, String source, String clientId, String merchantCode, String chechangIdCard, String childCategoryId, String cityId, String city, String cooperationMode, String districtId, String istianjing, String istongbao, String liyunpay, String mccId, String merchantProperty, String mobilePhone, String provinceId, String shopName) {
        mModel.addOtherFirst(id, operator, sign, did, timestamp, agentId, source, clientId, merchantCode, chechangIdCard, childCategoryId, cityId, city, cooperationMode, districtId, istianjing, istongbao, liyunpay, mccId, merchantProperty, mobilePhone, provinceId, shopName).subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                mView.onAddOtherFirst(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * id follows timestamp here, as in most methods but not in addOtherFirst or addOtherFourth.
     */
    @Override
    public void addOtherSecond(String operator, String sign, String did, String timestamp, String id, String bankCode, String branchBankCode, String branchBankName, String channelType, String customerPhone, String enterAddress, String idType, String idNo, String idCardAddress, String isPartner, String merchantName, String merchantProperty, String shortName) {
        mModel.addOtherSecond(operator, sign, did, timestamp, id, bankCode, branchBankCode, branchBankName, channelType, customerPhone, enterAddress, idType, idNo, idCardAddress, isPartner, merchantName, merchantProperty, shortName).subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                mView.onAddOtherSecond(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Third step; id follows timestamp, and the result goes to onAddOtherThird.
     */
    @Override
    public void addOtherThird(String operator, String sign, String did, String timestamp, String id, String accountName, String bankAccount, String bankAccountType, String containsDebit, String containsRefund, String defaultSettlement, String settlementModel, String defaultRate, String defaultWithoutRate) {
        mModel.addOtherThird(operator, sign, did, timestamp, id, accountName, bankAccount, bankAccountType, containsDebit, containsRefund, defaultSettlement, settlementModel, defaultRate, defaultWithoutRate).subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                mView.onAddOtherThird(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * id comes first again, as in addOtherFirst, ahead of 24 further String parameters.
     * registeredAddresss keeps the same spelling as in the mModel signature it feeds.
     */
    @Override
    public void addOtherFourth(String id, String operator, String sign, String did, String timestamp, String idNo, String legalRepresentative, String legalRepresentativeIdNo, String legalRepresentativeMobile, String registrationMobile, String registeredAddresss, String mobile, String mobileReportingParty, String personalIdCardFront, String personalIdCardBack, String businessLicense, String taxRegistration, String bankCardFront, String bankCardBack, String accountOpening, String doorHead, String cashierDesk, String otherAptitude, String registrationLegal, String handIdCard) {
        mModel.addOtherFourth(id, operator, sign, did, timestamp, idNo, legalRepresentative, legalRepresentativeIdNo, legalRepresentativeMobile, registrationMobile, registeredAddresss, mobile, mobileReportingParty, personalIdCardFront, personalIdCardBack, businessLicense, taxRegistration, bankCardFront, bankCardBack, accountOpening, doorHead, cashierDesk, otherAptitude, registrationLegal, handIdCard).subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
            @Override
            protected void _onNext(AddMerchantBean bean) {
                mView.onAddOtherFourth(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Passes false as the second RxSubscriber argument, like both getBankList overloads and unlike
     * the other calls.
     */
    @Override
    public void getChannelType(String operator, String sign, String did, String timestamp, String version, String agentId, String clientId, String id) {
        mModel.getChannelType(operator, sign, did, timestamp, version, agentId, clientId, id).subscribe(new RxSubscriber<ChannelTypeBean>(mContext, false) {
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
     * Sends both the id and the name of the aptitude; the result goes to onDeleteAptitude.
     */
    @Override
    public void deleteAptitude(String operator, String sign, String did, String timestamp, String aptitudeId, String aptitudeName) {
        mModel.deleteAptitude(operator, sign, did, timestamp, aptitudeId, aptitudeName).subscribe(new RxSubscriber<DeleteBean>(mContext, true) {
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
    public void getAgentChannel(String operator, String sign, String did, String timestamp, String version, String agentId) {
        mModel.getAgentChannel(operator, sign, did, timestamp, version, agentId).subscribe(new RxSubscriber<ChannelAndRateBean>(mContext, true) {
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
     * getCenterBank, getBank, getBankService4Province, getBankService4City and getBranchBank all
     * parse into BankServerBean. Each has its own view callback, so their results never share a
     * handler.
     */
    @Override
    public void getCenterBank(String operator, String sign, String did, String timestamp, String version) {
        mModel.getCenterBank(operator, sign, did, timestamp, version).subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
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
    public void getBank(String operator, String sign, String did, String timestamp, String version) {
        mModel.getBank(operator, sign, did, timestamp, version).subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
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
    public void getBankService4Province(String operator, String sign, String did, String timestamp, String version) {
        mModel.getBankService4Province(operator, sign, did, timestamp, version).subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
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
     * parentId comes before version here, whereas most other methods put their extra argument
     * after version.
     */
    @Override
    public void getBankService4City(String operator, String sign, String did, String timestamp, String parentId, String version) {
        mModel.getBankService4City(operator, sign, did, timestamp, parentId, version).subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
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
     * Takes no version argument; searchString is passed through as given.
     */
    @Override
    public void getBranchBank(String operator, String sign, String did, String timestamp, String searchString) {
        mModel.getBranchBank(operator, sign, did, timestamp, searchString).subscribe(new RxSubscriber<BankServerBean>(mContext, true) {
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
    public void getRateTempDetail(String operator, String sign, String did, String timestamp, String id) {
        mModel.getRateTempDetail(operator, sign, did, timestamp, id).subscribe(new RxSubscriber<RateTempDetailBean>(mContext, true) {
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
     * separate callbacks. The join variant adds acId after modelId.
     */
    @Override
    public void getNotJoinBankActivity(String operator, String sign, String did, String timestamp, String version, String agentId, String modelId) {
        mModel.getNotJoinBankActivity(operator, sign, did, timestamp, version, agentId, modelId).subscribe(new RxSubscriber<ChannelBean>(mContext, true) {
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
    public void getJoinBankActivity(String operator, String sign, String did, String timestamp, String version, String agentId, String modelId, String acId) {
        mModel.getJoinBankActivity(operator, sign, did, timestamp, version, agentId, modelId,acId).subscribe(new RxSubscriber<ChannelBean>(mContext, true) {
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
