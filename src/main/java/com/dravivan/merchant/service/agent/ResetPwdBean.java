/*
 * Same status-and-message shape as NewAddAgentBean; SaleManActivity shows getMsg in its result
 * dialog whatever the status, so msg is the part users see.
 */
package com.dravivan.merchant.service.agent;

import java.io.Serializable;

/**
 * Result of a password reset (ResetAgentPassword, ResetOperPassword).
 */
public class ResetPwdBean implements Serializable {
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
