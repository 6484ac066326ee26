/*
 * Holds the reply for one cloud sound device as a status string, a message string and one nested
 * DataBean of binding details. Every part is a plain mutable property with no logic, so any value
 * a caller sets, null or empty included, is returned as is. Callers read status and msg from the
 * outer object and reach the details through getData(), which stays null until setData is called.
 */
package com.dravivan.merchant.terminal.bean;

import java.io.Serializable;

public class CloudSoundTerminalBean implements Serializable {

    private String status;
    private String msg;
    /**
     * Null until set, since no default DataBean is created; code that reads device details through
     * getData() must check for null first.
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
     * Static, so it can be created without an outer instance. It implements Serializable because
     * the outer data field refers to it, and serializing the outer object with a non-null data
     * would otherwise throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Field names start with capitals, but bean introspection takes property names from the
         * accessors: getQRCodeBindDeviceID keeps "QRCodeBindDeviceID" because its first two
         * letters are capitals, while getBindObjectID yields "bindObjectID". Mapping by getter
         * therefore sees different names than mapping by field.
         */
        private String QRCodeBindDeviceID;
        private String BindObjectID;
        private String DeviceType;
        private String DeviceSN;
        private String DeviceName;
        /**
         * BindTime, like every field here, is kept as an unparsed String; this class converts no
         * dates or flags.
         */
        private String BindTime;
        private String MerchantInfo;
        private String AgentInfo;
        private String StoreInfo;
        private String ObjectType;
        private String IsDirect;

        public String getQRCodeBindDeviceID() {
            return QRCodeBindDeviceID;
        }

        public void setQRCodeBindDeviceID(String QRCodeBindDeviceID) {
            this.QRCodeBindDeviceID = QRCodeBindDeviceID;
        }

        public String getBindObjectID() {
            return BindObjectID;
        }

        public void setBindObjectID(String BindObjectID) {
            this.BindObjectID = BindObjectID;
        }

        public String getDeviceType() {
            return DeviceType;
        }

        public void setDeviceType(String DeviceType) {
            this.DeviceType = DeviceType;
        }

        public String getDeviceSN() {
            return DeviceSN;
        }

        public void setDeviceSN(String DeviceSN) {
            this.DeviceSN = DeviceSN;
        }

        public String getDeviceName() {
            return DeviceName;
        }

        public void setDeviceName(String DeviceName) {
            this.DeviceName = DeviceName;
        }

        public String getBindTime() {
            return BindTime;
        }

        public void setBindTime(String BindTime) {
            this.BindTime = BindTime;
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

        public String getObjectType() {
            return ObjectType;
        }

        public void setObjectType(String ObjectType) {
            this.ObjectType = ObjectType;
        }

        public String getIsDirect() {
            return IsDirect;
        }

        public void setIsDirect(String IsDirect) {
            this.IsDirect = IsDirect;
        }
    }
}
