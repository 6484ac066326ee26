/*
 * Holds the reply for one QR code as status, message and a DataBean that describes the code and
 * lists the devices bound to it. The nesting has three levels: QrTerminalInfo holds one DataBean,
 * which holds a List of BindDeviceInfosBean, one per bound device. None of the types has logic,
 * and each reference starts as null until its setter runs. Callers must therefore check data and
 * BindDeviceInfos before stepping down a level.
 */
package com.dravivan.merchant.terminal.bean;

import java.io.Serializable;
import java.util.List;

public class QrTerminalInfo implements Serializable {

    private String status;
    private String msg;
    /**
     * Null until setData runs; check it before reading any QR code detail.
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

        /**
         * QRCodeID keeps its capitals as a bean property name because its first two letters are
         * capitals, whereas getBindTime becomes "bindTime".
         */
        private String QRCodeID;
        private String QRCodeNumber;
        private String AgentInfo;
        private String MerchantInfo;
        private String StoreInfo;
        private String BindTime;
        private String QRCodeAddress;
        private String BindObject;
        /**
         * Declared as the List interface, which is not itself Serializable. Serializing this bean
         * therefore works only if the list object actually stored is serializable, such as an
         * ArrayList. A null list, meaning no value was set, is distinct from an empty list,
         * meaning zero bound devices.
         */
        private List<BindDeviceInfosBean> BindDeviceInfos;

        public String getQRCodeID() {
            return QRCodeID;
        }

        public void setQRCodeID(String QRCodeID) {
            this.QRCodeID = QRCodeID;
        }

        public String getQRCodeNumber() {
            return QRCodeNumber;
        }

        public void setQRCodeNumber(String QRCodeNumber) {
            this.QRCodeNumber = QRCodeNumber;
        }

        public String getAgentInfo() {
            return AgentInfo;
        }

        public void setAgentInfo(String AgentInfo) {
            this.AgentInfo = AgentInfo;
        }

        public String getMerchantInfo() {
            return MerchantInfo;
        }

        public void setMerchantInfo(String MerchantInfo) {
            this.MerchantInfo = MerchantInfo;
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

        public String getQRCodeAddress() {
            return QRCodeAddress;
        }

        public void setQRCodeAddress(String QRCodeAddress) {
            this.QRCodeAddress = QRCodeAddress;
        }

        public String getBindObject() {
            return BindObject;
        }

        public void setBindObject(String BindObject) {
            this.BindObject = BindObject;
        }

        public List<BindDeviceInfosBean> getBindDeviceInfos() {
            return BindDeviceInfos;
        }

        /**
         * Stores the caller's list itself, not a copy, and getBindDeviceInfos returns that same
         * object. Later additions or removals through either reference change what this bean
         * holds.
         */
        public void setBindDeviceInfos(List<BindDeviceInfosBean> BindDeviceInfos) {
            this.BindDeviceInfos = BindDeviceInfos;
        }

        /**
         * Each list element is serialized along with the enclosing DataBean, so this class must be
         * Serializable as well. Otherwise writing a QrTerminalInfo with one or more bound devices
         * would throw NotSerializableException.
         */
        public static class BindDeviceInfosBean implements Serializable {

            private String QRCodeBindDeviceID;
            private String DeviceType;
            private String DeviceSN;
            private String DeviceName;
            /**
             * Each bound device has its own BindTime String, separate from the QR code's own
             * BindTime in the enclosing DataBean; the two are neither compared nor kept in step.
             */
            private String BindTime;

            public String getQRCodeBindDeviceID() {
                return QRCodeBindDeviceID;
            }

            public void setQRCodeBindDeviceID(String QRCodeBindDeviceID) {
                this.QRCodeBindDeviceID = QRCodeBindDeviceID;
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

            /**
             * Introspection exposes this as the property "bindTime". By contrast,
             * getQRCodeBindDeviceID and getDeviceSN keep their leading capitals
             * ("QRCodeBindDeviceID", "DeviceSN") because their first two letters are capitals.
             */
            public String getBindTime() {
                return BindTime;
            }

            public void setBindTime(String BindTime) {
                this.BindTime = BindTime;
            }
        }
    }
}
