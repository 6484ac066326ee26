/*
 * Maps the terminal recycle reply: status and msg strings and a data object whose single field is
 * a response time string. Both levels are Serializable.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

/**
 * Result of recycling a terminal (RecycleTerminal).
 */
public class RetrieveBean implements Serializable {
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

    public static class DataBean implements Serializable {
        /**
         * Kept as sent, with no parsing, so its format is set by the reply.
         */
        private String Responsetime;

        public String getResponsetime() {
            return Responsetime;
        }

        public void setResponsetime(String Responsetime) {
            this.Responsetime = Responsetime;
        }
    }
}
