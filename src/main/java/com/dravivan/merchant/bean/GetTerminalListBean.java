/*
 * Holds a response envelope of a status string, a message string and a data object whose only
 * content is a list of terminal records, each record being ten plain string fields. Every level
 * implements Serializable and holds only strings, nested beans or a list of them, so an instance
 * can go through Java serialization as long as the list put into it is itself a serializable
 * implementation. Nothing here validates, converts or copies: setters store the given reference,
 * getters return it, and each field stays null until its setter runs.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * renaming a field changes it and makes previously serialized copies fail to load.
 */
public class GetTerminalListBean implements Serializable {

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
         * Null until setTerminalList runs; the getter hands back this same reference, so a caller
         * that adds to or clears the returned list changes this bean.
         */
        private List<TerminalListBean> terminalList;

        public List<TerminalListBean> getTerminalList() {
            return terminalList;
        }

        public void setTerminalList(List<TerminalListBean> terminalList) {
            this.terminalList = terminalList;
        }

        /**
         * Field names keep their leading capitals and each setter names its parameter identically,
         * which is why every assignment must write through this. to reach the field; without it
         * the parameter would be assigned to itself and the field would stay null.
         */
        public static class TerminalListBean implements Serializable{

            private String SupplierID;
            private String TerminalID;
            private String TerminalNumber;
            private String TerminalSN;
            private String ManufacturerName;
            private String ModelName;
            private String MerchantID;
            private String MerchantName;
            private String StoreID;
            private String StoreName;

            public String getSupplierID() {
                return SupplierID;
            }

            public void setSupplierID(String SupplierID) {
                this.SupplierID = SupplierID;
            }

            public String getTerminalID() {
                return TerminalID;
            }

            public void setTerminalID(String TerminalID) {
                this.TerminalID = TerminalID;
            }

            public String getTerminalNumber() {
                return TerminalNumber;
            }

            public void setTerminalNumber(String TerminalNumber) {
                this.TerminalNumber = TerminalNumber;
            }

            public String getTerminalSN() {
                return TerminalSN;
            }

            public void setTerminalSN(String TerminalSN) {
                this.TerminalSN = TerminalSN;
            }

            public String getManufacturerName() {
                return ManufacturerName;
            }

            public void setManufacturerName(String ManufacturerName) {
                this.ManufacturerName = ManufacturerName;
            }

            public String getModelName() {
                return ModelName;
            }

            public void setModelName(String ModelName) {
                this.ModelName = ModelName;
            }

            public String getMerchantID() {
                return MerchantID;
            }

            public void setMerchantID(String MerchantID) {
                this.MerchantID = MerchantID;
            }

            public String getMerchantName() {
                return MerchantName;
            }

            public void setMerchantName(String MerchantName) {
                this.MerchantName = MerchantName;
            }

            public String getStoreID() {
                return StoreID;
            }

            public void setStoreID(String StoreID) {
                this.StoreID = StoreID;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreName(String StoreName) {
                this.StoreName = StoreName;
            }
        }
    }
}
