/*
 * Holds one terminal bind application as the detail request returns it: a status, a message and a
 * nested record with terminal, merchant, store, timing, link and status fields. Both levels are
 * plain data with one getter and one setter per field. Both implement Serializable, so the whole
 * object can be put into an Intent extra or a Bundle.
 */
package com.dravivan.merchant.enter.bind.lite_v3;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * renaming a field changes it and makes older serialized copies fail to load.
 */
public class LiteApplyDetail implements Serializable {

    private String status;
    private String msg;
    /**
     * Nothing here makes sure data is set, so a caller must check it for null before reading the
     * nested fields.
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

    /**
     * Static nested, so it serializes without a reference to an outer instance; it implements
     * Serializable itself because it is written out along with the outer object's data field.
     */
    public static class DataBean implements Serializable{

        private String TerminalBindApplyID;
        private String TerminalSN;
        private String ManufacturerName;
        private String ModelName;
        private String MerchantID;
        private String MerchantName;
        private String StoreID;
        private String StoreName;
        /**
         * All times are kept as strings in whatever form they were set; this class does no parsing
         * or ordering of them.
         */
        private String ApplyTime;
        private String BindTime;
        private String UnbindTime;
        private String UnSignTime;
        private String SupplierID;
        private String SaleInSolutionID;
        private String SaleInOrderID;
        /**
         * The three status fields stay plain strings, and this class defines no allowed values, so
         * any check on them has to happen where they are read.
         */
        private String BindStatus;
        private String ApplyStatus;
        private String SignStatus;
        private String ActivityLink;

        public String getTerminalBindApplyID() {
            return TerminalBindApplyID;
        }

        /**
         * Setters store the value as given, null included, with no checks.
         */
        public void setTerminalBindApplyID(String TerminalBindApplyID) {
            this.TerminalBindApplyID = TerminalBindApplyID;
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

        public String getApplyTime() {
            return ApplyTime;
        }

        public void setApplyTime(String ApplyTime) {
            this.ApplyTime = ApplyTime;
        }

        public String getBindTime() {
            return BindTime;
        }

        public void setBindTime(String BindTime) {
            this.BindTime = BindTime;
        }

        public String getUnbindTime() {
            return UnbindTime;
        }

        public void setUnbindTime(String UnbindTime) {
            this.UnbindTime = UnbindTime;
        }

        public String getUnSignTime() {
            return UnSignTime;
        }

        public void setUnSignTime(String UnSignTime) {
            this.UnSignTime = UnSignTime;
        }

        public String getSupplierID() {
            return SupplierID;
        }

        public void setSupplierID(String SupplierID) {
            this.SupplierID = SupplierID;
        }

        public String getSaleInSolutionID() {
            return SaleInSolutionID;
        }

        public void setSaleInSolutionID(String SaleInSolutionID) {
            this.SaleInSolutionID = SaleInSolutionID;
        }

        public String getSaleInOrderID() {
            return SaleInOrderID;
        }

        public void setSaleInOrderID(String SaleInOrderID) {
            this.SaleInOrderID = SaleInOrderID;
        }

        public String getBindStatus() {
            return BindStatus;
        }

        public void setBindStatus(String BindStatus) {
            this.BindStatus = BindStatus;
        }

        public String getApplyStatus() {
            return ApplyStatus;
        }

        public void setApplyStatus(String ApplyStatus) {
            this.ApplyStatus = ApplyStatus;
        }

        public String getSignStatus() {
            return SignStatus;
        }

        public void setSignStatus(String SignStatus) {
            this.SignStatus = SignStatus;
        }

        public String getActivityLink() {
            return ActivityLink;
        }

        public void setActivityLink(String ActivityLink) {
            this.ActivityLink = ActivityLink;
        }
    }
}
