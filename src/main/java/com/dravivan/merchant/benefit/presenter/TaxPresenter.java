/*
 * Runs the tax-picture requests: fetching picture types, uploading an image as Base64, committing,
 * and fetching stored pictures. Each method subscribes to the matching TaxModel Flowable with an
 * RxSubscriber built with true, forwards a success to its TaxView callback, and on error shows a
 * toast without calling the view. The methods share no state here, so any order the screen needs
 * between them is kept by the caller.
 */
package com.dravivan.merchant.benefit.presenter;

import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.TaxPicType;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

public class TaxPresenter extends BnftContract.TaxPresenter
{
    @Override
    public void getTaxPicType(String bodyID, String userCode, String timespan, String signStr)
    {
        // The result goes to onGetTaxPicType, while getTaxPic's result of the same type goes to
        // onGetTaxPic; the separate callbacks are what let the view tell the two responses apart.
        mModel.getTaxPicType(bodyID,userCode,timespan,signStr).subscribe(new RxSubscriber<TaxPicType>(mContext,true) {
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
    public void uploadTaxPic(String bodyID, String userCode, String timespan, String imgType, String ImgBase64, String signStr)
    {
        // imgType and ImgBase64 are passed in the contract's order. TaxModel reorders ImgBase64
        // and signStr for the Api, so do not swap them here as well.
        mModel.uploadTaxPic(bodyID,userCode,timespan,imgType,ImgBase64,signStr).subscribe(new RxSubscriber<UpLoadTaxBean>(mContext,true) {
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
    public void commitTax(String bodyID, String userCode, String timespan, String signStr)
    {
        // commitTax sends only the common four values and carries no image data itself.
        mModel.commitTax(bodyID,userCode,timespan,signStr).subscribe(new RxSubscriber<UpLoadTaxBean>(mContext,true) {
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
    public void getTaxPic(String bodyID, String userCode, String timespan, String signStr)
    {
        mModel.getTaxPic(bodyID,userCode,timespan,signStr).subscribe(new RxSubscriber<TaxPicType>(mContext,true) {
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
