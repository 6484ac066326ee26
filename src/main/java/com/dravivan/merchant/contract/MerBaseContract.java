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
     * Every call begins with the same four identifiers: access token, user merchant number,
     * terminal number and bound business number.
     */
    interface Model extends BaseModel {
        Flowable<CertBean> getCertType(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo);

        Flowable<ClerkBean> getOperationer(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String page, String count);

        /**
         * getDirectAgent and getAgent both return SubMerListBean but answer through different
         * callbacks. This one filters by key, while getAgent pages by page and count.
         */
        Flowable<SubMerListBean> getDirectAgent(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String key);

        Flowable<SubMerListBean> getAgent(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String page, String count);

        Flowable<ChannelAndRateBean> getAgentChannel(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String bindBusinessType, String key);

        Flowable<DockerBean> getDocker(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String page, String count);

        /**
         * Both overloads take only Strings, so the argument count alone picks one. The
         * six-argument form adds type.
         */
        Flowable<BankBean> getBankList(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String key);

        Flowable<BankBean> getBankList(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String key, String type);

        /**
         * The overloads take either city plus bankCode, or provinceCode, cityCode and bankCode. As
         * with getBankList, the argument count alone selects which.
         */
        Flowable<BranchBankBean> getBranchBankList(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String city, String bankCode);

        Flowable<BranchBankBean> getBranchBankList(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String provinceCode, String cityCode, String bankCode);

        /**
         * The last two parameters here are bankCode and page. The presenter names those positions
         * bankName and provinceName, so its implementation decides what fills each.
         */
        Flowable<BankServerBean> getBankService4Branch(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo,
                                                       String provinceCode, String cityCode, String bankCode, String page);


    }

    interface View extends BaseView {
        void onGetCertType(CertBean bean);

        void onGetOperationerList(ClerkBean bean);

        void onGetDirectAgent(SubMerListBean bean);

        void onGetAgentList(SubMerListBean bean);

        void onGetAgentChannel(ChannelAndRateBean bean);

        void onGetDockerList(DockerBean bean);

        /**
         * Both getBankList overloads answer here, so the result does not say which overload asked.
         */
        void onGetBankList(BankBean bean);

        /**
         * Both getBranchBankList overloads answer through this one callback.
         */
        void onGetBranchBankList(BranchBankBean bean);

        void onGetBankService4Branch(BankServerBean bean);

    }

    /**
     * The presenter names the bank argument bankNo where the Model says bankCode. The positions
     * are the same.
     */
    abstract class Presenter extends BasePresenter<MerBaseContract.View, MerBaseContract.Model> {
        /**
         * 获取证件类型
         */
        public abstract void getCertType(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo);

        /**
         * 获取操作员
         */
        public abstract void getOperationer(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String page, String count);

        /**
         * 获取直属代理商
         */
        public abstract void getDirectAgent(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String key);

        /**
         * 获取所以下级代理商
         */
        public abstract void getAgent(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String page, String count);

        /**
         * 获取所以代理商通道费率
         */
        public abstract void getAgentChannel(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String bindBusinessType, String key);

        /**
         * 获取接点商
         */
        public abstract void getDocker(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String page, String count);

        /**
         * 获取银行卡类型(总纳福类型，储蓄卡，信用卡)(结算账户类型，储蓄卡，对公)
         */
        public abstract void getBankList(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo, String key);

        /**
         * 获取银行卡类型(总纳福类型，储蓄卡，信用卡)(结算账户类型，储蓄卡，对公)
         *
         * @param type             1、储蓄卡 2、贷记卡
         */
        public abstract void getBankList(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo,
                                         String key, String type);

        /**
         * 获取银行支行
         *
         * @param city
         * @param bankNo
         */
        public abstract void getBranchBankList(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo,
                                               String city, String bankNo);

        /**
         * 获取银行支行(自定义计费需要)
         *
         * @param provinceNo
         * @param cityNo
         * @param bankNo
         */
        public abstract void getBranchBankList(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo,
                                               String provinceNo, String cityNo, String bankNo);

        public abstract void getBankService4Branch(String accessToken, String userMerchantNo, String terminalNo, String boundBusinessNo,
                                                   String provinceCode, String cityCode, String bankName, String provinceName);
    }
}
