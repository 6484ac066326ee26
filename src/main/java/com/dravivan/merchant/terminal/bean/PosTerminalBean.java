/*
 * Holds the reply for one POS terminal as a status string, a message string and one nested
 * DataBean of terminal details. The types carry no logic, only getters and setters, so validation
 * and parsing are left to the code that fills or reads them. The details are reached through
 * getData(), which returns null until setData is called.
 */
package com.dravivan.merchant.terminal.bean;

import java.io.Serializable;

public class PosTerminalBean implements Serializable {

    private String status;
    private String msg;
    /**
     * Starts as null; reading getData().getTerminalID() without a null check throws
     * NullPointerException on a bean whose data was never set.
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
     * Static nested, so it needs no PosTerminalBean instance. It is Serializable so that an outer
     * bean holding it can be serialized; otherwise Java serialization would fail with
     * NotSerializableException once data is non-null.
     */
    public static class DataBean implements Serializable {

        /**
         * Introspection derives property names from the accessors, not from these capitalised
         * fields: getTerminalID gives "terminalID" and getTerminalSn gives "terminalSn". Only a
         * name whose first two letters are both capitals, such as a hypothetical getIDx, would
         * keep its capital.
         */
        private String TerminalID;
        private String MerchantID;
        private String StoreID;
        private String TerminalNum;
        private String TerminalSn;
        private String ManufacturerName;
        private String ModelName;
        private String MerchantInfo;
        private String AgentInfo;
        private String StoreInfo;
        private String BindTime;
        /**
         * Held as a String, not a boolean, so any text the source supplies is stored unchanged.
         * Because the getter is getIsAlipayTouchDevice, introspection reports a String property
         * "isAlipayTouchDevice" rather than a boolean "alipayTouchDevice".
         */
        private String IsAlipayTouchDevice;
        private String IsDirect;

        public String getTerminalID() {
            return TerminalID;
        }

        public void setTerminalID(String TerminalID) {
            this.TerminalID = TerminalID;
        }

        public String getMerchantID() {
            return MerchantID;
        }

        public void setMerchantID(String MerchantID) {
            this.MerchantID = MerchantID;
        }

        public String getStoreID() {
            return StoreID;
        }

        public void setStoreID(String StoreID) {
            this.StoreID = StoreID;
        }

        public String getTerminalNum() {
            return TerminalNum;
        }

        public void setTerminalNum(String TerminalNum) {
            this.TerminalNum = TerminalNum;
        }

        public String getTerminalSn() {
            return TerminalSn;
        }

        public void setTerminalSn(String TerminalSn) {
            this.TerminalSn = TerminalSn;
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

        public String getMerchantInfo() {
            return MerchantInfo;
        }

        public void setMerchantInfo(String MerchantInfo) {
            this.MerchantInfo = MerchantInfo;
        }

        public String getAgentInfo() {
            return AgentInfo;
        }

        public void setAgentInfo(String AgentInfo) {
            this.AgentInfo = AgentInfo;
        }

        public String getStoreInfo() {
            return StoreInfo;
        }

        public void setStoreInfo(String StoreInfo) {
            this.StoreInfo = StoreInfo;
        }

        public String getBindTime() {
            return BindTime;
        }

        public void setBindTime(String BindTime) {
            this.BindTime = BindTime;
        }

        public String getIsAlipayTouchDevice() {
            return IsAlipayTouchDevice;
        }

        public void setIsAlipayTouchDevice(String IsAlipayTouchDevice) {
            this.IsAlipayTouchDevice = IsAlipayTouchDevice;
        }

        public String getIsDirect() {
            return IsDirect;
        }

        /**
         * Accepts any String, null or empty included; nothing limits IsDirect to a fixed set of
         * values.
         */
        public void setIsDirect(String IsDirect) {
            this.IsDirect = IsDirect;
        }
    }
}
