package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.dravivan.merchant.contract.OutBoundContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class OutBoundModel implements OutBoundContract.Model{

    @Override
    public Flowable<InventoryDetailBean> getInventoryDetail(String tamdlno, String tmnlno, String mdlccd, String trmsts, String versionId, String token, String key, String sign) {
        return Api.getDefault().getInventoryDetail(tamdlno, tmnlno, mdlccd, trmsts, versionId, token, key, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<TerminalTransferBean> terminalTransferByChoose(String usecde, String sgnecd, String aplytp, String crapno, String versionId, String key) {
        return Api.getDefault().terminalTransferByChoose(usecde, sgnecd, aplytp, crapno, versionId, key)
                .compose(RxSchedulers.io_main());
    }
}
