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
        Flowable<MerchantDetailBean> getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String sign);

        Flowable<AddMerchantBean> addMerchantFourth(String bodyID, String userCode, String timespan, String merchantID, String posInfo,
                String scanInfo, String sign);

        Flowable<AddMerchantBean> addMerchantFifth(String bodyID, String userCode, String timespan, String merchantID, String isOpenFQ,
                String t1DebitRate, String t1DebitTop, String t1CreditRate, String wxRate,
                String wxProductRate, String aliRate, String aliProductRate, String doubleT1DebitRate,
                String doubleT1DebitTop, String doubleT1CreditRate, String t0DebitRate, String t0DebitTop,
                String t0DebitProductRate, String t0CreditRate, String t0CreditProductRate,
                String unionCredit1000DownRate, String unionDebit1000DownRate,
                String unionCredit1000UpRate, String unionDebit1000UpRate, String unionDebit1000UpTop,
                String unionDebit1000DownTop, String txMode, String fq6Rate, String fq12Rate, String sign);

        Flowable<AddMerchantBean> addMerchantSixth(String bodyID, String userCode, String timespan, String merchantID, String apititude,
                String sign);

        Flowable<UploadPicBean> upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType,
                String imageContent, String imageID, String sign);
    }

    interface View extends BaseView {
        void onGetMerchantInfo(MerchantDetailBean bean);

        void onAddMerchantFourth(AddMerchantBean bean);

        void onAddMerchantFifth(AddMerchantBean bean);

        void onAddMerchantSixth(AddMerchantBean bean);

        void onUploadPic(UploadPicBean bean);
    }

    abstract class Presenter extends BasePresenter<ProductContract.View, ProductContract.Model> {
        public abstract void getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String sign);

        public abstract void addMerchantFourth(String bodyID, String userCode, String timespan, String merchantID, String posInfo,
                String scanInfo, String sign);

        public abstract void addMerchantFifth(String bodyID, String userCode, String timespan, String merchantID, String isOpenFQ,
                String t1DebitRate, String t1DebitTop, String t1CreditRate, String wxRate,
                String wxProductRate, String aliRate, String aliProductRate, String doubleT1DebitRate,
                String doubleT1DebitTop, String doubleT1CreditRate, String t0DebitRate, String t0DebitTop,
                String t0DebitProductRate, String t0CreditRate, String t0CreditProductRate,
                String unionCredit1000DownRate, String unionDebit1000DownRate,
                String unionCredit1000UpRate, String unionDebit1000UpRate, String unionDebit1000UpTop,
                String unionDebit1000DownTop, String txMode, String fq6Rate, String fq12Rate, String sign);

        public abstract void addMerchantSixth(String bodyID, String userCode, String timespan, String merchantID, String apititude,
                String sign);

        public abstract void upLoadPic(String bodyID, String userCode, String timespan, String merchantID, String imageType,
                String imageContent, String imageID, String sign);
    }
}
