/*
 * Holds a reply with status, msg and a list of name/value pairs, each DataBean carrying a
 * FieldName and its FieldVal as strings. The reply and its nested bean both implement
 * Serializable.
 */
package com.dravivan.merchant.merchant.subsidy;

import java.io.Serializable;
import java.util.List;

/**
 * 商户政策/补贴字段
 */
public class SubsidyBean implements Serializable {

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
        private String FieldName;
        private String FieldVal;

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String FieldName) {
            this.FieldName = FieldName;
        }

        public String getFieldVal() {
            return FieldVal;
        }

        public void setFieldVal(String FieldVal) {
            this.FieldVal = FieldVal;
        }
    }
}
