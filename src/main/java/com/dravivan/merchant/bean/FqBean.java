/*
 * Carries a response made of a status, a message and one DataBean with three totals and a list of
 * order entries, all kept as text behind getter and setter pairs. Nothing is summed or checked:
 * TotalMoney, TotalCount and TotalFee are stored as given and are independent of the OrderInfo
 * list. Every nested class implements Serializable so the whole tree can be serialized.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class FqBean implements Serializable{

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

    public static class DataBean implements Serializable{

        /**
         * Totals are not derived from OrderInfo. A TotalCount of "3" stored alongside a two-entry
         * list is kept unchanged.
         */
        private String TotalMoney;
        private String TotalCount;
        private String TotalFee;
        private List<OrderInfoBean> OrderInfo;

        public String getTotalMoney() {
            return TotalMoney;
        }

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
         * Returns the stored list reference, not a copy. It is null until setOrderInfo is called.
         */
        public List<OrderInfoBean> getOrderInfo() {
            return OrderInfo;
        }

        public void setOrderInfo(List<OrderInfoBean> OrderInfo) {
            this.OrderInfo = OrderInfo;
        }

        /**
         * Static nested, so it is created as new FqBean.DataBean.OrderInfoBean(). OrderMoney and
         * FQQuantity are text and need parsing before any arithmetic.
         */
        public static class OrderInfoBean implements Serializable{

            private String OrderID;
            private String MerchantName;
            private String OrderMoney;
            private String TradeType;
            private String TradeTime;
            private String OrderStatus;
            private String FQQuantity;

            /**
             * Because its first two letters are capitals, bean introspection keeps the property
             * name FQQuantity, whereas getOrderID becomes orderID.
             */
            public String getFQQuantity() {
                return FQQuantity;
            }

            /**
             * The parameter shadows the field of the same name, so this. is required. Without it
             * the field would stay unchanged.
             */
            public void setFQQuantity(String FQQuantity) {
                this.FQQuantity = FQQuantity;
            }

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
