/*
 * Wraps a reply as status, msg and one data object. The data object carries the terminal's serial
 * number, its CDKey and the address of a QR image, all as Strings with getters and setters.
 */
package com.dravivan.merchant.enter.device;

import java.io.Serializable;

/**
 * Activation code of one terminal (GetTerminalCDKey).
 */
public class CDKeyBean implements Serializable {

    private String status;
    private String msg;
    /**
     * The fields are reached through getData(), for example getData().getCDKey(); data is a single
     * object here, not a list.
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
     * QrCodeAddress is the URL of the activation QR image.
     */
    public static class DataBean implements Serializable {

        /**
         * The field names start with capitals, and the accessors keep them: getTerminalSN,
         * getCDKey, getQrCodeAddress.
         */
        private String TerminalSN;
        private String CDKey;
        private String QrCodeAddress;

        public String getTerminalSN() {
            return TerminalSN;
        }

        public void setTerminalSN(String TerminalSN) {
            this.TerminalSN = TerminalSN;
        }

        public String getCDKey() {
            return CDKey;
        }

        public void setCDKey(String CDKey) {
            this.CDKey = CDKey;
        }

        public String getQrCodeAddress() {
            return QrCodeAddress;
        }

        public void setQrCodeAddress(String QrCodeAddress) {
            this.QrCodeAddress = QrCodeAddress;
        }
    }
}
