/*
 * Loads the lookup data used when entering merchant base info: agents, operationers, dockers,
 * banks and branches, channels with rates, bank service records, certificate types and direct
 * agents. Each method hands its Strings unchanged to one Api.getDefault() method and returns the
 * Flowable after RxSchedulers.io_main(). The bank-list and branch-list lookups each come in two
 * overloads. Only the overloads that take a channel argument call the channel-specific endpoints.
 */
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
    public Flowable<SubMerListBean> getAgent(String bodyID, String userCode, String timespan, String signStr, String keyword, String agentTreeID) {
        // Here signStr comes before keyword and agentTreeID, while getDocker puts keyword before
        // signStr. Each method follows its own Api signature, not a shared pattern.
        return Api.getDefault().getAgent(bodyID, userCode, timespan, signStr, keyword, agentTreeID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ClerkBean> getOperationer(String bodyID, String userCode, String timespan, String signStr, String keyWord, String agentID) {
        return Api.getDefault().getOperationer(bodyID, userCode, timespan, signStr, keyWord, agentID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<DockerBean> getDocker(String bodyID, String userCode, String timespan, String keyword, String signStr, String agentID) {
        return Api.getDefault().getDocker(bodyID, userCode, timespan, keyword, signStr, agentID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr) {
        // This five-argument overload calls getBankList, which has no channel parameter.
        return Api.getDefault().getBankList(bodyID, userCode, timespan, keyword, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr) {
        return Api.getDefault().getBranchBankList(bodyID, userCode, timespan, bankID, keyword, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String bodyID,String userCode, String timespan, String keyword, String channelID, String signStr) {
        // The overload that takes channelID calls getBankListChannle instead of getBankList.
        return Api.getDefault().getBankListChannle(bodyID,userCode,timespan, keyword, channelID, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String ChannelID, String signStr) {
        // ChannelID sits between keyword and signStr. All parameters are Strings, so a wrong order
        // still compiles, and positions must be checked against the Api method.
        return Api.getDefault().getBranchBankListChannel(bodyID,userCode,  timespan, bankID, keyword, ChannelID, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ChannelAndRateBean> getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr) {
        // Flag is forwarded as given; this class attaches no meaning to it.
        return Api.getDefault().getAgentChannel(bodyID, userCode, timespan, agentID, Flag, signStr)
                .compose(RxSchedulers.io_main());

    }

    @Override
    public Flowable<BankServerBean> getBankService4Branch(String bodyID, String userCode, String timespan, String bankID, String pid, String cid, String BankName, String signStr) {
        // bankID, pid, cid and BankName are forwarded together, with no empty or null checks in
        // this class.
        return Api.getDefault().getBankService4Branch(bodyID, userCode, timespan, bankID, pid, cid, BankName, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<CertBean> getCertType(String bodyID, String userCode, String timespan, String signStr) {
        return Api.getDefault().getCertType(bodyID,userCode,timespan,signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<SubMerListBean> getDirectAgent(String userCode, String bodyID, String timespan, String keyword, String signStr) {
        // userCode comes first here, before bodyID, unlike every other method in this class.
        return Api.getDefault().getDirectAgent(userCode, bodyID, timespan, keyword, signStr)
                .compose(RxSchedulers.io_main());
    }
}
