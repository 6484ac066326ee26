package com.dravivan.merchant.enter.bind;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.BindBean;
import com.dravivan.merchant.bean.QrCodeBean;
import com.dravivan.merchant.bean.StoreListBean;
import com.dravivan.merchant.bean.UnBindBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Every request goes through Api.getDefault() and applies RxSchedulers.io_main() here, so the
 * presenter subscribes without choosing schedulers.
 */
public class BindModel implements BindContract.Model{
    @Override
    public Flowable<QrCodeBean> getMerchantQrcode(String device_token,String store_id,String type,String page,String page_size) {
        // Arguments are forwarded by position to the Api method of the same name. All are strings,
        // so a reordering still compiles and sends the wrong fields.
        return Api.getDefault()
                .getMerchantQrcode(device_token, store_id, type, page, page_size)
                .compose(RxSchedulers.<QrCodeBean>io_main());
    }

    @Override
    public Flowable<StoreListBean> getStoreList(String device_token,String store_name,String permissions,String status,String agent_id,String store_level,String page,String page_size) {
        return Api.getDefault()
                .getStoreList(device_token, store_name,permissions,status,agent_id,store_level,page,page_size)
                .compose(RxSchedulers.<StoreListBean>io_main());
    }

    @Override
    public Flowable<BindBean> bindQRCode(String device_token,String store_id,String type,String mchNum,String mchName,String nonce_str,String remarks) {
        return Api.getDefault()
                .bindQRCode(device_token,store_id,type,mchNum,mchName,nonce_str,remarks)
                .compose(RxSchedulers.<BindBean>io_main());
    }

    @Override
    public Flowable<UnBindBean> unBindQRCode(String device_token,String merchant_id,String mch_num,String type, String nonce_str) {
        return Api.getDefault()
                .unBindQRCode(device_token,merchant_id,mch_num,type,nonce_str)
                .compose(RxSchedulers.<UnBindBean>io_main());
    }
}
