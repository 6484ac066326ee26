/*
 * Holds the reply to editing an invoice template as only a status and a message; unlike
 * AddTickBean it returns no ID, since the caller already passed InvoiceTempletID.
 */
package com.dravivan.merchant.tickets.bean;

import java.io.Serializable;

/**
 * Result of editing an invoice template (EditInvoiceTemplet).
 */
public class EditBean implements Serializable {
    private String status;
    private String msg;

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
}
