/*
 * Holds one page of the merchant trade ranking as returned by the server: status and msg, then
 * data as a list of rows. Each row has a merchant code and name, a count and an amount. Every
 * value, numbers included, is a String, so callers must parse values before doing arithmetic or
 * numeric sorting.
 */
package com.dravivan.merchant.analysis;

import java.io.Serializable;
import java.util.List;

/**
 * Merchant trade ranking (GetMerchantTradeRank); data is a list of rows.
 */
public class MerRankBean implements Serializable {
    private String status;
    private String msg;
    /**
     * Nothing here initialises data, so it stays null unless the parser or setData fills it.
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String MerchantCode;
        private String MerchantName;
        /**
         * SumCount and SumMoney are text, so comparing them as strings puts "10" before "9".
         */
        private String SumCount;
        private String SumMoney;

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

        public String getSumCount() {
            return SumCount;
        }

        public void setSumCount(String SumCount) {
            this.SumCount = SumCount;
        }

        public String getSumMoney() {
            return SumMoney;
        }

        public void setSumMoney(String SumMoney) {
            this.SumMoney = SumMoney;
        }
    }
}
