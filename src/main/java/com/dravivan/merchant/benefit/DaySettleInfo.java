/*
 * Holds a daily settlement response: a status, a message and a data wrapper with a list of
 * settlement records. Each record carries an ID, an amount, a creation time and the income
 * merchant's code and name, all as Strings. Every class here implements Serializable, so a whole
 * record can be put into an Intent or Bundle. DaySettleAdapter displays the entries of the list.
 */
package com.dravivan.merchant.benefit;

import java.io.Serializable;
import java.util.List;

public class DaySettleInfo implements Serializable {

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
         * Stays null until set; nothing here substitutes an empty list.
         */
        private List<SettleInfoBean> SettleInfo;

        public List<SettleInfoBean> getSettleInfo() {
            return SettleInfo;
        }

        public void setSettleInfo(List<SettleInfoBean> SettleInfo) {
            this.SettleInfo = SettleInfo;
        }

        public static class SettleInfoBean implements Serializable{

            /**
             * DaySettleAdapter does not display this field; it shows the other four.
             */
            private String ProfitID;
            /**
             * The amount is kept as text and displayed as received; nothing here parses or formats
             * it.
             */
            private String Money;
            private String CreateTime;
            private String IncomeMerchantCode;
            private String IncomeMerchantName;

            public String getProfitID() {
                return ProfitID;
            }

            public void setProfitID(String ProfitID) {
                this.ProfitID = ProfitID;
            }

            public String getMoney() {
                return Money;
            }

            public void setMoney(String Money) {
                this.Money = Money;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getIncomeMerchantCode() {
                return IncomeMerchantCode;
            }

            public void setIncomeMerchantCode(String IncomeMerchantCode) {
                this.IncomeMerchantCode = IncomeMerchantCode;
            }

            public String getIncomeMerchantName() {
                return IncomeMerchantName;
            }

            public void setIncomeMerchantName(String IncomeMerchantName) {
                this.IncomeMerchantName = IncomeMerchantName;
            }
        }
    }
}
