/*
 * Maps the withdrawal preview reply: status, msg and a data object whose only field is PopString.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

/**
 * Activity wallet withdrawal preview (WithdrawPreview).
 */
public class ActWithdrawPreviewBean implements Serializable {
    private String status;
    private String msg;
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
     * Serializable like the outer class, so the reply still serializes when data is set.
     */
    public static class DataBean implements Serializable {
        private String PopString;

        public String getPopString() {
            return PopString;
        }

        public void setPopString(String PopString) {
            this.PopString = PopString;
        }
    }
}
