/*
 * Maps the reply listing MCC groups: status and msg strings and a list of entries, each a MccType
 * code with its MccTypeChn text. Only DataBean is Serializable, so one chosen group can be passed
 * as a Serializable extra. The outer reply cannot be passed that way.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * MCC大类
 */
public class MccTypeBean {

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
        private String MccType;
        private String MccTypeChn;

        public String getMccType() {
            return MccType;
        }

        public void setMccType(String MccType) {
            this.MccType = MccType;
        }

        public String getMccTypeChn() {
            return MccTypeChn;
        }

        public void setMccTypeChn(String MccTypeChn) {
            this.MccTypeChn = MccTypeChn;
        }
    }
}
