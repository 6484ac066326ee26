/*
 * Holds one page of invoice templates: status, message and a list whose rows give a template ID
 * with its merchant's code and name. TicketModelFragment shows a page only when status is "00" and
 * the list is non-null and non-empty.
 */
package com.dravivan.merchant.tickets.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Invoice templates (GetInvoiceTemplet), one page.
 */
public class TickModelBean implements Serializable {
    private String status;
    private String msg;
    /**
     * Null until set; in TicketModelFragment a null or empty list on page 1 clears the shown rows,
     * and on a later page it ends the paging.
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

    public static class DataBean implements Serializable {
        /**
         * This ID is what a row click puts in the extra named merchantID when opening
         * TicketDetailActivity.
         */
        private String InvoiceTempletID;
        private String MerchantCode;
        private String MerchantName;

        public String getInvoiceTempletID() {
            return InvoiceTempletID;
        }

        public void setInvoiceTempletID(String InvoiceTempletID) {
            this.InvoiceTempletID = InvoiceTempletID;
        }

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
    }
}
