package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.RetrieveBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface RetrieveContract {

    interface Model extends BaseModel {
        /**
         * The sixth parameter is named type here and bindBusinessType in OutBoundContract, in the
         * same position.
         */
        Flowable<InventoryDetailBean> getInventoryDetail(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo, String boundTerminalNo, String type,String freeze, String status);

        /**
         * Unlike getInventoryDetail, this call has no boundTerminalNo. terminalNos carries every
         * chosen terminal in one String.
         */
        Flowable<RetrieveBean> recycleTerminal(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo, String terminalNos);
    }

    interface View extends BaseView {
        void onGetInventoryDetail(InventoryDetailBean bean);

        void onRecycleTerminal(RetrieveBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * @param token
         * @param loginMerchantNo
         * @param loginTerminalNo
         * @param boundMerchantNo
         * @param boundTerminalNo
         * @param type   -1默认全字段查询
         * @param freeze -1默认全字段查询
         * @param status -1  0 未绑定    1 已绑定
         */
        public abstract void getInventoryDetail(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo,
                                                String boundTerminalNo, String type,String freeze, String status);

        /**
         * Same argument order as the Model's recycleTerminal, with no bound terminal number.
         */
        public abstract void recycleTerminal(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo,
                                             String terminalNos);
    }
}
