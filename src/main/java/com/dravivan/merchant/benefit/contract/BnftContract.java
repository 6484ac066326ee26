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

/**
 * Groups the view, model and presenter contracts for each benefit screen. Each presenter method
 * forwards to the model method of the same name and hands the result to the matching callback on
 * its view.
 */
public interface BnftContract
{
//    首页
    interface BnftHomeView extends BaseView
    {
        void onGetProfitWalletInfo(ProfitWalletInfo walletInfo);
        void onGetRemitOrderInfo(RemitOrderInfo orderInfo);
    }
    interface BnftHomeModel extends BaseModel
    {
        Flowable<ProfitWalletInfo> getProfitWalletInfo(String username, String token, String MerLoginCode, String MerchantCode);
        /**
         * Paging values and the time range are strings, so callers format the page index, page
         * size and dates before calling.
         */
        Flowable<RemitOrderInfo> getRemitOrderInfo(String Key,String token,String MerLoginCode,String MerchantCode,String StartTime,String EndTime,String pageIndex,String pageSize);
    }
    abstract class BnftHomePresenter extends BasePresenter<BnftHomeView,BnftHomeModel>
    {
        public abstract void getProfitWalletInfo(String username, String token, String MerLoginCode, String MerchantCode);
        /**
         * Same parameters in the same order as the model method, which the presenter passes
         * through unchanged.
         */
        public abstract void getRemitOrderInfo(String Key,String token,String MerLoginCode,String MerchantCode,String StartTime,String EndTime,String pageIndex,String pageSize);
    }
//    订单

    interface OrderView extends BaseView
    {
        void onGetRemitOrderInfo(RemitOrderInfo remitOrderInfo);
        void onGetDaySettle(DaySettleInfo daySettleInfo);
        void onGetDaySettleDetail(SettleDetailBean settleDetailBean);
    }
    interface OrderModel extends BaseModel
    {
       /**
        * Same request as the home screen's remit order call; both models call the same Api method.
        */
       Flowable<RemitOrderInfo> getRemitOrderInfo(String Key,String token,String MerLoginCode,String MerchantCode,String StartTime,String EndTime,String pageIndex,String pageSize);
       Flowable<DaySettleInfo> getDaySettle(String Key, String token, String MerLoginCode, String MerchantCode, String StartTime, String EndTime, String pageIndex, String pageSize);
       /**
        * nowTime comes second, after Key, unlike the other methods where token follows Key
        * directly.
        */
       Flowable<SettleDetailBean> getDaySettleDetail(String Key, String nowTime, String token, String MerLoginCode, String MerchantCode);
    }
    abstract class OrderPresenter extends BasePresenter<OrderView, OrderModel>
    {
        public abstract void  getRemitOrderInfo( String Key,String token,String MerLoginCode,String MerchantCode,String StartTime,String EndTime,String pageIndex,String pageSize);
        public abstract void getDaySettle(String Key, String token, String MerLoginCode, String MerchantCode, String StartTime, String EndTime, String pageIndex, String pageSize);
        public abstract void getDaySettleDetail(String Key,String nowTime,String token,String MerLoginCode,String MerchantCode);
    }

//    税收分成
    interface TaxView extends BaseView
    {
        void onGetTaxPicType(TaxPicType taxPicType);
        void onUploadTaxPic(UpLoadTaxBean bean);
        void onCommitTax(UpLoadTaxBean bean);
        void onGetTaxPic(TaxPicType taxPicType);
    }
    interface TaxModel extends BaseModel
    {
        Flowable<TaxPicType> getTaxPicType(String Key,String token,String MerLoginCode,String MerchantCode);
        /**
         * imageData comes before ptype here, while the Api takes them in the opposite order;
         * TaxModel swaps them.
         */
        Flowable<UpLoadTaxBean> uploadTaxPic(String Key,String token,String MerLoginCode,String MerchantCode,String imageData,String ptype);
        /**
         * commitTax and getTaxPic name their first argument KeyID where the others say Key; it is
         * still passed through in the first position.
         */
        Flowable<UpLoadTaxBean> commitTax(String KeyID,String token,String MerLoginCode,String MerchantCode);
        Flowable<TaxPicType> getTaxPic(String KeyID,String token,String MerLoginCode,String MerchantCode);
    }
    abstract class TaxPresenter extends BasePresenter<TaxView, TaxModel>
    {
       public abstract void getTaxPicType(String Key,String token,String MerLoginCode,String MerchantCode);
        public abstract void uploadTaxPic(String Key, String token, String MerLoginCode, String MerchantCode, String ImageData, String pType);
        public abstract void commitTax(String KeyID,String token,String MerLoginCode,String MerchantCode);
        public abstract void getTaxPic(String KeyID,String token,String MerLoginCode,String MerchantCode);
    }
//    修改普通结算账号

    interface ChangeView extends BaseView
    {
        void onChangeSettleInfo(UpLoadTaxBean bean);
    }
    interface ChangeModel extends BaseModel
    {
        /**
         * IsDefaultCash and imgCode are strings and reach the server unchanged.
         */
        Flowable<UpLoadTaxBean> changeSettleInfo(String Key,String token,String MerLoginCode,String MerchantCode,String IsDefaultCash,String imgCode);
    }
    abstract class ChangePresenter extends BasePresenter<ChangeView, ChangeModel>
    {
       /**
        * The presenter names the first argument KeyID and the model names it Key; the value passes
        * straight through.
        */
       public abstract void changeSettleInfo(String KeyID,String token,String MerLoginCode,String MerchantCode,String IsDefaultCash,String imgCode);
    }
}
