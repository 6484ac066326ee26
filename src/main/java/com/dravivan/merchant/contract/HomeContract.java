/*
 * Declares the home screen contract: a page info request and a body status request, each answered
 * by its own View callback.
 */
package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.HomeDataBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface HomeContract {

    interface Model extends BaseModel {
        Flowable<HomeDataBean> getHomePageInfo(String bodyID, String userCode, String timespan, String signStr);

        /**
         * Same arguments as the getBodyStatus calls in ActContract and MyMerchantContract, with
         * Password right after bodyID.
         */
        Flowable<AutoBean> getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr);
    }

    interface View extends BaseView {
        void onGetHomePageInfo(HomeDataBean bean);

        void onGetBodyStatus(AutoBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Adds a boolean showLading that the Model's getHomePageInfo lacks, so it cannot be
         * forwarded to that request; its use is left to the implementing presenter.
         */
        public abstract void getHomePageInfo(String bodyID, String userCode, String timespan, String signStr, boolean showLading);

        public abstract void getBodyStatus(String bodyID, String Password, String userCode, String timespan, String signStr);
    }

}
