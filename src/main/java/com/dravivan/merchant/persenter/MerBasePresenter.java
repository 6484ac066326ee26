/*
 * Supplies the lookup lists a merchant form picks from: agents, operationers, dockers, banks,
 * branches, bank services for a branch, agent channels and certificate types. Each method forwards
 * its strings to the inherited mModel and subscribes with an RxSubscriber on mContext. It then
 * passes the one result bean to a view callback, or shows a toast on error. Two overloaded pairs,
 * getBankList and getBranchBankList, add a channel ID; Java picks between each pair by argument
 * count, and each pair shares one view callback.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.CertBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ClerkBean;
import com.dravivan.merchant.bean.DockerBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.contract.MerBaseContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

public class MerBasePresenter extends MerBaseContract.Presenter {

    /**
     * getAgent and getDirectAgent both yield a SubMerListBean but report it to different
     * callbacks. They are the only two calls in this class that pass false as the subscriber's
     * second argument.
     */
    @Override
    public void getAgent(String bodyID, String userCode, String timespan, String signStr, String keyword, String agentTreeID) {

        mModel.getAgent(bodyID,userCode,timespan,signStr,keyword,agentTreeID).subscribe(new RxSubscriber<SubMerListBean>(mContext,false) {
            @Override
            protected void _onNext(SubMerListBean subMerListBean) {
                mView.onGetAgentList(subMerListBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * signStr sits in different places among the three people lookups. getAgent and getOperationer
     * take it right after timespan, ahead of the keyword. getDocker takes keyword first, then
     * signStr, then agentID: getDocker(b, u, t, "k", s, a) against getOperationer(b, u, t, s, "k",
     * a).
     */
    @Override
    public void getOperationer(String bodyID, String userCode, String timespan, String signStr, String keyWord, String agentID) {
        mModel.getOperationer(bodyID,userCode,timespan,signStr,keyWord,agentID).subscribe(new RxSubscriber<ClerkBean>(mContext,true) {
            @Override
            protected void _onNext(ClerkBean clerkBean) {
                mView.onGetOperationerList(clerkBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    @Override
    public void getDocker(String bodyID, String userCode, String timespan, String keyword, String signStr, String agentID) {

        mModel.getDocker(bodyID,userCode,timespan,keyword,signStr,agentID).subscribe(new RxSubscriber<DockerBean>(mContext,true) {
            @Override
            protected void _onNext(DockerBean clerkBean) {
                mView.onGetDockerList(clerkBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * This six-argument form filters branches by bankID and keyword and carries no channel. The
     * seven-argument overload further down adds ChannelID.
     */
    @Override
    public void getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String signStr) {
        mModel.getBranchBankList(bodyID,userCode,timespan,bankID,keyword,signStr).subscribe(new RxSubscriber<BranchBankBean>(mContext,true) {
            @Override
            protected void _onNext(BranchBankBean branchBankBean) {
                mView.onGetBranchBankList(branchBankBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    @Override
    public void getBankList(String bodyID, String userCode, String timespan, String keyword, String signStr) {
        mModel.getBankList(bodyID, userCode, timespan, keyword, signStr).subscribe(new RxSubscriber<BankBean>(mContext,true) {
            @Override
            protected void _onNext(BankBean bankBean) {
                mView.onGetBankList(bankBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });

    }

    /**
     * Flag is forwarded as given, and the resulting ChannelAndRateBean goes to onGetAgentChannel.
     */
    @Override
    public void getAgentChannel(String bodyID, String userCode, String timespan, String agentID, String Flag, String signStr) {

        mModel.getAgentChannel(bodyID,userCode,timespan,agentID,Flag,signStr).subscribe(new RxSubscriber<ChannelAndRateBean>(mContext,true) {
            @Override
            protected void _onNext(ChannelAndRateBean channelAndRateBean) {
                mView.onGetAgentChannel(channelAndRateBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * pid and cid sit between bankID and BankName, so this request carries both the bank's ID and
     * its name.
     */
    @Override
    public void getBankService4Branch(String bodyID, String userCode, String timespan, String bankID, String pid, String cid, String BankName, String signStr) {
        mModel.getBankService4Branch(bodyID,userCode,timespan,bankID,pid,cid,BankName,signStr).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
            @Override
            protected void _onNext(BankServerBean bankServerBean) {
                mView.onGetBankService4Branch(bankServerBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * Six strings select this form and five select the one above it. Dropping channelID therefore
     * switches overloads silently instead of failing to compile.
     */
    @Override
    public void getBankList(String bodyID, String userCode, String timespan, String keyword, String channelID, String signStr) {
        // This overload narrows the bank query by channelID. Its result still reaches the same
        // onGetBankList as the five-argument form.
        mModel.getBankList(bodyID,userCode,timespan,keyword,channelID,signStr).subscribe(new RxSubscriber<BankBean>(mContext,true) {
            @Override
            protected void _onNext(BankBean bankBean) {
                mView.onGetBankList(bankBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * Seven strings select this form and six the earlier one. Since every parameter is a String,
     * an extra or missing argument changes the overload rather than causing a compile error.
     */
    @Override
    public void getBranchBankList(String bodyID, String userCode, String timespan, String bankID, String keyword, String ChannelID, String signStr) {
        // This overload adds ChannelID and goes to a separate Api call.
        mModel.getBranchBankList(bodyID,userCode,timespan,bankID,keyword,ChannelID,signStr).subscribe(new RxSubscriber<BranchBankBean>(mContext,true) {
            @Override
            protected void _onNext(BranchBankBean bankBean) {
                mView.onGetBranchBankList(bankBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });

    }

    /**
     * Certificate types need only bodyID, userCode, timespan and signStr, the fewest arguments of
     * any call in this class.
     */
    @Override
    public void getCertType(String bodyID, String userCode, String timespan, String signStr) {
        mModel.getCertType(bodyID,userCode,timespan,signStr).subscribe(new RxSubscriber<CertBean>(mContext,true) {
            @Override
            protected void _onNext(CertBean certBean) {
                mView.onGetCertType(certBean);
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    @Override
    public void getDirectAgent(String userCode, String bodyID, String timespan, String keyword, String signStr) {
        // userCode comes before bodyID here, while the other calls start with bodyID. The order
        // matches the Api's getDirectAgent.
        mModel.getDirectAgent(userCode,bodyID,timespan,keyword,signStr).subscribe(new RxSubscriber<SubMerListBean>(mContext,false) {
            @Override
            protected void _onNext(SubMerListBean subMerListBean) {
                mView.onGetDirectAgent(subMerListBean);
            }

            // A failure here is shown as a toast, without a view callback.
            @Override
            protected void _onError(String msg) {
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }
}
