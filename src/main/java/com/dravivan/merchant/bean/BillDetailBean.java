/*
 * Holds status, msg and a DataBean for one order, with twelve string fields and a list of
 * RelationOrderBean entries. RelationOrderBean sits directly inside BillDetailBean, beside
 * DataBean rather than inside it. Values only pass through setters and getters with no checks, so
 * any field may be null, and nothing ties the main order to its related orders. All three classes
 * implement Serializable, but the RelationOrders list serializes only when the stored list object
 * is itself serializable. Only RelationOrderBean overrides toString, giving a readable dump of its
 * five fields.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class BillDetailBean implements Serializable {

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

        private String OrderNumber;
        private String OrderMoney;
        private String TradeType;
        private String CreateTime;
        private String MerchantCode;
        private String MerchantName;
        /**
         * The handling charge is a String set independently of OrderMoney, so no fee is computed
         * or checked against the amount here.
         */
        private String MerchantHandlingCharge;
        private String OrderStatus;
        private String StoreName;
        private String TerminalSN;
        private String AuthQrCodeAddress;
        /**
         * OrderStatusDesc is stored separately from OrderStatus and is never derived from it here,
         * so changing one leaves the other untouched.
         */
        private String OrderStatusDesc;
        /**
         * Written with the qualified name BillDetailBean.RelationOrderBean, while the accessors
         * use the simple name; both refer to the same nested type declared after DataBean.
         */
        private List<BillDetailBean.RelationOrderBean> RelationOrders;

        public String getMerchantHandlingCharge() {
            return MerchantHandlingCharge;
        }

        public void setMerchantHandlingCharge(String merchantHandlingCharge) {
            MerchantHandlingCharge = merchantHandlingCharge;
        }

        /**
         * Returns the stored list reference, so edits made by the caller change this bean. The
         * list is null until setRelationOrders runs.
         */
        public List<RelationOrderBean> getRelationOrders() {
            return RelationOrders;
        }

        public void setRelationOrders(List<RelationOrderBean> relationOrders) {
            RelationOrders = relationOrders;
        }

        public String getOrderStatusDesc() {
            return OrderStatusDesc;
        }

        public void setOrderStatusDesc(String orderStatusDesc) {
            OrderStatusDesc = orderStatusDesc;
        }

        public String getAuthQrCodeAddress() {
            return AuthQrCodeAddress;
        }

        public void setAuthQrCodeAddress(String authQrCodeAddress) {
            AuthQrCodeAddress = authQrCodeAddress;
        }

        public String getMerchantCode() {
            return MerchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            MerchantCode = merchantCode;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String merchantName) {
            MerchantName = merchantName;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        /**
         * The parameter has the same name as the field, so the this. prefix is required. Without
         * it the assignment would copy the parameter onto itself and leave the field unchanged.
         * The same holds for every capitalized-parameter setter below.
         */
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

        public String getTradeType() {
            return TradeType;
        }

        public void setTradeType(String TradeType) {
            this.TradeType = TradeType;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getTerminalSN() {
            return TerminalSN;
        }

        public void setTerminalSN(String TerminalSN) {
            this.TerminalSN = TerminalSN;
        }
    }

    /**
     * Declared at the top level of BillDetailBean, so it is named BillDetailBean.RelationOrderBean
     * and can be built without any DataBean.
     */
    public static class RelationOrderBean implements Serializable {
        private String OrderNumber;
        private String OrderMoney;
        private String OrderStatus;
        private String TradeType;
        private String CreateTime;

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            OrderNumber = orderNumber;
        }

        public String getOrderMoney() {
            return OrderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            OrderMoney = orderMoney;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }

        public String getTradeType() {
            return TradeType;
        }

        public void setTradeType(String tradeType) {
            TradeType = tradeType;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        /**
         * Builds the text by string concatenation, so a null field prints as the word null inside
         * quotes. For example, OrderNumber "A1" and OrderMoney "5.00" with the rest null give
         * RelationOrders{OrderNumber='A1', OrderMoney='5.00', OrderStatus='null',
         * TradeType='null', CreateTime='null'}. The label printed is RelationOrders, not the class
         * name.
         */
        @Override
        public String toString() {
            return "RelationOrders{" +
                    "OrderNumber='" + OrderNumber + '\'' +
                    ", OrderMoney='" + OrderMoney + '\'' +
                    ", OrderStatus='" + OrderStatus + '\'' +
                    ", TradeType='" + TradeType + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    '}';
        }
    }
}
