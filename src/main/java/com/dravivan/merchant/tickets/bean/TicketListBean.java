/*
 * Wraps a list reply made of a status string, a message and a list of DataBean rows. Each row
 * holds an invoice info ID, merchant info, invoice year and month, auditing and open-invoice
 * status, and apply time, all as strings. TicketListFragment receives it in onGetInvoiceInfo and
 * shows the rows only when the status equals "00" and the list is non-null and non-empty. A tapped
 * row is passed to OpenedTicketActivity through a Bundle.
 */
package com.dravivan.merchant.tickets.bean;

import java.io.Serializable;
import java.util.List;

public class TicketListBean implements Serializable {

    private String status;
    private String msg;
    /**
     * May be null or empty; the fragment treats both as nothing to show. setData stores whatever
     * list it is given, null included.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Row type; it must stay Serializable because the fragment puts a single row into a Bundle
     * with putSerializable.
     */
    public static class DataBean implements Serializable {

        private String InvoiceInfoID;
        private String MerchantInfo;
        private String OpenInvoiceYear;
        private String OpenInvoiceMonth;
        private String AuditingStatus;
        private String OpenInvoiceStatus;
        /**
         * Apply time is plain text, with no date parsing.
         */
        private String ApplyTime;

        public String getInvoiceInfoID() {
            return InvoiceInfoID;
        }

        public void setInvoiceInfoID(String InvoiceInfoID) {
            this.InvoiceInfoID = InvoiceInfoID;
        }

        public String getMerchantInfo() {
            return MerchantInfo;
        }

        public void setMerchantInfo(String MerchantInfo) {
            this.MerchantInfo = MerchantInfo;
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

        public String getAuditingStatus() {
            return AuditingStatus;
        }

        public void setAuditingStatus(String AuditingStatus) {
            this.AuditingStatus = AuditingStatus;
        }

        public String getOpenInvoiceStatus() {
            return OpenInvoiceStatus;
        }

        public void setOpenInvoiceStatus(String OpenInvoiceStatus) {
            this.OpenInvoiceStatus = OpenInvoiceStatus;
        }

        public String getApplyTime() {
            return ApplyTime;
        }

        public void setApplyTime(String ApplyTime) {
            this.ApplyTime = ApplyTime;
        }
    }
}
