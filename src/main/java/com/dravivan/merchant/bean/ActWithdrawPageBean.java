/*
 * Maps the withdrawal page reply. Inside data, as strings, are the receiving bank name and card
 * number, the balance, and the minimum and maximum amounts.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

/**
 * Activity wallet withdrawal page (WithdrawPage).
 */
public class ActWithdrawPageBean implements Serializable {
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
        private String BankName;
        /**
         * Stored as a string, so leading zeros and long digit runs survive unchanged.
         */
        private String BankCardNumber;
        /**
         * Amounts are strings, so parse them to numbers before comparing; as text, "10" sorts
         * before "9".
         */
        private String Balance;
        /**
         * Nothing here checks that MinMoney is at most MaxMoney, or that Balance lies between
         * them.
         */
        private String MinMoney;
        private String MaxMoney;

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBankCardNumber() {
            return BankCardNumber;
        }

        public void setBankCardNumber(String BankCardNumber) {
            this.BankCardNumber = BankCardNumber;
        }

        public String getBalance() {
            return Balance;
        }

        public void setBalance(String Balance) {
            this.Balance = Balance;
        }

        public String getMinMoney() {
            return MinMoney;
        }

        public void setMinMoney(String MinMoney) {
            this.MinMoney = MinMoney;
        }

        public String getMaxMoney() {
            return MaxMoney;
        }

        public void setMaxMoney(String MaxMoney) {
            this.MaxMoney = MaxMoney;
        }
    }
}
