/*
 * Holds one settlement-detail result as a plain serializable bean: a status string, a message and
 * one nested DataBean with the order's fields. Every value, money included, is a String with a
 * getter and setter, and nothing is checked or converted, so empty or null values pass through
 * unchanged. OrderModel.getDaySettleDetail produces it and OrderPresenter hands it to
 * OrderView.onGetDaySettleDetail.
 */
package com.dravivan.merchant.benefit;

import java.io.Serializable;

public class SettleDetailBean implements Serializable
{

    /**
     * status and msg are stored as received; no code here compares status to any value, so callers
     * decide what counts as success.
     */
    private String status;
    private String msg;
    /**
     * Stays null until setData is called, so readers must check it before calling its getters.
     */
    private DataBean data;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    /**
     * Also Serializable, because Java serialization of the outer bean fails with
     * NotSerializableException when a non-transient field holds a value that is not serializable.
     */
    public static class DataBean implements Serializable
    {
        public String getOrderNumber()
        {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber)
        {
            OrderNumber = orderNumber;
        }

        public String getOrderMoney()
        {
            return OrderMoney;
        }

        public void setOrderMoney(String orderMoney)
        {
            OrderMoney = orderMoney;
        }

        /**
         * Field names are capitalized. The setters assign them without this. only because each
         * parameter differs from its field in case, so renaming a field to match its parameter
         * would turn the assignment into a self-assignment.
         */
        private String OrderNumber;
        private String OrderMoney;
        private String TradeType;
        private String CreateTime;
        private String Money;
        private String IncomeMerchantCode;
        private String IncomeMerchantName;

        public String getTradeType()
        {
            return TradeType;
        }

        public void setTradeType(String tradeType)
        {
            TradeType = tradeType;
        }

        public String getCreateTime()
        {
            return CreateTime;
        }

        public void setCreateTime(String createTime)
        {
            CreateTime = createTime;
        }

        public String getMoney()
        {
            return Money;
        }

        public void setMoney(String money)
        {
            Money = money;
        }

        public String getIncomeMerchantCode()
        {
            return IncomeMerchantCode;
        }

        public void setIncomeMerchantCode(String incomeMerchantCode)
        {
            IncomeMerchantCode = incomeMerchantCode;
        }

        public String getIncomeMerchantName()
        {
            return IncomeMerchantName;
        }

        public void setIncomeMerchantName(String incomeMerchantName)
        {
            IncomeMerchantName = incomeMerchantName;
        }
    }
}
