/*
 * Maps the certification QR code reply. After status and msg comes data, which holds its own Msg,
 * the merchant name, a sub-merchant code and two QR code addresses.
 */
package com.dravivan.merchant.bean;

/**
 * 微信/支付宝商家认证二维码
 */
public class AuthBean {

    /**
     * Neither class is Serializable, so this reply can't travel as a Serializable extra.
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

    public static class DataBean {
        /**
         * Separate from the outer msg: getMsg on DataBean and getMsg on AuthBean read different
         * fields.
         */
        private String Msg;
        private String MerchantName;
        /**
         * QrCodeAddress and ChannelQrCodeAddress are independent strings, and nothing here picks
         * one over the other.
         */
        private String QrCodeAddress;
        private String SubMerCode;
        private String ChannelQrCodeAddress;

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public String getQrCodeAddress() {
            return QrCodeAddress;
        }

        public void setQrCodeAddress(String QrCodeAddress) {
            this.QrCodeAddress = QrCodeAddress;
        }

        public String getSubMerCode() {
            return SubMerCode;
        }

        public void setSubMerCode(String SubMerCode) {
            this.SubMerCode = SubMerCode;
        }

        public String getChannelQrCodeAddress() {
            return ChannelQrCodeAddress;
        }

        public void setChannelQrCodeAddress(String ChannelQrCodeAddress) {
            this.ChannelQrCodeAddress = ChannelQrCodeAddress;
        }
    }
}
