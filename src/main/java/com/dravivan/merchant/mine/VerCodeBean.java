/*
 * Holds a reply with status and msg, plus a data object that carries one VerCode string. data
 * stays null until setData is called, so getData().getVerCode() works only when the reply included
 * data.
 */
package com.dravivan.merchant.mine;

import java.io.Serializable;

public class VerCodeBean implements Serializable {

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
         * The picture code, drawn by CodeUtils.
         */
        private String VerCode;

        public String getVerCode() {
            return VerCode;
        }

        public void setVerCode(String VerCode) {
            this.VerCode = VerCode;
        }
    }
}
