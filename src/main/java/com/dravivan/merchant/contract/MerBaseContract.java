/*
 * Declares lookups for certificate types, operators, agents and their channel rates, dockers,
 * banks, branch banks and bank services. The Model returns one Flowable per lookup, the View holds
 * one callback per result, and the abstract Presenter repeats each Model method with a void
 * return. The bank and branch-bank lookups come as overloads that differ by one trailing channel
 * field, while the View has only one callback for each.
 */
package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.CertBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ClerkBean;
import com.dravivan.merchant.bean.DockerBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface MerBaseContract {
    /**
     * Nine distinct lookups, eleven methods counting overloads; each one returns an RxJava
     * Flowable of a bean.
     */
    interface Model extends BaseModel {
        Flowable<CertBean> getCertType(String bodyID, String userCode, String timespan, String signStr);

        /**
         * signStr sits fourth, ahead of keyWord and agentID, so it is not the last argument.
         */
        Flowable<ClerkBean> getOperationer(String bodyID, String userCode, String timespan, String signStr, String keyWord, String agentID);

        /**
         * getDirectAgent and getAgent both return SubMerListBean but answer through different
         * callbacks.
         */
        Flowable<SubMerListBean> getDirectAgent(String userCode, String bodyID, String timespan, String keyword, String signStr);

        /**
         * Unlike getDirectAgent, bodyID comes before userCode here, and agentTreeID follows
         * keyword after signStr; results reach onGetAgentList.
         */
        Flowable<SubMerListBean> getAgent(String bodyID, String userCode, String timespan, String signStr, String keyword, String agentTreeID);

        /**
         * Flag is passed as a String; this contract fixes no set of allowed values for it.
         */
        Flowable<ChannelAndRateBean> getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr);

        /**
         * keyword comes before signStr and agentID after it, an order that differs from
         * getOperationer, which puts both extra fields after signStr.
         */
        Flowable<DockerBean> getDocker(String bodyID, String userCode, String timespan, String keyword, String signStr, String agentID);

        /**
         * Both overloads take only Strings, so the argument count alone picks one. The
         * six-argument form adds channelID.
         */
        Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr);

        /**
         * The View declares one onGetBankList, so results from both overloads arrive at the same
         * callback.
         */
        Flowable<BankBean> getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr);

        /**
         * The overloads take either bankID plus keyword, or bankID, keyword and ChannelID. As
         * with getBankList, the argument count alone selects which.
         */
        Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr);

        /**
         * As with getBankList, both overloads feed the single onGetBranchBankList callback.
         */
        Flowable<BranchBankBean> getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String ChannelID, String signStr);

        /**
         * Takes bankID, pid, cid and BankName after timespan, eight Strings in all, with signStr
         * last.
         */
        Flowable<BankServerBean> getBankService4Branch(String bodyID, String userCode, String timespan, String bankID,
                                                       String pid, String cid, String BankName, String signStr);


    }

    /**
     * Nine callbacks: the two SubMerListBean results land in onGetDirectAgent and onGetAgentList,
     * and each other bean type has exactly one callback.
     */
    interface View extends BaseView {
        void onGetCertType(CertBean bean);

        void onGetOperationerList(ClerkBean bean);

        void onGetDirectAgent(SubMerListBean bean);

        void onGetAgentList(SubMerListBean bean);

        void onGetAgentChannel(ChannelAndRateBean bean);

        void onGetDockerList(DockerBean bean);

        void onGetBankList(BankBean bean);

        void onGetBranchBankList(BranchBankBean bean);

        void onGetBankService4Branch(BankServerBean bean);

    }

    /**
     * Each abstract method repeats its Model namesake's parameters in the same order, both
     * overload pairs included, and returns void.
     */
    abstract class Presenter extends BasePresenter<MerBaseContract.View, MerBaseContract.Model> {
        /**
         * 获取证件类型
         */
        public abstract void getCertType(String bodyID, String userCode, String timespan, String signStr);

        /**
         * 获取操作员
         */
        public abstract void getOperationer(String bodyID, String userCode, String timespan, String signStr, String keyWord, String agentID);

        /**
         * 获取直属代理商
         */
        public abstract void getDirectAgent(String userCode, String bodyID, String timespan, String keyword, String signStr);

        /**
         * 获取所以下级代理商
         */
        public abstract void getAgent(String bodyID, String userCode, String timespan, String signStr, String keyword, String agentTreeID);

        /**
         * 获取所以代理商通道费率
         */
        public abstract void getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr);

        /**
         * 获取接点商
         */
        public abstract void getDocker(String bodyID, String userCode, String timespan, String keyword, String signStr, String agentID);

        /**
         * 获取银行卡类型(总纳福类型，储蓄卡，信用卡)(结算账户类型，储蓄卡，对公)
         */
        public abstract void getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr);

        /**
         * 获取银行卡类型(总纳福类型，储蓄卡，信用卡)(结算账户类型，储蓄卡，对公)
         *
         * @param signStr
         */
        public abstract void getBankList(String bodyID, String userCode, String timespan, String keyword,
                                         String channelID, String signStr);

        /**
         * 获取银行支行
         *
         * @param keyword
         * @param signStr
         */
        public abstract void getBranchBankList(String bodyID, String userCode, String timespan, String bankID,
                                               String keyword, String signStr);

        /**
         * 获取银行支行(自定义计费需要)
         *
         * @param keyword
         * @param ChannelID
         * @param signStr
         */
        public abstract void getBranchBankList(String bodyID, String userCode, String timespan, String bankID,
                                               String keyword, String ChannelID, String signStr);

        public abstract void getBankService4Branch(String bodyID, String userCode, String timespan, String bankID,
                                                   String pid, String cid, String BankName, String signStr);
    }
}
