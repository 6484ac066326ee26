/*
 * Maps the salesman list reply: status and msg strings around a data object that pairs a count
 * with a list of salesmen. Each salesman is an ID, a name and a creation time, all strings. All
 * three levels are Serializable, so the reply or a single salesman can be passed as an extra. The
 * count arrives as its own string beside the list, so nothing here ties it to the list's size.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Salesman list (GetOperationerInfo).
 */
public class OperaterInfoBean implements Serializable {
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
         * A String, not a number: Integer.parseInt throws NumberFormatException on null or
         * non-numeric text, so check before converting.
         */
        private String OPerationerCount;
        private List<OperationerInfoBean> OperationerInfo;

        public String getOPerationerCount() {
            return OPerationerCount;
        }

        public void setOPerationerCount(String OPerationerCount) {
            this.OPerationerCount = OPerationerCount;
        }

        public List<OperationerInfoBean> getOperationerInfo() {
            return OperationerInfo;
        }

        public void setOperationerInfo(List<OperationerInfoBean> OperationerInfo) {
            this.OperationerInfo = OperationerInfo;
        }

        public static class OperationerInfoBean implements Serializable {
            private String OperationerID;
            private String OperationerName;
            /**
             * Kept as sent; nothing here parses it, so its format is whatever the reply uses.
             */
            private String CreateTime;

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

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }
        }
    }
}
