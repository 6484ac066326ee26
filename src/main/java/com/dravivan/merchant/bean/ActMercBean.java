/*
 * Maps the merchant-list reply: status, msg and a data object whose MerchantInfo list holds one
 * item per merchant. Each item carries id, code, name and type as strings.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Activity merchants (MerchantInfo).
 */
public class ActMercBean implements Serializable {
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
     * The nested classes are Serializable as well, so both the whole reply and a single item can
     * be serialized.
     */
    public static class DataBean implements Serializable {
        /**
         * Null until set, so check it before iterating.
         */
        private List<MerchantInfoBean> MerchantInfo;

        public List<MerchantInfoBean> getMerchantInfo() {
            return MerchantInfo;
        }

        public void setMerchantInfo(List<MerchantInfoBean> MerchantInfo) {
            this.MerchantInfo = MerchantInfo;
        }

        public static class MerchantInfoBean implements Serializable {
            /**
             * MerchantID and MerchantCode are separate fields, and nothing here ties one to the
             * other.
             */
            private String MerchantID;
            private String MerchantCode;
            private String MerchantName;
            /**
             * Kept as the received string; this class gives its values no meaning.
             */
            private String MerchantType;

            public String getMerchantID() {
                return MerchantID;
            }

            public void setMerchantID(String MerchantID) {
                this.MerchantID = MerchantID;
            }

            public String getMerchantCode() {
                return MerchantCode;
            }

            public void setMerchantCode(String MerchantCode) {
                this.MerchantCode = MerchantCode;
            }

            public String getMerchantName() {
                return MerchantName;
            }

            public void setMerchantName(String MerchantName) {
                this.MerchantName = MerchantName;
            }

            public String getMerchantType() {
                return MerchantType;
            }

            public void setMerchantType(String MerchantType) {
                this.MerchantType = MerchantType;
            }
        }
    }
}
