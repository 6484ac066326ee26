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

/**
 * Presenter for merchant base data lookups, such as agents, clerks, banks, branches, channels and
 * certificate types. Each method makes one model call and hands the result to one view callback.
 */
public class MerBasePresenter extends MerBaseContract.Presenter {

    @Override
    public void getAgent(String businessCode, String merType, String customerNo, String oper, String pagenum, String pagesize) {

        // getAgent and getDirectAgent both return SubMerListBean but report to different
        // callbacks, onGetAgentList and onGetDirectAgent. Neither shows anything while loading,
        // since both pass false.
        mModel.getAgent(businessCode,merType,customerNo,oper,pagenum,pagesize).subscribe(new RxSubscriber<SubMerListBean>(mContext,false) {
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

    @Override
    public void getOperationer(String businessCode, String merType, String customerNo, String agentNo, String pagenum, String pagesize) {
        mModel.getOperationer(businessCode,merType,customerNo,agentNo,pagenum,pagesize).subscribe(new RxSubscriber<ClerkBean>(mContext,true) {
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
    public void getDocker(String businessCode, String merType, String customerNo, String agentNo, String pagenum, String pagesize) {

        mModel.getDocker(businessCode,merType,customerNo,agentNo,pagenum,pagesize).subscribe(new RxSubscriber<DockerBean>(mContext,true) {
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

    @Override
    public void getBranchBankList(String businessCode, String bankType, String pageNum, String pageSize, String queryStr, String queryType) {
        // This six-argument getBranchBankList and the seven-argument one below both deliver to
        // onGetBranchBankList. The view cannot tell from the callback which query a list came
        // from.
        mModel.getBranchBankList(businessCode,bankType,pageNum,pageSize,queryStr,queryType).subscribe(new RxSubscriber<BranchBankBean>(mContext,true) {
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
    public void getBankList(String businessCode, String queryId, String fsource, String pageNum, String pageSize) {
        // This five-argument getBankList and the six-argument one below both deliver to
        // onGetBankList. Because every parameter is a String, Java picks the overload by argument
        // count alone, so dropping one argument silently switches queries.
        mModel.getBankList(businessCode, queryId, fsource, pageNum, pageSize).subscribe(new RxSubscriber<BankBean>(mContext,true) {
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

    @Override
    public void getAgentChannel(String businessCode, String customer, String agent, String type, String pageNum, String pageSize) {

        mModel.getAgentChannel(businessCode,customer,agent,type,pageNum,pageSize).subscribe(new RxSubscriber<ChannelAndRateBean>(mContext,true) {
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

    @Override
    public void getBankService4Branch(String businessCode, String stateMent, String bankNo, String channel, String agent, String customer, String bankTaxCode, String payChannelInsId) {
        mModel.getBankService4Branch(businessCode,stateMent,bankNo,channel,agent,customer,bankTaxCode,payChannelInsId).subscribe(new RxSubscriber<BankServerBean>(mContext,true) {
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

    @Override
    public void getBankList(String fBusinessCode, String bankCode, String fSource, String bankAreaCode, String pageNum, String pageSize) {
        // This overload narrows the bank query by bankAreaCode. Its result still reaches the same
        // onGetBankList as the five-argument form.
        mModel.getBankList(fBusinessCode,bankCode,fSource,bankAreaCode,pageNum,pageSize).subscribe(new RxSubscriber<BankBean>(mContext,true) {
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

    @Override
    public void getBranchBankList(String fBusinessCode, String bankNo, String bankProvinceCode, String bankCityCode, String bankDistrictCode, String pageNum, String pageSize) {
        // This branch lookup is filtered by province, city and district codes instead of a free
        // query string and query type.
        mModel.getBranchBankList(fBusinessCode,bankNo,bankProvinceCode,bankCityCode,bankDistrictCode,pageNum,pageSize).subscribe(new RxSubscriber<BranchBankBean>(mContext,true) {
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

    @Override
    public void getCertType(String fBusinessCode, String parentId, String fSource, String certType) {
        mModel.getCertType(fBusinessCode,parentId,fSource,certType).subscribe(new RxSubscriber<CertBean>(mContext,true) {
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
    public void getDirectAgent(String fBusinessCode, String userId, String pageNum, String agentNo, String pageSize) {
        // pageNum comes before agentNo here, while the other list calls put the paging arguments
        // last. The order matches getDirectAgent's own parameters.
        mModel.getDirectAgent(fBusinessCode,userId,pageNum,agentNo,pageSize).subscribe(new RxSubscriber<SubMerListBean>(mContext,false) {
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
