/*
 * Holds a status string, a message string and a list of records, each pairing a merchant and store
 * with one QR code's ID, number and address, all as plain strings. Getters and setters store and
 * return values unchanged with no copying or checks, so every field is null until set. Both
 * classes implement Serializable, so a filled instance serializes along with its list when the
 * list and its entries allow it.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class QrCodeBean implements Serializable {


    private String status;
    private String msg;
    /**
     * A list rather than the single record used in OtherBean, so callers must handle both null,
     * when never set, and an empty list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each entry carries both merchant and store identifiers, and nothing checks that the store
     * belongs to the merchant.
     */
    public static class DataBean implements Serializable {

        private String MerchantID;
        private String StoreID;
        private String StoreCode;
        private String StoreName;
        private String QRCodeID;
        private String QRCodeNumber;
        private String QRCodeAddress;
        private String MerchantName;

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String merchantName) {
            MerchantName = merchantName;
        }

        public String getQRCodeID() {
            return QRCodeID;
        }

        /**
         * qrCodeID and QRCodeID differ in case, so they are distinct identifiers and the
         * assignment writes the field.
         */
        public void setQRCodeID(String qrCodeID) {
            QRCodeID = qrCodeID;
        }

        public String getQRCodeNumber() {
            return QRCodeNumber;
        }

        public void setQRCodeNumber(String qrCodeNumber) {
            QRCodeNumber = qrCodeNumber;
        }

        public String getMerchantID() {
            return MerchantID;
        }

        public void setMerchantID(String merchantID) {
            MerchantID = merchantID;
        }

        public String getStoreID() {
            return StoreID;
        }

        public void setStoreID(String storeID) {
            StoreID = storeID;
        }

        public String getStoreCode() {
            return StoreCode;
        }

        public void setStoreCode(String storeCode) {
            StoreCode = storeCode;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }


        public String getQRCodeAddress() {
            return QRCodeAddress;
        }

        public void setQRCodeAddress(String qrCodeAddress) {
            QRCodeAddress = qrCodeAddress;
        }
    }
}
