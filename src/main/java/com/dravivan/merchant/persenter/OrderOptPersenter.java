package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.BillDetailBean;
import com.dravivan.merchant.contract.OrderOptContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * Presenter that loads a single order's detail for the view.
 */
public class OrderOptPersenter extends OrderOptContract.Presenter {

    /**
     * This call takes no loginToken, and appSource comes before language, the reverse of the
     * merchant presenters. All arguments are Strings, so a swap still compiles.
     */
    @Override
    public void getOrderDetail(String rpId, String inId, String appSource, String language,String orderNo,String agentNo) {
        mModel.getOrderDetail( rpId, inId, appSource, language,orderNo,agentNo)
                .subscribe(new RxSubscriber<BillDetailBean>(mContext,true) {
                    @Override
                    protected void _onNext(BillDetailBean bean) {
                        mView.onGetOrderDetail(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
