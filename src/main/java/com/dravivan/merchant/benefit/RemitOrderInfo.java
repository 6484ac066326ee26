/*
 * Holds a withdrawal order response: a status, a message and a data wrapper with a list of orders.
 * Each order carries a channel response message, an order number, an amount, a status, a creation
 * time, a bank card number and a received amount, all as Strings. CashListAdapter displays the
 * amount, time and status of each entry, plus the last four characters of its card number. The
 * nested toString methods produce a readable dump of the whole tree for logging.
 */
package com.dravivan.merchant.benefit;

import java.io.Serializable;
import java.util.List;

public class RemitOrderInfo implements Serializable {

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

    @Override
    public String toString() {
        return "RemitOrderInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        /**
         * Stays null until set; nothing here substitutes an empty list.
         */
        private List<OrderInfoBean> OrderInfo;

        public List<OrderInfoBean> getOrderInfo() {
            return OrderInfo;
        }

        public void setOrderInfo(List<OrderInfoBean> OrderInfo) {
            this.OrderInfo = OrderInfo;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "OrderInfo=" + OrderInfo +
                    '}';
        }

        public static class OrderInfoBean implements Serializable {

            /**
             * CashListAdapter does not display ChannelRespMsg or OrderNumber.
             */
            private String ChannelRespMsg;
            private String OrderNumber;
            private String OrderMoney;
            private String OrderStatus;
            private String CreateTime;
            /**
             * The full number is stored here; CashListAdapter cuts it to the last four characters
             * for display.
             */
            private String BankCardNumber;
            private String ToAccountMoney;	//到账金额

            public String getChannelRespMsg() {
                return ChannelRespMsg;
            }

            public void setChannelRespMsg(String ChannelRespMsg) {
                this.ChannelRespMsg = ChannelRespMsg;
            }

            public String getOrderNumber() {
                return OrderNumber;
            }

            public void setOrderNumber(String OrderNumber) {
                this.OrderNumber = OrderNumber;
            }

            public String getOrderMoney() {
                return OrderMoney;
            }

            public void setOrderMoney(String OrderMoney) {
                this.OrderMoney = OrderMoney;
            }

            public String getOrderStatus() {
                return OrderStatus;
            }

            public void setOrderStatus(String OrderStatus) {
                this.OrderStatus = OrderStatus;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getBankCardNumber() {
                return BankCardNumber;
            }

            public void setBankCardNumber(String BankCardNumber) {
                this.BankCardNumber = BankCardNumber;
            }

            public String getToAccountMoney() {
                return ToAccountMoney;
            }

            public void setToAccountMoney(String toAccountMoney) {
                ToAccountMoney = toAccountMoney;
            }

            @Override
            public String toString() {
                // Prints five fields; ChannelRespMsg and ToAccountMoney are left out.
                return "OrderInfoBean{" +
                        "OrderNumber='" + OrderNumber + '\'' +
                        ", OrderMoney='" + OrderMoney + '\'' +
                        ", OrderStatus='" + OrderStatus + '\'' +
                        ", CreateTime='" + CreateTime + '\'' +
                        ", BankCardNumber='" + BankCardNumber + '\'' +
                        '}';
            }
        }
    }
}
