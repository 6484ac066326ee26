package com.dravivan.merchant.model;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.CertBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ClerkBean;
import com.dravivan.merchant.bean.DockerBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.contract.MerBaseContract;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

public class MerBaseModel implements MerBaseContract.Model {
    @Override
    public Flowable<SubMerListBean> getAgent(String typus, String versionId, String key, String sign, String username, String token) {
        return Api.getDefault().getAgent(typus, versionId, key, sign, username, token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ClerkBean> getOperationer(String versionId, String key, String sign, String agename, String token, String agentnam) {
        return Api.getDefault().getOperationer(versionId, key, sign, agename, token, agentnam)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<DockerBean> getDocker(String versionId, String key, String sign, String username, String token, String agename) {
        return Api.getDefault().getDocker(versionId, key, sign, username, token, agename)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String versionId, String key, String sign, String keypte, String token) {
        return Api.getDefault().getBankList(versionId, key, sign, keypte, token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BranchBankBean> getBranchBankList(String versionId, String key, String sign, String keypte, String bankcde, String token) {
        return Api.getDefault().getBranchBankList(versionId, key, sign, keypte, bankcde, token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String typus,String aggcod, String versionId, String key, String sign, String token) {
        return Api.getDefault().getBankListChannle(typus,aggcod,versionId, key, sign, token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BranchBankBean> getBranchBankList(String typus, String aggcod, String bankcod, String versionId, String key, String sign, String token) {
        return Api.getDefault().getBranchBankListChannel(typus,aggcod,  bankcod, versionId, key, sign, token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ChannelAndRateBean> getAgentChannel(String typus, String versionId, String key, String sign, String username, String token) {
        return Api.getDefault().getAgentChannel(typus, versionId, key, sign, username, token)
                .compose(RxSchedulers.io_main());

    }

    @Override
    public Flowable<BankServerBean> getBankService4Branch(String agacdr, String bankid, String mchttp, String versionId, String key, String sign, String userId, String token) {
        return Api.getDefault().getBankService4Branch(agacdr, bankid, mchttp, versionId, key, sign, userId, token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<CertBean> getCertType(String versionId, String key, String sign, String token) {
        return Api.getDefault().getCertType(versionId,key,sign,token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<SubMerListBean> getDirectAgent(String versionId, String key, String sign, String usrnme, String token) {
        return Api.getDefault().getDirectAgent(versionId, key, sign, usrnme, token)
                .compose(RxSchedulers.io_main());
    }
}
