/*
 * Holds a reply made of a status string, a message and one nested DataBean, which carries fourteen
 * String-valued rate and limit fields, each with a plain getter and setter. Nothing is computed or
 * checked: every value stays as it was set, null included, until a caller reads it. Both classes
 * implement Serializable, so an instance and its nested data can go through Java serialization as
 * one object graph.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

public class RateTempDetailBean implements Serializable {

    private String status;
    private String msg;
    /**
     * Null until setData is called, so any caller of getData() must check it before calling
     * DataBean getters.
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

    /**
     * Being static, it holds no reference to an outer instance and can be created on its own. It
     * must stay Serializable, because a non-null data field of a non-serializable type makes
     * serializing the outer object fail.
     */
    public static class DataBean implements Serializable {

        /**
         * Rates and limits are kept as text, not numbers, so nothing is parsed or rounded here. A
         * caller that does arithmetic must parse them and handle null or non-numeric input itself.
         */
        private String DebitRate;
        private String DebitLimit;
        private String CreditRate;
        private String DoubleDebitRate;
        private String DoubleCreditRate;
        private String WechatRate;
        private String AliRate;
        /**
         * The four UnionPay1000 debit fields come in value and limit pairs, Up and Down, like the
         * DebitRate and DebitLimit pair above. The two UnionPay1000 credit fields that follow have
         * no limit partner.
         */
        private String UnionPay1000UpDebit;
        private String UnionPay1000UpDebitLimit;
        private String UnionPay1000DownDebit;
        private String UnionPay1000DownDebitLimit;
        private String UnionPay1000UpCreditRate;
        private String UnionPay1000DownCreditRate;
        private String ProductRate;

        public String getDebitRate() {
            return DebitRate;
        }

        /**
         * Each setter parameter has the same capitalized name as its field, so this. is needed to
         * reach the field. Without it the assignment would write the parameter to itself and leave
         * the field unchanged.
         */
        public void setDebitRate(String DebitRate) {
            this.DebitRate = DebitRate;
        }

        public String getDebitLimit() {
            return DebitLimit;
        }

        public void setDebitLimit(String DebitLimit) {
            this.DebitLimit = DebitLimit;
        }

        public String getCreditRate() {
            return CreditRate;
        }

        public void setCreditRate(String CreditRate) {
            this.CreditRate = CreditRate;
        }

        public String getDoubleDebitRate() {
            return DoubleDebitRate;
        }

        public void setDoubleDebitRate(String DoubleDebitRate) {
            this.DoubleDebitRate = DoubleDebitRate;
        }

        public String getDoubleCreditRate() {
            return DoubleCreditRate;
        }

        public void setDoubleCreditRate(String DoubleCreditRate) {
            this.DoubleCreditRate = DoubleCreditRate;
        }

        public String getWechatRate() {
            return WechatRate;
        }

        public void setWechatRate(String WechatRate) {
            this.WechatRate = WechatRate;
        }

        public String getAliRate() {
            return AliRate;
        }

        public void setAliRate(String AliRate) {
            this.AliRate = AliRate;
        }

        public String getUnionPay1000UpDebit() {
            return UnionPay1000UpDebit;
        }

        public void setUnionPay1000UpDebit(String UnionPay1000UpDebit) {
            this.UnionPay1000UpDebit = UnionPay1000UpDebit;
        }

        public String getUnionPay1000UpDebitLimit() {
            return UnionPay1000UpDebitLimit;
        }

        public void setUnionPay1000UpDebitLimit(String UnionPay1000UpDebitLimit) {
            this.UnionPay1000UpDebitLimit = UnionPay1000UpDebitLimit;
        }

        public String getUnionPay1000DownDebit() {
            return UnionPay1000DownDebit;
        }

        public void setUnionPay1000DownDebit(String UnionPay1000DownDebit) {
            this.UnionPay1000DownDebit = UnionPay1000DownDebit;
        }

        public String getUnionPay1000DownDebitLimit() {
            return UnionPay1000DownDebitLimit;
        }

        public void setUnionPay1000DownDebitLimit(String UnionPay1000DownDebitLimit) {
            this.UnionPay1000DownDebitLimit = UnionPay1000DownDebitLimit;
        }

        public String getUnionPay1000UpCreditRate() {
            return UnionPay1000UpCreditRate;
        }

        public void setUnionPay1000UpCreditRate(String UnionPay1000UpCreditRate) {
            this.UnionPay1000UpCreditRate = UnionPay1000UpCreditRate;
        }

        public String getUnionPay1000DownCreditRate() {
            return UnionPay1000DownCreditRate;
        }

        public void setUnionPay1000DownCreditRate(String UnionPay1000DownCreditRate) {
            this.UnionPay1000DownCreditRate = UnionPay1000DownCreditRate;
        }

        public String getProductRate() {
            return ProductRate;
        }

        public void setProductRate(String ProductRate) {
            this.ProductRate = ProductRate;
        }
    }




}
