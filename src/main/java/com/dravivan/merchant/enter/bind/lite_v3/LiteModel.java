package com.dravivan.merchant.enter.bind.lite_v3;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.enter.bind.InstallAddressBean;
import com.dravivan.merchant.mine.ResComBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Thin layer over the API client. Every request goes through the same RxSchedulers.io_main()
 * transformer, and a new endpoint should do the same so presenters can subscribe the same way.
 */
public class LiteModel implements LiteContract.Model {
    @Override
    public Flowable<LiteBean> bindAlipayTouchTerminalv3(String appKey, String timestamp, String nonce, String merchantNo, String storeNo, String terminalSN, String operatorId, String sourceFrom, String remoteDeclared, String sign, String signatureVersion) {
        // All values, including sign and signatureVersion, are passed through unchanged in the
        // order the API method takes them. Nothing here builds or checks them.
        return Api.getDefault().bindAlipayTouchTerminalv3(appKey, timestamp, nonce, merchantNo, storeNo, terminalSN, operatorId, sourceFrom, remoteDeclared, sign, signatureVersion).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ResComBean> newUnbindAlipayTouchTerminal(String appKey, String timestamp, String nonce, String merchantNo, String contractCode) {
        return Api.getDefault().newUnbindAlipayTouchTerminal(appKey, timestamp, nonce, merchantNo, contractCode).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<LiteApplyListBean> getTerminalBindApplyList(String appKey, String timestamp, String nonce, String merchantNo, String pageNo) {
        // pageNo is sent as the string it arrives as. This list sends no page size, unlike
        // getStoreList.
        return Api.getDefault().getTerminalBindApplyList(appKey, timestamp, nonce, merchantNo, pageNo).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<StoreListBean> getStoreList(String appKey, String timestamp, String nonce, String merchantNo, String storeNo, String storeName, String pageNo, String pageSize) {
        return Api.getDefault().getStoreList(appKey, timestamp, nonce, merchantNo, storeNo, storeName, pageNo, pageSize).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<InstallAddressBean> getInstallAddress(String appKey, String timestamp, String nonce, String storeProvinceId, String storeCityId) {
        return Api.getDefault().getInstallAddress(appKey, timestamp, nonce, storeProvinceId, storeCityId).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<LiteApplyDetail> getTerminalBindApplyDetail(String appKey, String timestamp, String nonce, String merchantNo, String terminalBindApplyId) {
        // terminalBindApplyId is the same ID the list adapter hands to onUnBind and holds in each
        // list bean.
        return Api.getDefault().getTerminalBindApplyDetail(appKey,timestamp,nonce,merchantNo,terminalBindApplyId).compose(RxSchedulers.io_main());
    }
}
