/*
 * Holds a profit-wallet response: a status, a message and a data record. The record carries the
 * wallet ID, the balances, the single-withdrawal limits, a service fee, a tax point, the
 * settlement person's details and a flag for showing profit. Every value is a String, and nothing
 * here parses or checks them. Both classes implement Serializable, so the object can travel in an
 * Intent or Bundle.
 */
package com.dravivan.merchant.benefit;

import java.io.Serializable;

public class ProfitWalletInfo implements Serializable {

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
     * The data part is printed through DataBean.toString, which covers only the wallet and limit
     * fields.
     */
    @Override
    public String toString() {
        return "ProfitWalletInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean implements Serializable{

        private String WalletID;
        /**
         * These are the minimum and maximum for a single withdrawal, kept as text, so any numeric
         * comparison has to parse them first.
         */
        private String TxSingleMinMoney;
        private String TxSingleMaxMoney;
        /**
         * Balance and AvailableBalance are stored separately as received; nothing here derives one
         * from the other.
         */
        private String Balance;
        private String AvailableBalance;
        private String TxSingleServiceFee;
        private String TxTaxPoint;
        /**
         * The four settlement fields use the same names as the extras Name, IdCardNum, Mobile and
         * BankCardNum that ChangeInfoActivity reads and returns.
         */
        private String Name;//结算人姓名
        private String IdCardNum;//证件号
        private String Mobile;//手机号
        private String BankCardNum;//银行账户
        /**
         * Kept as a raw String; the values it can take are not defined here.
         */
        private String IsShowProfit;//是否显示分润

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getIdCardNum() {
            return IdCardNum;
        }

        public void setIdCardNum(String idCardNum) {
            IdCardNum = idCardNum;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getBankCardNum() {
            return BankCardNum;
        }

        public void setBankCardNum(String bankCardNum) {
            BankCardNum = bankCardNum;
        }

        public String getWalletID() {
            return WalletID;
        }

        public void setWalletID(String WalletID) {
            this.WalletID = WalletID;
        }

        public String getTxSingleMinMoney() {
            return TxSingleMinMoney;
        }

        public void setTxSingleMinMoney(String TxSingleMinMoney) {
            this.TxSingleMinMoney = TxSingleMinMoney;
        }

        public String getTxSingleMaxMoney() {
            return TxSingleMaxMoney;
        }

        public void setTxSingleMaxMoney(String TxSingleMaxMoney) {
            this.TxSingleMaxMoney = TxSingleMaxMoney;
        }

        public String getBalance() {
            return Balance;
        }

        public void setBalance(String Balance) {
            this.Balance = Balance;
        }

        public String getAvailableBalance() {
            return AvailableBalance;
        }

        public void setAvailableBalance(String AvailableBalance) {
            this.AvailableBalance = AvailableBalance;
        }

        public String getTxSingleServiceFee() {
            return TxSingleServiceFee;
        }

        public void setTxSingleServiceFee(String TxSingleServiceFee) {
            this.TxSingleServiceFee = TxSingleServiceFee;
        }

        public String getTxTaxPoint() {
            return TxTaxPoint;
        }

        public String getIsShowProfit() {
            return IsShowProfit;
        }

        public void setIsShowProfit(String isShowProfit) {
            IsShowProfit = isShowProfit;
        }

        public void setTxTaxPoint(String TxTaxPoint) {
            this.TxTaxPoint = TxTaxPoint;
        }

        /**
         * Prints the seven wallet and limit fields. The name, ID number, phone, card number and
         * IsShowProfit are left out of the output.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "WalletID='" + WalletID + '\'' +
                    ", TxSingleMinMoney='" + TxSingleMinMoney + '\'' +
                    ", TxSingleMaxMoney='" + TxSingleMaxMoney + '\'' +
                    ", Balance='" + Balance + '\'' +
                    ", AvailableBalance='" + AvailableBalance + '\'' +
                    ", TxSingleServiceFee='" + TxSingleServiceFee + '\'' +
                    ", TxTaxPoint='" + TxTaxPoint + '\'' +
                    '}';
        }
    }
}
