/*
 * Declares an MVP contract for the later merchant steps. Each Model call returns an RxJava
 * Flowable of a response bean, and the View has one callback per call that takes that same bean
 * type. The abstract Presenter is bound to both through BasePresenter's type parameters. Every
 * Presenter method returns void and repeats a Model call's parameters, so a result reaches a
 * screen only through the matching View callback. EditContract declares the same calls with the
 * same parameter lists, so a change to one must be copied there.
 */
package com.dravivan.merchant.constant;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * 商户入网第四步起: 产品、费率、资质图片与提交审核
 */
public interface ProductContract {
    /**
     * Values go by position in the order of the api fields, sign last. addMerchantSixth is
     * Commit4Merchant.
     */
    interface Model extends BaseModel {
        /**
         * Fetches the MerchantDetailBean for one merchantID using only the common request fields
         * and the sign; it is the only read here, while each submit step returns an
         * AddMerchantBean.
         */
        Flowable<MerchantDetailBean> getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String signStr);

        /**
         * PosInfo and ScanInfo are single Strings, so any structure inside them has to be built by
         * the caller before this call.
         */
        Flowable<AddMerchantBean> addMerchantFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosInfo,
                String ScanInfo, String signStr);

        /**
         * Takes thirty String parameters, so the compiler cannot catch a swap. UnionDebit1000UpTop
         * comes before UnionDebit1000DownTop, the reverse of the Down-then-Up order of the union
         * rates. Putting them in the rate order still compiles, and because values go by position
         * each lands under the other's field.
         */
        Flowable<AddMerchantBean> addMerchantFifth(String bodyID, String userCode, String timespan, String MerchantID, String IsOpenFQ,
                String T1DebitRate, String T1DebitTop, String T1CreditRate, String WXRate,
                String WXProductRate, String AliRate, String AliProductRate, String DoubleT1DebitRate,
                String DoubleT1DebitTop, String DoubleT1CreditRate, String T0DebitRate, String T0DebitTop,
                String T0DebitProductRate, String T0CreditRate, String T0CreditProductRate,
                String UnionCredit1000DownRate, String UnionDebit1000DownRate,
                String UnionCredit1000UpRate, String UnionDebit1000UpRate, String UnionDebit1000UpTop,
                String UnionDebit1000DownTop, String TXMode, String FQ6Rate, String FQ12Rate, String signStr);

        Flowable<AddMerchantBean> addMerchantSixth(String bodyID, String userCode, String timespan, String MerchantID, String Apititude,
                String signStr);

        /**
         * The picture is passed as a String named imageBase64, so the bytes are encoded before
         * calling. Its result is an UploadPicBean, not the AddMerchantBean returned by the step
         * calls.
         */
        Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType,
                String imageBase64, String imageID, String signStr);
    }

    /**
     * No callback here carries an error value, so failure handling, if any, lies outside these
     * five methods.
     */
    interface View extends BaseView {
        void onGetMerchantInfo(MerchantDetailBean bean);

        void onAddMerchantFourth(AddMerchantBean bean);

        void onAddMerchantFifth(AddMerchantBean bean);

        void onAddMerchantSixth(AddMerchantBean bean);

        void onUploadPic(UploadPicBean bean);
    }

    /**
     * Bound to this contract's own View and Model; every abstract method below has the same name
     * and parameter list as a Model call but returns void.
     */
    abstract class Presenter extends BasePresenter<ProductContract.View, ProductContract.Model> {
        public abstract void getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String signStr);

        public abstract void addMerchantFourth(String bodyID, String userCode, String timespan, String MerchantID, String PosInfo,
                String ScanInfo, String signStr);

        /**
         * An implementation that forwards these arguments to the Model must keep all thirty in
         * this exact order, since two Strings look the same to the compiler.
         */
        public abstract void addMerchantFifth(String bodyID, String userCode, String timespan, String MerchantID, String IsOpenFQ,
                String T1DebitRate, String T1DebitTop, String T1CreditRate, String WXRate,
                String WXProductRate, String AliRate, String AliProductRate, String DoubleT1DebitRate,
                String DoubleT1DebitTop, String DoubleT1CreditRate, String T0DebitRate, String T0DebitTop,
                String T0DebitProductRate, String T0CreditRate, String T0CreditProductRate,
                String UnionCredit1000DownRate, String UnionDebit1000DownRate,
                String UnionCredit1000UpRate, String UnionDebit1000UpRate, String UnionDebit1000UpTop,
                String UnionDebit1000DownTop, String TXMode, String FQ6Rate, String FQ12Rate, String signStr);

        public abstract void addMerchantSixth(String bodyID, String userCode, String timespan, String MerchantID, String Apititude,
                String signStr);

        public abstract void upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType,
                String imageBase64, String imageID, String signStr);
    }
}
