/*
 * Holds one channel-rate reply: a status and message, plus a nested DataBean with the rate
 * figures. Every field is reached through a plain getter and setter with no checks or conversion.
 * Both classes implement Serializable so a whole reply can be serialized. The outer class holds a
 * DataBean, so that nested class must stay Serializable too, or serializing the outer object fails
 * with NotSerializableException.
 */
package com.dravivan.merchant.service.rate;

import java.io.Serializable;

public class ChannelRateDetail implements Serializable {

    /**
     * Stays null until setData is called, so getData can return null and callers must check it
     * before reading any rate.
     */
    private DataBean data;
    private String msg;
    /**
     * Kept as text, so any success test is a string comparison made by the caller, not here.
     */
    private String status;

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

    /**
     * Every figure is a String, so nothing here parses, rounds or range-checks it. A caller doing
     * arithmetic must parse each value and handle null or malformed text. Values marked as
     * percentages are divided by 100 before use: a DebitRate of "0.6" on 500 yuan gives 500 × 0.6
     * / 100 = 3 yuan.
     */
    public static class DataBean implements Serializable{
        private String AliRate; //6支付宝费率   百分比
        private String CreditRate;  //2 贷记卡费率   百分比
        private String DebitLimit; //借记卡封顶
        private String DebitRate; //借记卡费率  百分比
        private String DoubleCreditRate; //4 闪付贷记卡费率   百分比
        private String DoubleDebitRate; //3 闪付借记卡费率   百分比
        /**
         * A fixed amount in yuan rather than a percentage, so unlike the rate fields it is not
         * divided by 100.
         */
        private String ProductRate; // 产品费   元
        /**
         * The UnionPay fields form two parallel sets split at 1000 yuan. Which set covers a
         * payment of exactly 1000 is left to the code that reads them.
         */
        private String UnionPay1000DownCreditRate; // 1000元以下贷记卡费率   百分比
        private String UnionPay1000DownDebit; // 1000元以下借记卡 百分比
        /**
         * Each limit is stored apart from its rate and nothing here links the two. The reader
         * pairs UnionPay1000DownDebit with this field and UnionPay1000UpDebit with
         * UnionPay1000UpDebitLimit.
         */
        private String UnionPay1000DownDebitLimit; // 1000元以下借记卡封顶额度
        private String UnionPay1000UpCreditRate; // 1000元以上贷记卡费率   百分比
        private String UnionPay1000UpDebit; // 1000元以上借记卡  百分比
        private String UnionPay1000UpDebitLimit; // 1000元以上借记卡封顶额度
        private String WechatRate; // 5微信费率   百分比

        /**
         * The accessors below follow a different order from the field list, but each of the
         * fourteen fields has exactly one getter and one setter.
         */
        public String getDebitRate() {
            return DebitRate;
        }

        public void setDebitRate(String debitRate) {
            // The field names start with a capital letter while the parameter names do not, so the
            // assignment needs no this qualifier.
            DebitRate = debitRate;
        }

        public String getDebitLimit() {
            return DebitLimit;
        }

        public void setDebitLimit(String debitLimit) {
            DebitLimit = debitLimit;
        }

        public String getCreditRate() {
            return CreditRate;
        }

        public void setCreditRate(String creditRate) {
            CreditRate = creditRate;
        }

        public String getDoubleDebitRate() {
            return DoubleDebitRate;
        }

        public void setDoubleDebitRate(String doubleDebitRate) {
            DoubleDebitRate = doubleDebitRate;
        }

        public String getDoubleCreditRate() {
            return DoubleCreditRate;
        }

        public void setDoubleCreditRate(String doubleCreditRate) {
            DoubleCreditRate = doubleCreditRate;
        }

        public String getWechatRate() {
            return WechatRate;
        }

        public void setWechatRate(String wechatRate) {
            WechatRate = wechatRate;
        }

        public String getAliRate() {
            return AliRate;
        }

        public void setAliRate(String aliRate) {
            AliRate = aliRate;
        }

        public String getUnionPay1000UpDebit() {
            return UnionPay1000UpDebit;
        }

        public void setUnionPay1000UpDebit(String unionPay1000UpDebit) {
            UnionPay1000UpDebit = unionPay1000UpDebit;
        }

        public String getUnionPay1000UpDebitLimit() {
            return UnionPay1000UpDebitLimit;
        }

        public void setUnionPay1000UpDebitLimit(String unionPay1000UpDebitLimit) {
            UnionPay1000UpDebitLimit = unionPay1000UpDebitLimit;
        }

        public String getUnionPay1000DownDebit() {
            return UnionPay1000DownDebit;
        }

        public void setUnionPay1000DownDebit(String unionPay1000DownDebit) {
            UnionPay1000DownDebit = unionPay1000DownDebit;
        }

        public String getUnionPay1000DownDebitLimit() {
            return UnionPay1000DownDebitLimit;
        }

        public void setUnionPay1000DownDebitLimit(String unionPay1000DownDebitLimit) {
            UnionPay1000DownDebitLimit = unionPay1000DownDebitLimit;
        }

        public String getUnionPay1000UpCreditRate() {
            return UnionPay1000UpCreditRate;
        }

        public void setUnionPay1000UpCreditRate(String unionPay1000UpCreditRate) {
            UnionPay1000UpCreditRate = unionPay1000UpCreditRate;
        }

        public String getUnionPay1000DownCreditRate() {
            return UnionPay1000DownCreditRate;
        }

        public void setUnionPay1000DownCreditRate(String unionPay1000DownCreditRate) {
            UnionPay1000DownCreditRate = unionPay1000DownCreditRate;
        }

        public String getProductRate() {
            return ProductRate;
        }

        public void setProductRate(String productRate) {
            ProductRate = productRate;
        }
    }
}
