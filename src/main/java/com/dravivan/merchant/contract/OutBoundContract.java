package com.dravivan.merchant.contract;

import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

public interface OutBoundContract {

    interface Model extends BaseModel {
        /**
         * Matches RetrieveContract's getInventoryDetail except that the sixth parameter is named
         * bindBusinessType here and type there. Both return InventoryDetailBean.
         */
        Flowable<InventoryDetailBean> getInventoryDetail(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo, String boundTerminalNo, String bindBusinessType, String freeze, String status);

        /**
         * All selected terminal numbers travel in one String. The contract fixes no separator.
         */
        Flowable<TerminalTransferBean> terminalTransferByChoose(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo, String boundTerminalNo, String selectedTerminalNumbers);
    }

    interface View extends BaseView {
        void onGetInventoryDetail(InventoryDetailBean bean);

        void onTerminalTransferByChoose(TerminalTransferBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {


        /**
         * @param token
         * @param loginMerchantNo
         * @param loginTerminalNo
         * @param boundMerchantNo
         * @param boundTerminalNo
         * @param bindBusinessType -1默认全字段查询
         * @param freeze           -1默认全字段查询
         * @param status           -1默认全字段查询
         *                         0 未绑定
         *                         1 已绑定
         */
        public abstract void getInventoryDetail(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo,
                                                String boundTerminalNo, String bindBusinessType, String freeze, String status);


        /**
         * Same argument order as the Model call, so the implementation can pass values straight
         * through.
         */
        public abstract void terminalTransferByChoose(String token, String loginMerchantNo, String loginTerminalNo, String boundMerchantNo,
                                                      String boundTerminalNo, String selectedTerminalNumbers);
    }
}
