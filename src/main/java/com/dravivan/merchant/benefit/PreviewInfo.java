/*
 * Maps the withdrawal preview reply: status and msg strings and a data object with one Popstring
 * field holding ready-made text. Both levels are Serializable.
 */
package com.dravivan.merchant.benefit;

import java.io.Serializable;

/**
 * Withdrawal preview (WithdrawPreview): the text shown before the pay password.
 */
public class PreviewInfo implements Serializable {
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
         * Shown as it arrives; nothing here formats or checks it, so a null value is passed on as
         * null.
         */
        private String Popstring;

        public String getPopstring() {
            return Popstring;
        }

        public void setPopstring(String Popstring) {
            this.Popstring = Popstring;
        }
    }
}
