/*
 * Holds one page of the terminal trade ranking: status and msg, then data as a list of rows. Each
 * row names a merchant, one terminal serial number and that terminal's amount. Unlike the merchant
 * ranking, rows carry no count, and every value, amounts included, is a String.
 */
package com.dravivan.merchant.analysis;

import java.io.Serializable;
import java.util.List;

/**
 * Terminal trade ranking (GetTerTradeRank); data is a list of rows.
 */
public class TerRankBean implements Serializable {
    private String status;
    private String msg;
    /**
     * Stays null unless a parser or setData fills it, so for a reply without data, getData returns
     * null.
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
        private String TerminalSN;
        /**
         * SumMoney is text; parse it before adding amounts across rows.
         */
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

        public String getTerminalSN() {
            return TerminalSN;
        }

        public void setTerminalSN(String TerminalSN) {
            this.TerminalSN = TerminalSN;
        }

        public String getSumMoney() {
            return SumMoney;
        }

        public void setSumMoney(String SumMoney) {
            this.SumMoney = SumMoney;
        }
    }
}
