/*
 * Holds a merchant list response as strings: status and msg wrap a DataBean, which carries four
 * count strings and a list of per-merchant summaries. Getters return what setters last stored, and
 * unset fields read as null.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and serializing it also writes the DataBean and each MerchantListInfoBean in the
 * list. No serialVersionUID is declared, so changing the fields changes the computed one.
 */
public class MyMerchantListBean implements Serializable {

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
         * The counts are strings, so callers must parse them before doing arithmetic. Nothing
         * checks that AllCount matches the other counts or the list's size.
         */
        private String AllCount;
        private String AuditingCount;
        private String UnSubmitCount;
        private String BackCount;
        /**
         * Held by reference and null until set; changes made through getMerchantListInfo() modify
         * this bean's list.
         */
        private List<MerchantListInfoBean> MerchantListInfo;

        public String getAllCount() {
            return AllCount;
        }

        public void setAllCount(String allCount) {
            AllCount = allCount;
        }

        public String getAuditingCount() {
            return AuditingCount;
        }

        public void setAuditingCount(String auditingCount) {
            AuditingCount = auditingCount;
        }

        public String getUnSubmitCount() {
            return UnSubmitCount;
        }

        public void setUnSubmitCount(String unSubmitCount) {
            UnSubmitCount = unSubmitCount;
        }

        public String getBackCount() {
            return BackCount;
        }

        public void setBackCount(String backCount) {
            BackCount = backCount;
        }

        public List<MerchantListInfoBean> getMerchantListInfo() {
            return MerchantListInfo;
        }

        /**
         * The parameter shares the field's name, so this. is what makes the assignment reach the
         * field.
         */
        public void setMerchantListInfo(List<MerchantListInfoBean> MerchantListInfo) {
            this.MerchantListInfo = MerchantListInfo;
        }

        public static class MerchantListInfoBean implements Serializable {
            /**
             * Each status code sits next to a *Chn text field that is stored independently;
             * setting the code does not update the text.
             */
            private String ConfigStatus;
            private String ConfigStatusChn;
            private String MerchantStatus;
            private String MerchantStatusChn;
            private String MerchantType;
            private String MerchantID;
            private String MerchantCode;
            /**
             * Stored as given, with no date parsing or format check.
             */
            private String CreateTime;
            private String MerchantName;

            public String getConfigStatus() {
                return ConfigStatus;
            }

            public void setConfigStatus(String configStatus) {
                ConfigStatus = configStatus;
            }

            public String getConfigStatusChn() {
                return ConfigStatusChn;
            }

            public void setConfigStatusChn(String configStatusChn) {
                ConfigStatusChn = configStatusChn;
            }

            public String getMerchantStatus() {
                return MerchantStatus;
            }

            public void setMerchantStatus(String merchantStatus) {
                MerchantStatus = merchantStatus;
            }

            public String getMerchantStatusChn() {
                return MerchantStatusChn;
            }

            public void setMerchantStatusChn(String merchantStatusChn) {
                MerchantStatusChn = merchantStatusChn;
            }

            public String getMerchantType() {
                return MerchantType;
            }

            public void setMerchantType(String merchantType) {
                MerchantType = merchantType;
            }

            public String getMerchantID() {
                return MerchantID;
            }

            public void setMerchantID(String merchantID) {
                MerchantID = merchantID;
            }

            public String getMerchantCode() {
                return MerchantCode;
            }

            public void setMerchantCode(String merchantCode) {
                MerchantCode = merchantCode;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }

            public String getMerchantName() {
                return MerchantName;
            }

            public void setMerchantName(String merchantName) {
                MerchantName = merchantName;
            }
        }
    }



}
