/*
 * Loads home page data and a body status. Arguments go to mModel and each result bean goes to an
 * mView callback, with a failure shown only as a toast.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.HomeDataBean;
import com.dravivan.merchant.contract.HomeContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class HomePresenter extends HomeContract.Presenter {
    /**
     * The caller's isShowDialog goes straight into the RxSubscriber's second argument, so it can
     * differ per call. getBodyStatus below always passes false in that slot.
     */
    @Override
    public void getHomePageInfo(String bodyID, String userCode, String timespan, String signStr,boolean isShowDialog) {
        mModel.getHomePageInfo(bodyID, userCode,timespan,signStr).subscribe(new RxSubscriber<HomeDataBean>(mContext,isShowDialog) {
            @Override
            protected void _onNext(HomeDataBean homeDataBean) {
                mView.onGetHomePageInfo(homeDataBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    @Override
    public void getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr) {
        mModel.getBodyStatus(bodyID,Password,userCode,timespan,signStr).subscribe(new RxSubscriber<AutoBean>(mContext,false) {
            @Override
            protected void _onNext(AutoBean autoBean) {
                mView.onGetBodyStatus(autoBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }
}
