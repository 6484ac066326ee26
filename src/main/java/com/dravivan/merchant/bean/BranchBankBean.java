/*
 * Maps a branch list reply whose data is the list itself, with each item a BankBranchID and
 * BankBranchName pair.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 支行列表
 */
public class BranchBankBean {

    /**
     * Only DataBean is Serializable, so a single branch can go into a Bundle but the whole reply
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
        private String BankBranchID;
        private String BankBranchName;

        public String getBankBranchID() {
            return BankBranchID;
        }

        public void setBankBranchID(String BankBranchID) {
            this.BankBranchID = BankBranchID;
        }

        public String getBankBranchName() {
            return BankBranchName;
        }

        public void setBankBranchName(String BankBranchName) {
            this.BankBranchName = BankBranchName;
        }
    }
}
