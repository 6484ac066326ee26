/*
 * Carries a response with status, message and one data block describing a merchant's settlement
 * bank account, its EnterStatus with EnterStatusChn and EnterFailReason, and a list of field
 * records. Each record holds FieldID, FieldName, FieldType, one FieldValue and a FieldValues
 * string. The classes only store and return values: no parsing, defaults or checks happen here, so
 * unset fields read as null. Every level is Serializable, and RegisterActivity's onGetMerSignInfo
 * callback takes this type as its parameter.
 */
package com.dravivan.merchant.act.register;

import java.io.Serializable;
import java.util.List;

public class MerSignInfo implements Serializable {

    /**
     * Status code exactly as received; no success value is tested in this class.
     */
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

    /**
     * Static nested, so it serializes without an outer instance; because the outer class holds it
     * as a field, it must stay Serializable for a filled MerSignInfo to serialize.
     */
    public static class DataBean implements Serializable {

        private String MerchantID;
        private String BankName;
        private String BankBranchName;
        /**
         * Held as a String, which keeps leading zeros and allows lengths beyond the range of long.
         */
        private String BankCardNum;
        private String SettleName;
        private String EnterStatus;
        private String EnterStatusChn;
        /**
         * Set independently of EnterStatus; nothing here ties a reason to a particular status
         * value.
         */
        private String EnterFailReason;
        /**
         * Held by reference and null unless set, so iterate only after a null check.
         */
        private List<RepDataListBean> RepDataList;

        public String getMerchantID() {
            return MerchantID;
        }

        public void setMerchantID(String MerchantID) {
            this.MerchantID = MerchantID;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBankBranchName() {
            return BankBranchName;
        }

        public void setBankBranchName(String BankBranchName) {
            this.BankBranchName = BankBranchName;
        }

        public String getBankCardNum() {
            return BankCardNum;
        }

        public void setBankCardNum(String BankCardNum) {
            this.BankCardNum = BankCardNum;
        }

        public String getSettleName() {
            return SettleName;
        }

        public void setSettleName(String SettleName) {
            this.SettleName = SettleName;
        }

        public String getEnterStatus() {
            return EnterStatus;
        }

        public void setEnterStatus(String EnterStatus) {
            this.EnterStatus = EnterStatus;
        }

        public String getEnterStatusChn() {
            return EnterStatusChn;
        }

        public void setEnterStatusChn(String EnterStatusChn) {
            this.EnterStatusChn = EnterStatusChn;
        }

        public String getEnterFailReason() {
            return EnterFailReason;
        }

        public void setEnterFailReason(String EnterFailReason) {
            this.EnterFailReason = EnterFailReason;
        }

        public List<RepDataListBean> getRepDataList() {
            return RepDataList;
        }

        public void setRepDataList(List<RepDataListBean> RepDataList) {
            this.RepDataList = RepDataList;
        }

        /**
         * Each entry describes one field by ID, name and type, and carries both FieldValue and
         * FieldValues as two independent strings.
         */
        public static class RepDataListBean implements Serializable{

            private String FieldID;
            private String FieldName;
            private String FieldType;
            private String FieldValue;
            private String FieldValues;

            public String getFieldValue() {
                return FieldValue;
            }

            /**
             * Unlike the other setters this one assigns without this., which works because the
             * parameter is spelled fieldValue and does not shadow the FieldValue field.
             */
            public void setFieldValue(String fieldValue) {
                FieldValue = fieldValue;
            }

            public String getFieldID() {
                return FieldID;
            }

            public void setFieldID(String FieldID) {
                this.FieldID = FieldID;
            }

            public String getFieldName() {
                return FieldName;
            }

            public void setFieldName(String FieldName) {
                this.FieldName = FieldName;
            }

            public String getFieldType() {
                return FieldType;
            }

            public void setFieldType(String FieldType) {
                this.FieldType = FieldType;
            }

            public String getFieldValues() {
                return FieldValues;
            }

            /**
             * FieldValues is a single String, not a list; any multi-value layout inside it is left
             * to whoever reads it.
             */
            public void setFieldValues(String FieldValues) {
                this.FieldValues = FieldValues;
            }
        }
    }
}
