package com.dravivan.merchant.benefit.presenter;

import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.TaxPicType;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

/**
 * Each method sends one independent request. Nothing here makes pictures be uploaded before
 * commitTax is called. Failures show only a toast, so the view never learns that a step failed.
 */
public class TaxPresenter extends BnftContract.TaxPresenter
{
    @Override
    public void getTaxPicType(String Key, String token, String MerLoginCode, String MerchantCode)
    {
        mModel.getTaxPicType(Key,token,MerLoginCode,MerchantCode).subscribe(new RxSubscriber<TaxPicType>(mContext,true) {
            @Override
            protected void _onNext(TaxPicType taxPicType)
            {
                mView.onGetTaxPicType(taxPicType);
            }

            @Override
            protected void _onError(String message)
            {
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    @Override
    public void uploadTaxPic(String Key, String token, String MerLoginCode, String MerchantCode, String ImageData, String pType)
    {
        // ImageData and pType are passed in the contract's order. TaxModel reorders them for the
        // Api, so do not swap them here as well.
        mModel.uploadTaxPic(Key,token,MerLoginCode,MerchantCode,ImageData,pType).subscribe(new RxSubscriber<UpLoadTaxBean>(mContext,true) {
            @Override
            protected void _onNext(UpLoadTaxBean upLoadTaxBean)
            {
                mView.onUploadTaxPic(upLoadTaxBean);
            }

            @Override
            protected void _onError(String message)
            {

                ToastUtils.showToast(mContext,message);
            }
        });
    }

    @Override
    public void commitTax(String KeyID, String token, String MerLoginCode, String MerchantCode)
    {
        // commitTax and getTaxPic take KeyID first and forward it unchanged.
        mModel.commitTax(KeyID,token,MerLoginCode,MerchantCode).subscribe(new RxSubscriber<UpLoadTaxBean>(mContext,true) {
            @Override
            protected void _onNext(UpLoadTaxBean upLoadTaxBean)
            {
                mView.onCommitTax(upLoadTaxBean);
            }

            @Override
            protected void _onError(String message)
            {
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    @Override
    public void getTaxPic(String KeyID, String token, String MerLoginCode, String MerchantCode)
    {
        mModel.getTaxPic(KeyID,token,MerLoginCode,MerchantCode).subscribe(new RxSubscriber<TaxPicType>(mContext,true) {
            @Override
            protected void _onNext(TaxPicType taxPicType)
            {
                mView.onGetTaxPic(taxPicType);
            }

            @Override
            protected void _onError(String message)
            {
                ToastUtils.showToast(mContext,message);
            }
        });
    }
}
