/*
 * Holds one reply made of a status string, a message and a single nested DataBean. The DataBean
 * carries merchant code and name, invoice year and month, amount, audit status and message, and
 * open status. Every value, the amount included, is kept as a String exactly as set, with no
 * parsing or checks, so any numeric or date handling falls to the caller. Both classes implement
 * Serializable so an instance can be put into an Android Bundle or Intent.
 */
package com.dravivan.merchant.tickets.bean;

import java.io.Serializable;

public class TicketDetailBean implements Serializable {

    private String status;
    private String msg;
    /**
     * A single record rather than a list; it stays null until setData is called, so readers must
     * check it before use.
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
     * Static nested, so an instance holds no reference to an enclosing TicketDetailBean and can be
     * serialized on its own.
     */
    public static class DataBean implements Serializable {

        private String MerchantCode;
        private String MerchantName;
        private String OpenInvoiceYear;
        private String OpenInvoiceMonth;
        /**
         * The amount is text, so a blank or non-numeric value is stored unchanged.
         */
        private String Money;
        private String AuditStatus;
        private String AuditMsg;
        private String OpenStatus;

        public String getMerchantCode() {
            return MerchantCode;
        }

        public void setMerchantCode(String MerchantCode) {
            this.MerchantCode = MerchantCode;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public String getOpenInvoiceYear() {
            return OpenInvoiceYear;
        }

        public void setOpenInvoiceYear(String OpenInvoiceYear) {
            this.OpenInvoiceYear = OpenInvoiceYear;
        }

        public String getOpenInvoiceMonth() {
            return OpenInvoiceMonth;
        }

        public void setOpenInvoiceMonth(String OpenInvoiceMonth) {
            this.OpenInvoiceMonth = OpenInvoiceMonth;
        }

        public String getMoney() {
            return Money;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public String getAuditStatus() {
            return AuditStatus;
        }

        public void setAuditStatus(String AuditStatus) {
            this.AuditStatus = AuditStatus;
        }

        public String getAuditMsg() {
            return AuditMsg;
        }

        public void setAuditMsg(String AuditMsg) {
            this.AuditMsg = AuditMsg;
        }

        public String getOpenStatus() {
            return OpenStatus;
        }

        public void setOpenStatus(String OpenStatus) {
            this.OpenStatus = OpenStatus;
        }
    }
}
