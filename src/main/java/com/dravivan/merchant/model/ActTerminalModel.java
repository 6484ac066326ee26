package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.ActBindTerminalBean;
import com.dravivan.merchant.contract.ActContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class ActTerminalModel implements ActContract.ActTerminalModel {

    @Override
    public Flowable<ActBindTerminalBean> getActBindTerminal(String versionId, String kvdcde, String key, String sign, String token, String username, String tamdlno) {
        return Api.getDefault().getActBindTerminal(versionId, kvdcde, key, sign, token, username, tamdlno)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ActBindTerminalBean> getActUnbindTerminal(String versionId, String kvdcde, String key, String sign, String token, String username, String tamdlno) {
        return Api.getDefault().getActUnbindTerminal(versionId, kvdcde, key, sign, token, username, tamdlno)
                .compose(RxSchedulers.io_main());
    }
}
