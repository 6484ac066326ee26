/*
 * Merchant-entry presenter that forwards area, MCC and first-step merchant requests to the
 * inherited mModel and routes each reply to the inherited mView. Every method follows one pattern.
 * It calls the model method with its arguments in the same order and subscribes an RxSubscriber
 * built with mContext and a boolean flag. A successful bean goes to one view callback, and a
 * failure is shown as a short toast. No state is kept between calls, so any ordering of lookups
 * and the final submit is left to the caller.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.contract.MerchantContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class MerchantPresenter extends MerchantContract.Presenter {


    /**
     * Province, city and district take the same five arguments.
     */
    @Override
    public void getProvince(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        // Subscription happens inside this method, before it returns; a successful AreaBean goes
        // unchanged to onGetProvinceList.
        mModel.getProvince(bodyID, userCode, timespan, signStr, ParentAreaID)
                .subscribe(new RxSubscriber<AreaBean>(mContext, true) {
                    @Override
                    protected void _onNext(AreaBean bean) {
                        mView.onGetProvinceList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failure is reported only as a toast built from mContext; mView gets no
                        // callback here, so a screen waiting on the list is not told the load
                        // failed.
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Same flow as getProvince, but the reply goes to onGetCityList. Nothing here feeds a province
     * result into ParentAreaID; the caller supplies it.
     */
    @Override
    public void getCity(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        mModel.getCity(bodyID, userCode, timespan, signStr, ParentAreaID)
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

    /**
     * District lookup, routed to onGetDistrict. As with the city lookup, the parent id is whatever
     * the caller passes, with no check that it belongs to the city chosen earlier.
     */
    @Override
    public void getDistrict(String bodyID, String userCode, String timespan, String signStr, String ParentAreaID) {
        mModel.getDistrict(bodyID, userCode, timespan, signStr, ParentAreaID)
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
     * Unlike the area lookups, this call takes no ParentAreaID. Its subscriber is also built
     * with false where those lookups pass true.
     */
    @Override
    public void getMccType(String bodyID, String userCode, String timespan, String signStr) {
        // The type list goes to onGetMccTypeList and is not stored here, so a type picked from it
        // must be passed back by the caller to getMccInfo.
        mModel.getMccType(bodyID, userCode, timespan, signStr)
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
     * mccType and keyword are the arguments that set this call apart from the type lookup. They
     * are forwarded as given.
     */
    @Override
    public void getMccInfo(String bodyID, String userCode, String timespan, String mccType, String keyword, String signStr) {
        // mccType and keyword sit between timespan and signStr, and the model call mirrors that
        // order with signStr last.
        mModel.getMccInfo(bodyID, userCode, timespan, mccType, keyword, signStr)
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
     * order identical to the model's addMerchantFirst.
     */
    @Override
    public void addMerchantFirst(String bodyID, String userCode, String timespan, String BodyDetailType, String MerchantType,
                                 String AgentID,  String IntoChannelID, String OperationerID, String DockerID,
                                 String MerchantName, String MerchantShortName,String Mcc, String ReceiptName, String ProvinceID,
                                 String CityID, String CountyID, String DetailAddress, String InstallAddress,
                                 String ContactPersonal, String ContactTelephone, String MerchantID, String Remark, String signStr) {
        // Twenty-three Strings go to the model in declaration order. ProvinceID, CityID and
        // CountyID are sent as given, and nothing here checks them against the area lookups above.
        mModel.addMerchantFirst(bodyID, userCode, timespan, BodyDetailType, MerchantType, AgentID, IntoChannelID, OperationerID,
                DockerID, MerchantName, MerchantShortName, Mcc, ReceiptName, ProvinceID, CityID, CountyID, DetailAddress, InstallAddress,
                ContactPersonal, ContactTelephone, MerchantID, Remark, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext,true) {
                    @Override
                    protected void _onNext(AddMerchantBean bean) {
                        // The AddMerchantBean is handed to onAddMerchantFirst untouched; reading
                        // any of its fields is left to the view.
                        mView.onAddMerchantFirst(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
