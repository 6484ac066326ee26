/*
 * Maps a reply with status, msg and a data object holding one IsNeedLogin string; both the outer
 * and the nested class are Serializable.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

public class AutoBean implements Serializable {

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
         * "1" when the login password was changed elsewhere and the user must log in again.
         */
        private String IsNeedLogin;

        /**
         * Null when the reply lacks the key, so compare with "1".equals(getIsNeedLogin()) to avoid
         * a NullPointerException.
         */
        public String getIsNeedLogin() {
            return IsNeedLogin;
        }

        public void setIsNeedLogin(String IsNeedLogin) {
            this.IsNeedLogin = IsNeedLogin;
        }
    }
}
