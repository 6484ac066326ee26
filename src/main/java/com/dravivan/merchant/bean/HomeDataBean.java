/*
 * Holds a status string, a message string and a data object of summary values: TradeCount,
 * TradeMoney, two profit values and a nested object of four count fields. All figures, money and
 * counts alike, are kept as strings with no parsing, so any arithmetic or comparison needs
 * conversion elsewhere, and a value that was never set stays null. Both nested classes implement
 * Serializable so the whole tree goes through Java serialization together with the outer object.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

public class HomeDataBean implements Serializable {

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

    public static class DataBean implements Serializable{

        /**
         * Because these are strings, comparing two of them orders them as text:
         * "9".compareTo("10") is positive, so "9" sorts after "10", and Integer.parseInt on null
         * or non-numeric text throws NumberFormatException.
         */
        private String TradeCount;
        private String TradeMoney;
        private String MonthProfit;
        private String YestodayProfit;
        /**
         * Null until setMerchantInfo runs, so reading its counts needs a null check first; the
         * getter returns this same object, not a copy.
         */
        private MerchantInfoBean MerchantInfo;

        public String getYestodayProfit() {
            return YestodayProfit;
        }

        public void setYestodayProfit(String YestodayProfit) {
            this.YestodayProfit = YestodayProfit;
        }

        public String getMonthProfit() {
            return MonthProfit;
        }

        public void setMonthProfit(String MonthProfit) {
            this.MonthProfit = MonthProfit;
        }

        public String getTradeMoney() {
            return TradeMoney;
        }

        public void setTradeMoney(String TradeMoney) {
            this.TradeMoney = TradeMoney;
        }

        public String getTradeCount() {
            return TradeCount;
        }

        public void setTradeCount(String TradeCount) {
            this.TradeCount = TradeCount;
        }

        public MerchantInfoBean getMerchantInfo() {
            return MerchantInfo;
        }

        public void setMerchantInfo(MerchantInfoBean MerchantInfo) {
            this.MerchantInfo = MerchantInfo;
        }

        /**
         * Must stay Serializable: Java serialization of the outer bean throws
         * NotSerializableException if any non-null field refers to an object whose class does not
         * implement it.
         */
        public static class MerchantInfoBean implements Serializable{

            private String MerchantCount;
            private String AuditingCount;
            private String RejectingCount;
            private String DeployedCount;

            public String getMerchantCount() {
                return MerchantCount;
            }

            public void setMerchantCount(String MerchantCount) {
                this.MerchantCount = MerchantCount;
            }

            public String getAuditingCount() {
                return AuditingCount;
            }

            public void setAuditingCount(String AuditingCount) {
                this.AuditingCount = AuditingCount;
            }

            public String getRejectingCount() {
                return RejectingCount;
            }

            public void setRejectingCount(String RejectingCount) {
                this.RejectingCount = RejectingCount;
            }

            public String getDeployedCount() {
                return DeployedCount;
            }

            public void setDeployedCount(String DeployedCount) {
                this.DeployedCount = DeployedCount;
            }
        }
    }
}
