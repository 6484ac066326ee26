package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.ActBindTerminalBean;
import com.dravivan.merchant.bean.ActCardTypeBean;
import com.dravivan.merchant.bean.ActConfirmWithdrawBean;
import com.dravivan.merchant.bean.ActHomeDataBean;
import com.dravivan.merchant.bean.ActMercBean;
import com.dravivan.merchant.bean.ActOrderBean;
import com.dravivan.merchant.bean.ActOrderDetailBean;
import com.dravivan.merchant.bean.ActWithdrawPageBean;
import com.dravivan.merchant.bean.ActWithdrawPreviewBean;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.UpLoadTaxBean;
import com.dravivan.merchant.benefit.PreviewInfo;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * MVP contracts for the Act screens. Each Model returns a Flowable, each View has one callback per
 * request, and each Presenter ties a View to a Model through BasePresenter.
 */
public interface ActContract {

    interface ActHomeModel extends BaseModel {
        /**
         * The presenter calls the second argument userMerchant. The position is the same.
         */
        Flowable<ActHomeDataBean> getActHomeData(String token, String merchantNo, String terminalNo, String bindedMerchantNo);

        /**
         * Same parameters and AutoBean result as HomeContract.Model.getBodyStatus.
         * MyMerchantContract's getBodyStatus takes merchant and terminal numbers instead.
         */
        Flowable<AutoBean> getBodyStatus(String accessToken, String type, String key, String status, String dateStr);
    }

    interface ActHomeView extends BaseView {
        void onGetActHomeData(ActHomeDataBean bean);

        void onGetBodyStatus(AutoBean bean);
    }

    abstract class ActHomePresenter extends BasePresenter<ActHomeView, ActHomeModel> {
        public abstract void getActHomeData(String accessToken, String userMerchant, String terminalNo, String bindedMerchantNo);

        public abstract void getBodyStatus(String accessToken, String type, String key, String status, String dateStr);
    }

    interface ActTerminalModel extends BaseModel {
        /**
         * Order here is login merchant, bound merchant, login terminal, bound terminal, then
         * boundType and remark. The presenter orders them differently and has snNo but no remark,
         * so its implementation must map each argument. Every argument is a String, so a swap
         * still compiles.
         */
        Flowable<ActBindTerminalBean> getActBindTerminal(String token, String loginMerchantNo, String boundMerchantNo, String loginTerminalNo,
                                                         String boundTerminalNo, String boundType, String remark);

        /**
         * Same argument order as getActBindTerminal. Both return ActBindTerminalBean, and only the
         * endpoint and the View callback tell them apart.
         */
        Flowable<ActBindTerminalBean> getActUnbindTerminal(String token, String loginMerchantNo, String boundMerchantNo, String loginTerminalNo,
                                                           String boundTerminalNo, String boundType, String remark);
    }

    interface ActTerminalView extends BaseView {
        void onGetActBindTerminal(ActBindTerminalBean bean);

        void onGetActUnbindTerminal(ActBindTerminalBean bean);
    }

    abstract class ActTerminalPresenter extends BasePresenter<ActTerminalView, ActTerminalModel> {
        /**
         * @param token
         * @param loginMerchantNo
         * @param loginTerminalNo 操作员动账机后四位：格式：1234
         * @param snNo            动账机SN号
         * @param boundMerchantNo
         * @param boundTerminalNo
         * @param boundType
         */
        public abstract void getActBindTerminal(String token, String loginMerchantNo, String loginTerminalNo, String snNo,
                                                String boundMerchantNo, String boundTerminalNo, String boundType);

        /**
         * Same argument order as getActBindTerminal above, which is not the order the Model
         * methods use.
         */
        public abstract void getActUnbindTerminal(String token, String loginMerchantNo, String loginTerminalNo, String snNo,
                                                  String boundMerchantNo, String boundTerminalNo, String boundType);
    }

    interface ActTradeQueryModel extends BaseModel {
        /**
         * Paging, sort and time range all travel as Strings. The contract fixes no format for
         * startTime, endTime, sortFiled or sort.
         */
        Flowable<ActOrderBean> getOrderData(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo, String boundTerminalNo,
                                            String key, String status, String startTime, String endTime, String pageNo, String sortFiled, String sort);

        Flowable<ActMercBean> getMercInfo(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo, String boundTerminalNo,
                                          String pageNo, String key);

        Flowable<ActOrderDetailBean> getActOrderDetailInfo(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo, String boundTerminalNo,
                                                           String transId);

        /**
         * Unlike the other queries here, this one sends no bound merchant or terminal number, only
         * the login pair and the card number.
         */
        Flowable<ActCardTypeBean> getCardType(String token, String loginMerchantNo, String loginTerminalNo, String cardNo);
    }

    interface ActTradeQueryView extends BaseView {
        void onGetOrderData(ActOrderBean bean);

        void onGetMercInfo(ActMercBean bean);

        void onGetActOrderDetailInfo(ActOrderDetailBean bean);

        void onGetCardType(ActCardTypeBean bean);
    }

    abstract class ActTradeQueryPresenter extends BasePresenter<ActTradeQueryView, ActTradeQueryModel> {
        /**
         * page lands in the Model's pageNo slot, which is in the same position, just before key.
         */
        public abstract void getMercInfo(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo,
                                         String boundTerminalNo, String page, String key);

        /**
         * 提现查询、提现明细
         */
        public abstract void getOrderData(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo,
                                          String boundTerminalNo, String key, String status, String startTime, String endTime,
                                          String pageNo, String sortFiled, String sort);

        /**
         * Same parameter list as OrderOptContract's getOrderDetail, but the result is
         * ActOrderDetailBean rather than BillDetailBean.
         */
        public abstract void getActOrderDetailInfo(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo,
                                                   String boundTerminalNo, String transId);

        public abstract void getCardType(String token, String loginMerchantNo, String loginTerminalNo, String cardNo);
    }

    interface ActWithDrawModel extends BaseModel {
        /**
         * The other withdraw calls take these same five identifiers, then add one or two keys
         * after them.
         */
        Flowable<ActWithdrawPageBean> getWithdrawPage(String accessToken, String userId, String loginTerminalNo, String boundBusinessNo, String boundTerminalNo);

        /**
         * withdrawPreview and getWithdrawPreview have nearly the same name but differ. This one
         * takes wid and yields PreviewInfo to onWithdrawPreview. The other takes no and yields
         * ActWithdrawPreviewBean to onGetWithdrawPreview.
         */
        Flowable<PreviewInfo> withdrawPreview(String accessToken, String userId, String loginTerminalNo, String boundBusinessNo, String boundTerminalNo,
                                              String wid);

        /**
         * getConfirmWithdraw is keyed by wid and returns ActConfirmWithdrawBean. confirmWithdraw
         * is keyed by no plus status and returns UpLoadTaxBean.
         */
        Flowable<ActConfirmWithdrawBean> getConfirmWithdraw(String accessToken, String userId, String loginTerminalNo, String boundBusinessNo, String boundTerminalNo,
                                                            String wid);

        Flowable<ActWithdrawPreviewBean> getWithdrawPreview(String accessToken, String userId, String loginTerminalNo, String boundBusinessNo, String boundTerminalNo,
                                                            String no);

        Flowable<UpLoadTaxBean> confirmWithdraw(String accessToken, String userId, String loginTerminalNo, String boundBusinessNo, String boundTerminalNo,
                                                String no, String status);
    }

    interface ActWithdrawView extends BaseView {
        void onGetWithdrawPage(ActWithdrawPageBean bean);

        void onWithdrawPreview(PreviewInfo bean);

        void onGetConfirmWithdraw(ActConfirmWithdrawBean bean);

        void onGetWithdrawPreview(ActWithdrawPreviewBean bean);

        void onConfirmWithdraw(UpLoadTaxBean bean);
    }

    /**
     * Declares the same five calls as ActWithDrawModel in a different order. Each parameter list
     * matches its Model counterpart one to one.
     */
    abstract class ActWithdrawPresenter extends BasePresenter<ActWithdrawView, ActWithDrawModel> {

        public abstract void getWithdrawPage(String accessToken, String userId, String loginTerminalNo, String boundBusinessNo, String boundTerminalNo);

        public abstract void getConfirmWithdraw(String accessToken, String userId, String loginTerminalNo, String boundBusinessNo, String boundTerminalNo,
                                                String wid);

        public abstract void getWithdrawPreview(String accessToken, String userId, String loginTerminalNo, String boundBusinessNo, String boundTerminalNo,
                                                String no);

        public abstract void withdrawPreview(String accessToken, String userId, String loginTerminalNo, String boundBusinessNo, String boundTerminalNo,
                                             String wid);

        public abstract void confirmWithdraw(String accessToken, String userId, String loginTerminalNo, String boundBusinessNo, String boundTerminalNo,
                                             String no, String status);
    }

}
