/*
 * Holds one page of the direct-merchant reply: status, message and a list of merchants, each with
 * an ID, a code and a name. The outer class and its nested DataBean are both Serializable, so the
 * page can be passed in a Bundle.
 */
package com.dravivan.merchant.tickets.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Direct merchants that can be invoiced (GetDirectMerchantInfo), one page.
 */
public class DirectInfoBean implements Serializable {
    private String status;
    private String msg;
    /**
     * Null until set, so callers test for both null and an empty list before use.
     */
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
        /**
         * MerchantID and MerchantCode are separate values; addInvoiceTemplet takes a MerchantID.
         */
        private String MerchantID;
        private String MerchantCode;
        private String MerchantName;

        public String getMerchantID() {
            return MerchantID;
        }

        public void setMerchantID(String MerchantID) {
            this.MerchantID = MerchantID;
        }

        public String getMerchantCode() {
            return MerchantCode;
        }

        public void setMerchantCode(String MerchantCode) {
            this.MerchantCode = MerchantCode;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }
    }
}
