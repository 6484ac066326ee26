/*
 * Maps the reply listing merchant categories within one MCC group: status and msg strings and a
 * list of entries, each pairing a Mcc code with its MccChn text. Only the entries are
 * Serializable, so a single picked category can be passed as an extra while the outer reply
 * cannot.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * MCC大类下的商户类别
 */
public class MccInfoBean {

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
        private String Mcc;
        private String MccChn;

        public String getMcc() {
            return Mcc;
        }

        public void setMcc(String Mcc) {
            this.Mcc = Mcc;
        }

        public String getMccChn() {
            return MccChn;
        }

        public void setMccChn(String MccChn) {
            this.MccChn = MccChn;
        }
    }
}
