/*
 * Maps a bank list reply whose data is the list itself, with each item a BankID and BankName pair.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 开户行列表
 */
public class BankBean {

    /**
     * Only DataBean is Serializable, so a single bank can go into a Bundle but the whole reply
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
        private String BankID;
        private String BankName;

        public String getBankID() {
            return BankID;
        }

        public void setBankID(String BankID) {
            this.BankID = BankID;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }
    }
}
