/*
 * A plain data holder: the outer object keeps status and msg strings plus one nested DataBean, and
 * DataBean keeps ten string fields, three ending in WalletID and seven money or count figures.
 * Nothing here computes or checks anything. Each getter returns the field as it was set, and each
 * setter stores its argument as is, null included. Both classes implement Serializable, and every
 * field is a String, so a filled instance can pass through Java serialization.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

public class ActHomeDataBean implements Serializable {
    private String status;
    private String msg;
    /**
     * Starts null and stays null until setData is called, so any code reading getData() must
     * handle a missing payload before touching its fields.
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
     * Static, so a DataBean can be created, filled and serialized on its own, without an enclosing
     * ActHomeDataBean instance.
     */
    public static class DataBean implements Serializable {
        /**
         * The wallet IDs are stored separately from the money fields below, and nothing here links
         * a wallet ID to its amount; callers must keep each pair consistent themselves.
         */
        private String ProfitWalletID;
        private String ReturnCashWalletID;
        private String RebateWalletID;

        /**
         * Figures such as TodayTradeMoney and TerminalCount are Strings, not numbers. A caller
         * that sums or compares them must parse them first, and an empty or non-numeric value
         * fails during that parse, not here.
         */
        private String TodayTradeMoney;
        private String TodayTradeCount;
        private String TerminalCount;
        private String BindedTerminalCount;
        private String ProfitMoney;
        private String ReturnCashMoney;
        private String RebateMoney;

        public String getProfitWalletID() {
            return ProfitWalletID;
        }

        public void setProfitWalletID(String profitWalletID) {
            ProfitWalletID = profitWalletID;
        }

        public String getReturnCashWalletID() {
            return ReturnCashWalletID;
        }

        public void setReturnCashWalletID(String returnCashWalletID) {
            ReturnCashWalletID = returnCashWalletID;
        }

        public String getRebateWalletID() {
            return RebateWalletID;
        }

        public void setRebateWalletID(String rebateWalletID) {
            RebateWalletID = rebateWalletID;
        }

        public String getTodayTradeMoney() {
            return TodayTradeMoney;
        }

        public void setTodayTradeMoney(String todayTradeMoney) {
            TodayTradeMoney = todayTradeMoney;
        }

        public String getTodayTradeCount() {
            return TodayTradeCount;
        }

        public void setTodayTradeCount(String todayTradeCount) {
            TodayTradeCount = todayTradeCount;
        }

        public String getTerminalCount() {
            return TerminalCount;
        }

        public void setTerminalCount(String terminalCount) {
            TerminalCount = terminalCount;
        }

        public String getBindedTerminalCount() {
            return BindedTerminalCount;
        }

        public void setBindedTerminalCount(String bindedTerminalCount) {
            BindedTerminalCount = bindedTerminalCount;
        }

        public String getProfitMoney() {
            return ProfitMoney;
        }

        public void setProfitMoney(String profitMoney) {
            ProfitMoney = profitMoney;
        }

        public String getReturnCashMoney() {
            return ReturnCashMoney;
        }

        public void setReturnCashMoney(String returnCashMoney) {
            ReturnCashMoney = returnCashMoney;
        }

        public String getRebateMoney() {
            return RebateMoney;
        }

        public void setRebateMoney(String rebateMoney) {
            RebateMoney = rebateMoney;
        }
    }
}
