/*
 * Response for one salesman's details: status and msg describe the outcome and data carries the
 * record. SaleManActivity uses the record only when status is "00" and data is not null. DataBean
 * holds the record fields, all Strings including CreateTime, so nothing is parsed here. Both
 * classes implement Serializable, and the nested one must, because serializing the outer object
 * would otherwise fail on the data field.
 */
package com.dravivan.merchant.service.salesman;

import java.io.Serializable;

/**
 * Salesman detail (GetOperDetailInfo).
 */
public class OperDetailBean implements Serializable {
    private String status;
    private String msg;
    /**
     * May be null; SaleManActivity checks it before reading any field.
     */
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
        private String OperationerID;
        private String OperationerCode;
        private String OperationerName;
        private String MobileNumber;
        private String IDCardNumber;
        /**
         * Shown as text in the activity's password field after each load, including the reload
         * that follows a reset.
         */
        private String Password;
        /**
         * Kept as the string received, with no date parsing.
         */
        private String CreateTime;

        public String getOperationerID() {
            return OperationerID;
        }

        public void setOperationerID(String OperationerID) {
            this.OperationerID = OperationerID;
        }

        public String getOperationerCode() {
            return OperationerCode;
        }

        public void setOperationerCode(String OperationerCode) {
            this.OperationerCode = OperationerCode;
        }

        public String getOperationerName() {
            return OperationerName;
        }

        public void setOperationerName(String OperationerName) {
            this.OperationerName = OperationerName;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }

        public void setMobileNumber(String MobileNumber) {
            this.MobileNumber = MobileNumber;
        }

        public String getIDCardNumber() {
            return IDCardNumber;
        }

        public void setIDCardNumber(String IDCardNumber) {
            this.IDCardNumber = IDCardNumber;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
