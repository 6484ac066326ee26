/*
 * Maps the salesman list reply, whose data is the list itself, with each item an OperationerID and
 * OperationerName pair.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 业务员列表
 */
public class ClerkBean {

    /**
     * Only DataBean is Serializable, so a single salesman can go into a Bundle but the whole reply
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
        private String OperationerID;
        private String OperationerName;

        public String getOperationerID() {
            return OperationerID;
        }

        public void setOperationerID(String OperationerID) {
            this.OperationerID = OperationerID;
        }

        public String getOperationerName() {
            return OperationerName;
        }

        public void setOperationerName(String OperationerName) {
            this.OperationerName = OperationerName;
        }
    }
}
