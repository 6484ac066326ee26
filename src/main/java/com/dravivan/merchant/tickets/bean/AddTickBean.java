/*
 * Holds the reply to adding an invoice template: a status, a message and a data object whose one
 * field is the new template's ID. Both this class and its nested DataBean are Serializable, so the
 * reply can go into a Bundle.
 */
package com.dravivan.merchant.tickets.bean;

import java.io.Serializable;

/**
 * Result of adding an invoice template (AddInvoiceTemplet).
 */
public class AddTickBean implements Serializable {
    private String status;
    private String msg;
    /**
     * Stays null unless the reply sets it; check it before reading the ID.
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
        private String InvoiceTempletID;

        public String getInvoiceTempletID() {
            return InvoiceTempletID;
        }

        public void setInvoiceTempletID(String InvoiceTempletID) {
            this.InvoiceTempletID = InvoiceTempletID;
        }
    }
}
