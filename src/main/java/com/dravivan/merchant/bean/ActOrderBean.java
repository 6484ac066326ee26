/*
 * Holds a status string, a msg string and a DataBean that carries three summary totals plus a list
 * of TradeInfoBean rows, each row being seven strings. Data comes in only through the setters and
 * goes out through the getters. No field is derived from another, so the totals are never
 * recomputed from the list and can disagree with it when set separately. Unlike ActHomeDataBean,
 * none of these three classes implements Serializable, so an instance cannot go through Java
 * serialization unless all three are changed.
 */
package com.dravivan.merchant.bean;

import java.util.List;

public class ActOrderBean {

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

    public static class DataBean {
        /**
         * The totals are plain strings set on their own. For example, a SumTradeCount of "3"
         * matches three TradeInfo entries only if whoever fills the bean keeps them in step.
         */
        private String SumTradeMoney;
        private String SumTradeCount;
        private String SumTradeFee;

        private List<TradeInfoBean> TradeInfo;

        public String getSumTradeMoney() {
            return SumTradeMoney;
        }

        public void setSumTradeMoney(String sumTradeMoney) {
            SumTradeMoney = sumTradeMoney;
        }

        public String getSumTradeCount() {
            return SumTradeCount;
        }

        public void setSumTradeCount(String sumTradeCount) {
            SumTradeCount = sumTradeCount;
        }

        public String getSumTradeFee() {
            return SumTradeFee;
        }

        public void setSumTradeFee(String sumTradeFee) {
            SumTradeFee = sumTradeFee;
        }

        /**
         * Returns the same list reference that was stored, so a caller that adds or removes rows
         * changes this bean's state. The list is null until setTradeInfo runs, so check for null
         * before iterating.
         */
        public List<TradeInfoBean> getTradeInfo() {
            return TradeInfo;
        }

        public void setTradeInfo(List<TradeInfoBean> tradeInfo) {
            TradeInfo = tradeInfo;
        }

        /**
         * A static nested class, named ActOrderBean.DataBean.TradeInfoBean from outside. Instances
         * can be created without an enclosing DataBean.
         */
        public static class TradeInfoBean {
            private String MerchantName;
            private String OrderStatus;
            private String CardType;
            private String OrderID;
            private String OrderNumber;
            private String CreateTime;
            /**
             * OrderMoney and CreateTime are kept as raw strings, so formatting amounts and parsing
             * times is left to the caller.
             */
            private String OrderMoney;

            public String getOrderID() {
                return OrderID;
            }

            public void setOrderID(String orderID) {
                OrderID = orderID;
            }

            public String getOrderNumber() {
                return OrderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                OrderNumber = orderNumber;
            }

            public String getOrderStatus() {
                return OrderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                OrderStatus = orderStatus;
            }

            public String getOrderMoney() {
                return OrderMoney;
            }

            public void setOrderMoney(String orderMoney) {
                OrderMoney = orderMoney;
            }

            public String getMerchantName() {
                return MerchantName;
            }

            public void setMerchantName(String merchantName) {
                MerchantName = merchantName;
            }

            public String getCardType() {
                return CardType;
            }

            public void setCardType(String cardType) {
                CardType = cardType;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }
        }
    }
}
