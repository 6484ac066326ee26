package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.contract.AddMerchantContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

/**
 * Adds a merchant in steps. The second step sends name, certificate and bank fields. The third
 * sends store address and settlement fields. getMerchantInfo loads a MerchantDetailBean for a
 * storeNum.
 */
public class AddMerchantPresenter extends AddMerchantContract.Presenter {
    @Override
    public void addMerchantSecond(String signType, String version, String deviceId, String uuid,
                                  String businessType, String storeNum, String name,
                                  String certType, String certNo, String province,
                                  String city, String openingBank, String bankAccountNo) {
        // The model method is spelled addMerchantScond, so search for both names when tracing this
        // call.
        mModel.addMerchantScond(signType, version, deviceId, uuid, businessType,
                storeNum, name, certType, certNo, province, city, openingBank, bankAccountNo)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddMerchantBean addMerchantBean) {
                        mView.onAddMerchantSecond(addMerchantBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    @Override
    public void addMerchantThird(String signType, String version, String deviceId, String uuid,
                                 String businessType, String storeNum, String storeShortName,
                                 String storeAddr, String storeProvince, String storeCity,
                                 String storeArea,String storePoint, String openingBank,
                                 String bankAccountNo, String settLevel) {
        // The fifteen String arguments are forwarded in declaration order. openingBank and
        // bankAccountNo appear in both steps and are sent again here, since this class keeps
        // nothing between calls.
        mModel.addMerchantThird(signType, version, deviceId, uuid, businessType, storeNum, storeShortName,
                storeAddr, storeProvince, storeCity, storeArea,storePoint, openingBank, bankAccountNo,
                settLevel).subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
            @Override
            protected void _onNext(AddMerchantBean addMerchantBean) {
                mView.onAddMerchantThird(addMerchantBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    @Override
    public void getMerchantInfo(String signType, String versionNo, String deviceId, String uuid, String storeNum) {
        mModel.getMerchantInfo(signType, versionNo, deviceId, uuid, storeNum)
                .subscribe(new RxSubscriber<MerchantDetailBean>(mContext, true) {
                    @Override
                    protected void _onNext(MerchantDetailBean merchantDetailBean) {
                        mView.onGetMerchantInfo(merchantDetailBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }
}
