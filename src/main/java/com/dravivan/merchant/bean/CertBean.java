/*
 * Maps a list reply of institution types whose data is the list itself, with each item a CertId
 * and CertName pair.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 机构类型列表
 */
public class CertBean {

    /**
     * Only DataBean is Serializable, so a single item can go into a Bundle but the whole reply
     * can't.
     */
    private String status;
    private String msg;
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
        private String CertId;
        private String CertName;

        public String getCertId() {
            return CertId;
        }

        public void setCertId(String CertId) {
            this.CertId = CertId;
        }

        public String getCertName() {
            return CertName;
        }

        public void setCertName(String CertName) {
            this.CertName = CertName;
        }
    }
}
