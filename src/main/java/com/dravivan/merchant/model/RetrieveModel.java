package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.dravivan.merchant.contract.RetrieveContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * These are the same two calls as in StockModel, kept as separate copies, so a change to one does
 * not reach the other.
 */
public class RetrieveModel implements RetrieveContract.Model {
    @Override
    public Flowable<InventoryDetailBean> getInventoryDetail(String hp_path, String sn_start, String sn_end, String keyword, String type, String mobile, String merchantID, String goods_model) {
        return Api.getDefault().getInventoryDetail(hp_path, sn_start, sn_end, keyword, type, mobile, merchantID, goods_model).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<RetrieveBean> recycleTerminal(String hp_path, String brushing_id, String type, String mobile, String merchantID) {
        return Api.getDefault().recycleTerminal(hp_path, brushing_id, type, mobile, merchantID).compose(RxSchedulers.io_main());
    }
}
