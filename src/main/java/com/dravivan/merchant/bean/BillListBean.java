/*
 * Holds status, msg and a DataBean with three total strings and a list of OrderInfoBean rows, each
 * row having six string fields. Every class implements Serializable, but the OrderInfo list
 * serializes only if the stored list object is serializable. As in ActOrderBean, the totals are
 * set on their own and are not computed from the rows, so TotalCount need not match the list size.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class BillListBean implements Serializable {
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * TotalMoney, TotalCount and TotalFee are strings, so callers parse them before doing any
         * arithmetic; an empty or non-numeric value fails only at that parse.
         */
        private String TotalMoney;
        private String TotalCount;
        private String TotalFee;
        private List<OrderInfoBean> OrderInfo;

        public String getTotalMoney() {
            return TotalMoney;
        }

        /**
         * The parameter and field share a name, so this. is what makes the setter store the value.
         * Dropping it would assign the parameter to itself and leave the field null.
         */
        public void setTotalMoney(String TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getTotalFee() {
            return TotalFee;
        }

        public void setTotalFee(String TotalFee) {
            this.TotalFee = TotalFee;
        }

        /**
         * Returns the stored list, not a copy, so callers that sort or filter it in place alter
         * the bean. The list is null until setOrderInfo runs.
         */
        public List<OrderInfoBean> getOrderInfo() {
            return OrderInfo;
        }

        public void setOrderInfo(List<OrderInfoBean> OrderInfo) {
            this.OrderInfo = OrderInfo;
        }

        public static class OrderInfoBean implements Serializable{

            private String OrderID;
            private String MerchantName;
            private String OrderMoney;
            private String TradeType;
            /**
             * TradeTime is a raw string with no parsing. To order rows by time, the caller must
             * parse it, because sorting the text matches time order only if every value uses the
             * same fixed-width format.
             */
            private String TradeTime;
            private String OrderStatus;

            public String getOrderID() {
                return OrderID;
            }

            public void setOrderID(String OrderID) {
                this.OrderID = OrderID;
            }

            public String getMerchantName() {
                return MerchantName;
            }

            public void setMerchantName(String MerchantName) {
                this.MerchantName = MerchantName;
            }

            public String getOrderMoney() {
                return OrderMoney;
            }

            public void setOrderMoney(String OrderMoney) {
                this.OrderMoney = OrderMoney;
            }

            public String getTradeType() {
                return TradeType;
            }

            public void setTradeType(String TradeType) {
                this.TradeType = TradeType;
            }

            public String getTradeTime() {
                return TradeTime;
            }

            public void setTradeTime(String TradeTime) {
                this.TradeTime = TradeTime;
            }

            public String getOrderStatus() {
                return OrderStatus;
            }

            public void setOrderStatus(String OrderStatus) {
                this.OrderStatus = OrderStatus;
            }
        }
    }
}
