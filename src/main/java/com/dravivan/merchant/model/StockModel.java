package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.FirmBean;
import com.dravivan.merchant.bean.InventoryBean;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.ModelBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.dravivan.merchant.contract.StockContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Each method forwards its String arguments unchanged to Api.getDefault() and composes
 * RxSchedulers.io_main().
 */
public class StockModel implements StockContract.Model {
    @Override
    public Flowable<InventoryBean> getInventory(String hp_path, String type, String mobile, String merchantID) {
        return Api.getDefault().getInventory(hp_path, type, mobile, merchantID).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<FirmBean> getFirm(String hp_path, String type, String mobile, String merchantID) {
        return Api.getDefault().getFirm(hp_path, type, mobile, merchantID).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ModelBean> getModel(String hp_path, String type, String mobile, String merchantID, String goods_factory_id) {
        return Api.getDefault().getModel(hp_path, type, mobile, merchantID, goods_factory_id).compose(RxSchedulers.io_main());
    }

    /**
     * This method takes ten same-typed arguments. The order here must match terminalTransfer in
     * Api, or values land in the wrong fields without any compile error.
     */
    @Override
    public Flowable<TerminalTransferBean> terminalTransfer(String hp_path, String type, String mobile, String merchantID, String agent_id, String accessory_information, String quantity, String goods_factory_id, String pingHaoStatus, String snNumber) {
        return Api.getDefault().terminalTransfer(hp_path, type, mobile, merchantID, agent_id, accessory_information, quantity, goods_factory_id, pingHaoStatus, snNumber).compose(RxSchedulers.io_main());
    }

    /**
     * This duplicates RetrieveModel.getInventoryDetail, and recycleTerminal below duplicates
     * RetrieveModel.recycleTerminal. Edit both copies together.
     */
    @Override
    public Flowable<InventoryDetailBean> getInventoryDetail(String hp_path, String sn_start, String sn_end, String keyword, String type, String mobile, String merchantID, String goods_model) {
        return Api.getDefault().getInventoryDetail(hp_path, sn_start, sn_end, keyword, type, mobile, merchantID, goods_model).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<RetrieveBean> recycleTerminal(String hp_path, String brushing_id, String type, String mobile, String merchantID) {
        return Api.getDefault().recycleTerminal(hp_path, brushing_id, type, mobile, merchantID).compose(RxSchedulers.io_main());
    }


}
