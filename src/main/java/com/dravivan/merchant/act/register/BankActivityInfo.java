/*
 * Holds the reply of a bank-activity query: status and msg at the top, and under data a list of
 * entries, each an ID with an activity name. Every field is a String set through its setter. Every
 * class is Serializable, so a whole reply or a single entry can be put into an Intent or Bundle.
 */
package com.dravivan.merchant.act.register;

import java.io.Serializable;
import java.util.List;

/**
 * Bank activities of one channel (GetBankActivityInfo).
 */
public class BankActivityInfo implements Serializable {
    /**
     * status and msg are kept exactly as received; nothing in this class interprets them.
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

    public static class DataBean implements Serializable {
        /**
         * The capitalised field names are what a name-based parser such as Gson matches against
         * the JSON keys, so renaming a field breaks that mapping.
         */
        private List<BankActivityInfosBean> BankActivityInfos;

        public List<BankActivityInfosBean> getBankActivityInfos() {
            return BankActivityInfos;
        }

        public void setBankActivityInfos(List<BankActivityInfosBean> BankActivityInfos) {
            this.BankActivityInfos = BankActivityInfos;
        }

        public static class BankActivityInfosBean implements Serializable {
            private String BankActivityID;
            private String ActivityName;

            public String getBankActivityID() {
                return BankActivityID;
            }

            public void setBankActivityID(String BankActivityID) {
                this.BankActivityID = BankActivityID;
            }

            public String getActivityName() {
                return ActivityName;
            }

            public void setActivityName(String ActivityName) {
                this.ActivityName = ActivityName;
            }
        }
    }
}
