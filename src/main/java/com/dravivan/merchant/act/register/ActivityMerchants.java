/*
 * Holds a response made of a status string, a message and a data block whose list describes
 * merchants, each with IsEnter, EnterStatus, their IsEnterChn and EnterStatusChn companions, and a
 * merchant code, ID and name. All three levels are plain Serializable holders with getters and
 * setters that neither parse nor validate. The whole tree can therefore travel as one Serializable
 * object, and RegisterActivity's onGetMerchantInfo4BankActivity callback takes it as its
 * parameter.
 */
package com.dravivan.merchant.act.register;

import java.io.Serializable;
import java.util.List;

public class ActivityMerchants implements Serializable {

    /**
     * Kept as the raw string received; nothing here checks which values mean success, so callers
     * compare it themselves.
     */
    private String status;
    private String msg;
    /**
     * Null until set, for example when a response carries no data block, so read it with a null
     * check.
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
     * Static nested, so it can be created and serialized without an outer ActivityMerchants
     * instance; it must stay Serializable or serializing a filled outer object fails with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * Stored by reference from the setter's argument, so later changes to that list show up
         * here; may be null or empty.
         */
        private List<MerchantInfosBean> MerchantInfos;

        public List<MerchantInfosBean> getMerchantInfos() {
            return MerchantInfos;
        }

        public void setMerchantInfos(List<MerchantInfosBean> MerchantInfos) {
            this.MerchantInfos = MerchantInfos;
        }

        public static class MerchantInfosBean implements Serializable {

            /**
             * Each flag and status has a companion field (IsEnterChn, EnterStatusChn) set on its
             * own; nothing keeps the pairs in step.
             */
            private String IsEnter;
            private String IsEnterChn;
            private String EnterStatus;
            private String EnterStatusChn;
            private String MerchantCode;
            private String MerchantID;
            private String MerchantName;

            public String getIsEnter() {
                return IsEnter;
            }

            public void setIsEnter(String IsEnter) {
                this.IsEnter = IsEnter;
            }

            public String getIsEnterChn() {
                return IsEnterChn;
            }

            public void setIsEnterChn(String IsEnterChn) {
                this.IsEnterChn = IsEnterChn;
            }

            public String getEnterStatus() {
                return EnterStatus;
            }

            public void setEnterStatus(String EnterStatus) {
                this.EnterStatus = EnterStatus;
            }

            public String getEnterStatusChn() {
                return EnterStatusChn;
            }

            public void setEnterStatusChn(String EnterStatusChn) {
                this.EnterStatusChn = EnterStatusChn;
            }

            public String getMerchantCode() {
                return MerchantCode;
            }

            public void setMerchantCode(String MerchantCode) {
                this.MerchantCode = MerchantCode;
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
        }
    }
}
