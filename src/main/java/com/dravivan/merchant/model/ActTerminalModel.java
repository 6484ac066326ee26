/*
 * Fetches the bound and unbound terminal lists for an act body. Keyword and paging arguments go
 * unchanged to Api.getDefault(), and RxSchedulers.io_main() is applied to each Flowable.
 */
package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.ActBindTerminalBean;
import com.dravivan.merchant.contract.ActContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class ActTerminalModel implements ActContract.ActTerminalModel {

    @Override
    public Flowable<ActBindTerminalBean> getActBindTerminal(String bodyID, String userCode, String timespan, String KeyWord, String StartPage, String PageSize, String signStr) {
        return Api.getDefault().getActBindTerminal(bodyID, userCode, timespan, KeyWord, StartPage, PageSize, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ActBindTerminalBean> getActUnbindTerminal(String bodyID, String userCode, String timespan, String KeyWord, String StartPage, String PageSize, String signStr) {
        // Takes the same parameters and returns the same bean type as the bound query; only the
        // Api endpoint differs, so StartPage and PageSize page through both lists the same way.
        return Api.getDefault().getActUnbindTerminal(bodyID, userCode, timespan, KeyWord, StartPage, PageSize, signStr)
                .compose(RxSchedulers.io_main());
    }
}
