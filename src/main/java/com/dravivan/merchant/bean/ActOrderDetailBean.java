/*
 * Wraps a status and msg pair with a single DataBean that describes one order in nine string
 * fields, with no list or nested rows. Both the wrapper and DataBean implement Serializable, and
 * every field is a String, so a whole instance can go through Java serialization. The accessors
 * are plain: getters return exactly what the setters stored, with no defaults, trimming or
 * validation.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

public class ActOrderDetailBean implements Serializable {
    private String status;
    private String msg;
    /**
     * Null until setData is called. A chained call such as getData().getOrderNumber() on an
     * unfilled bean throws a NullPointerException.
     */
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
        private String MerchantName;
        private String MerchantCode;

        /**
         * OrderMoney is a String, so an amount keeps the exact text it was given; for example,
         * "12.50" stays "12.50" rather than becoming 12.5.
         */
        private String OrderNumber;
        private String OrderMoney;
        private String OrderStatus;
        private String CreateTime;
        private String TradeType;
        private String StoreName;
        private String TerminalSN;

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String merchantName) {
            MerchantName = merchantName;
        }

        public String getMerchantCode() {
            return MerchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            MerchantCode = merchantCode;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            OrderNumber = orderNumber;
        }

        public String getOrderMoney() {
            return OrderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            OrderMoney = orderMoney;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getTradeType() {
            return TradeType;
        }

        public void setTradeType(String tradeType) {
            TradeType = tradeType;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public String getTerminalSN() {
            return TerminalSN;
        }

        public void setTerminalSN(String terminalSN) {
            TerminalSN = terminalSN;
        }
    }
}
