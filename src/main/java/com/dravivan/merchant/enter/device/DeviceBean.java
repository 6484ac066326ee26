/*
 * Wraps a device-list reply in three levels: the outer bean with status and msg, a data object,
 * and inside it a list of DeviceListBean entries, one per bound device. Each entry keeps every
 * value as a String, the bind time included, so no parsing happens here.
 */
package com.dravivan.merchant.enter.device;

import java.io.Serializable;
import java.util.List;

/**
 * Devices bound to one QR code (GetDeviceList).
 */
public class DeviceBean implements Serializable {

    private String status;
    private String msg;
    /**
     * data stays null until it is set, so callers must check it before reading the list.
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
         * This list is null until set and may also be empty, so code iterating
         * getData().getDeviceList() needs to check both levels.
         */
        private List<DeviceListBean> DeviceList;

        public List<DeviceListBean> getDeviceList() {
            return DeviceList;
        }

        public void setDeviceList(List<DeviceListBean> DeviceList) {
            this.DeviceList = DeviceList;
        }

        /**
         * One device bound to the QR code. QRCodeBindDeviceID identifies the binding for UnbindDevice.
         */
        public static class DeviceListBean implements Serializable {

            private String QRCodeBindDeviceID;
            private String DeviceType;
            private String DeviceSN;
            private String DeviceName;
            /**
             * BindTime is kept as the raw String; sorting or formatting it needs a parse first.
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

            public String getBindTime() {
                return BindTime;
            }

            public void setBindTime(String BindTime) {
                this.BindTime = BindTime;
            }
        }
    }
}
