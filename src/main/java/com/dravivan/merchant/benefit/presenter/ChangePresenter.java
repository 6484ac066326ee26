/*
 * Submits a new settlement bank card and mobile through the model and relays the UpLoadTaxBean to
 * ChangeView.onChangeSettleInfo on success. On failure it only shows the message as a toast, so
 * the view receives no callback for a failed change.
 */
package com.dravivan.merchant.benefit.presenter;

import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.contract.BnftContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

public class ChangePresenter extends BnftContract.ChangePresenter
{
    @Override
    public void changeSettleInfo(String bodyID, String userCode, String timespan, String bankCardNumber, String mobile, String signStr)
    {
        mModel.changeSettleInfo(bodyID,userCode,timespan,bankCardNumber,mobile,signStr).subscribe(new RxSubscriber<UpLoadTaxBean>(mContext,true) {
            @Override
            protected void _onNext(UpLoadTaxBean upLoadTaxBean)
            {
                mView.onChangeSettleInfo(upLoadTaxBean);
            }

            @Override
            protected void _onError(String message)
            {

                ToastUtils.showToast(mContext,message);
            }
        });
    }
}
