/*
 * Declares the view, model and presenter types for the benefit screens in four groups: home wallet
 * and remittance orders, order and daily settlement lists, tax pictures, and changing the
 * settlement account. In each group a presenter extends BasePresenter with its view and model,
 * calls a model method that returns a Flowable, and reports the result through the view's matching
 * on… callback. Every request carries bodyID, userCode, timespan and signStr, with signStr last in
 * every model and presenter method here; dates and paging values are passed as strings.
 */
package com.dravivan.merchant.benefit.contract;

import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.DaySettleInfo;
import com.dravivan.merchant.benefit.ProfitWalletInfo;
import com.dravivan.merchant.benefit.RemitOrderInfo;
import com.dravivan.merchant.benefit.SettleDetailBean;
import com.dravivan.merchant.benefit.TaxPicType;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface BnftContract
{
//    首页
    interface BnftHomeView extends BaseView
    {
        void onGetProfitWalletInfo(ProfitWalletInfo walletInfo);
        /**
         * BnftHomePresenter calls this with null after a failed request, so implementations must
         * accept a null argument.
         */
        void onGetRemitOrderInfo(RemitOrderInfo orderInfo);
    }
    interface BnftHomeModel extends BaseModel
    {
        Flowable<ProfitWalletInfo> getProfitWalletInfo(String bodyID, String userCode, String timespan, String signStr);
        /**
         * beginDate, endDate, startPage and pageSize are strings, so any paging arithmetic is the
         * caller's job. OrderModel repeats this signature, and both implementations call the same
         * Api method.
         */
        Flowable<RemitOrderInfo> getRemitOrderInfo(String bodyID,String userCode,String timespan,String beginDate,String endDate,String startPage,String pageSize,String signStr);
    }
    /**
     * Presenter methods return nothing; results reach the screen only through the BnftHomeView
     * callbacks.
     */
    abstract class BnftHomePresenter extends BasePresenter<BnftHomeView,BnftHomeModel>
    {
        public abstract void getProfitWalletInfo(String bodyID, String userCode, String timespan, String signStr);
        public abstract void getRemitOrderInfo(String bodyID,String userCode,String timespan,String beginDate,String endDate,String startPage,String pageSize,String signStr);
    }
//    订单

    interface OrderView extends BaseView
    {
        /**
         * OrderView also receives remittance orders, so OrderPresenter and BnftHomePresenter both
         * load them, each reporting to its own view; OrderPresenter never passes null here.
         */
        void onGetRemitOrderInfo(RemitOrderInfo remitOrderInfo);
        void onGetDaySettle(DaySettleInfo daySettleInfo);
        void onGetDaySettleDetail(SettleDetailBean settleDetailBean);
    }
    interface OrderModel extends BaseModel
    {
       Flowable<RemitOrderInfo> getRemitOrderInfo(String bodyID,String userCode,String timespan,String beginDate,String endDate,String startPage,String pageSize,String signStr);
       Flowable<DaySettleInfo> getDaySettle(String bodyID, String userCode, String timespan, String beginDate, String endDate, String startPage, String pageSize, String signStr);
       /**
        * profitID is the only value this request sends beyond the common four.
        */
       Flowable<SettleDetailBean> getDaySettleDetail(String bodyID, String userCode, String timespan, String profitID, String signStr);
    }
    abstract class OrderPresenter extends BasePresenter<OrderView, OrderModel>
    {
        public abstract void  getRemitOrderInfo( String bodyID,String userCode,String timespan,String beginDate,String endDate,String startPage,String pageSize,String signStr);
        public abstract void getDaySettle(String bodyID, String userCode, String timespan, String beginDate, String endDate, String startPage, String pageSize, String signStr);
        public abstract void getDaySettleDetail(String bodyID,String userCode,String timespan,String profitID,String signStr);
    }

//    税收分成
    interface TaxView extends BaseView
    {
        /**
         * onGetTaxPicType and onGetTaxPic both receive a TaxPicType from different requests, and
         * onUploadTaxPic and onCommitTax likewise share UpLoadTaxBean, so the callback, not the
         * type, tells the view which response arrived.
         */
        void onGetTaxPicType(TaxPicType taxPicType);
        void onUploadTaxPic(UpLoadTaxBean bean);
        void onCommitTax(UpLoadTaxBean bean);
        void onGetTaxPic(TaxPicType taxPicType);
    }
    interface TaxModel extends BaseModel
    {
        Flowable<TaxPicType> getTaxPicType(String bodyID,String userCode,String timespan,String signStr);
        /**
         * ImgBase64 comes before signStr here, while the Api takes them in the opposite order;
         * TaxModel swaps them.
         */
        Flowable<UpLoadTaxBean> uploadTaxPic(String bodyID,String userCode,String timespan,String imgType,String ImgBase64,String signStr);
        Flowable<UpLoadTaxBean> commitTax(String bodyID,String userCode,String timespan,String signStr);
        Flowable<TaxPicType> getTaxPic(String bodyID,String userCode,String timespan,String signStr);
    }
    abstract class TaxPresenter extends BasePresenter<TaxView, TaxModel>
    {
       public abstract void getTaxPicType(String bodyID,String userCode,String timespan,String signStr);
        public abstract void uploadTaxPic(String bodyID, String userCode, String timespan, String imgType, String ImgBase64, String signStr);
        public abstract void commitTax(String bodyID,String userCode,String timespan,String signStr);
        public abstract void getTaxPic(String bodyID,String userCode,String timespan,String signStr);
    }
//    修改普通结算账号

    interface ChangeView extends BaseView
    {
        /**
         * The change result reuses UpLoadTaxBean from the tax group rather than having a type of
         * its own.
         */
        void onChangeSettleInfo(UpLoadTaxBean bean);
    }
    interface ChangeModel extends BaseModel
    {
        /**
         * bankCardNumber and mobile are strings and reach the server unchanged.
         */
        Flowable<UpLoadTaxBean> changeSettleInfo(String bodyID,String userCode,String timespan,String bankCardNumber,String mobile,String signStr);
    }
    abstract class ChangePresenter extends BasePresenter<ChangeView, ChangeModel>
    {
       public abstract void changeSettleInfo(String bodyID,String userCode,String timespan,String bankCardNumber,String mobile,String signStr);
    }
}
