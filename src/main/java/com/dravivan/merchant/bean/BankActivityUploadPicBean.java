/*
 * Maps the picture upload reply: status, msg and a data object holding only ImgUrl.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

/**
 * Answer of a bank-activity picture upload: the stored picture's URL.
 */
public class BankActivityUploadPicBean implements Serializable {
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
         * Reached through getData(), which is null until set, so check data before reading the
         * URL.
         */
        private String ImgUrl;

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }
}
