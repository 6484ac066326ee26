package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.contract.MerchantContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Presenter for the first add-merchant step: the area lookups, the MCC lookups and the first
 * submission. mModel, mView and mContext are inherited from MerchantContract.Presenter. Each
 * method passes its arguments to the model unchanged and gives the result bean to one view
 * callback.
 */
public class MerchantPresenter extends MerchantContract.Presenter {


    /**
     * Province, city and district take the same five arguments. The level is chosen by which
     * method is called, not by any parameter.
     */
    @Override
    public void getProvince(String loginToken, String rpId, String inId, String language, String appSource) {
        mModel.getProvince(loginToken, rpId, inId, language, appSource)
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

    @Override
    public void getCity(String loginToken, String rpId, String inId, String language, String appSource) {
        mModel.getCity(loginToken, rpId, inId, language, appSource)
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

    @Override
    public void getDistrict(String loginToken, String rpId, String inId, String language, String appSource) {
        mModel.getDistrict(loginToken, rpId, inId, language, appSource)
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
     * Unlike the area lookups, this call takes no language argument. Its subscriber is also built
     * with false where those lookups pass true.
     */
    @Override
    public void getMccType(String loginToken, String rpId, String inId, String appSource) {
        mModel.getMccType(loginToken, rpId, inId, appSource)
                .subscribe(new RxSubscriber<MccTypeBean>(mContext, false) {
                    @Override
                    protected void _onNext(MccTypeBean bean) {
                        mView.onGetMccTypeList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * businessCategory is the only argument that sets this call apart from the type lookup. It is
     * forwarded as given.
     */
    @Override
    public void getMccInfo(String loginToken, String rpId, String inId, String businessCategory, String language, String appSource) {
        mModel.getMccInfo(loginToken, rpId, inId, businessCategory, language, appSource)
                .subscribe(new RxSubscriber<MccInfoBean>(mContext, false) {
                    @Override
                    protected void _onNext(MccInfoBean bean) {
                        mView.onGetMccInfoList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Every argument is a String, so the model call still compiles if two are swapped. Keep the
     * order identical to the model's addMerchantFirst. Latitude and longitude also travel as
     * strings, not numbers.
     */
    @Override
    public void addMerchantFirst(String loginToken, String rpId, String inId, String language, String appSource,
                                 String merchantName,  String enterpriseStatus, String companyName, String legalName,
                                 String idCardNumber, String mcc,String certificateNo, String area, String areaId,
                                 String areaCity, String areaCityId, String areaDistrict, String areaDistrictId,
                                 String merchantType, String parentMerchantId, String address, String addressLatitude, String addressLongitude) {
        mModel.addMerchantFirst(loginToken, rpId, inId, language, appSource, merchantName, enterpriseStatus, companyName,
                legalName, idCardNumber, mcc, certificateNo, area, areaId, areaCity, areaCityId, areaDistrict, areaDistrictId,
                merchantType, parentMerchantId, address, addressLatitude, addressLongitude)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        mView.onAddMerchantFirst(bean);
                    }

                    // A failure reaches the user only as a short toast. The view gets no callback,
                    // so it must not wait for one.
                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
