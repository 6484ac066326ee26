/*
 * Maps the store list reply: status and msg strings and a list of stores, each a StoreID with a
 * StoreName. Both levels are Serializable, so the reply or one picked store can travel as a
 * Serializable extra. Both fields are strings and are not checked here, and the list may be null
 * if the reply leaves its key out.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Stores of one merchant (GetStoreList).
 */
public class StoreListBean implements Serializable {

    private String status;
    private String msg;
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

    /**
     * One store; the name is shown in the store picker and the ID is sent when binding.
     */
    public static class DataBean implements Serializable {

        private String StoreID;
        private String StoreName;

        public String getStoreID() {
            return StoreID;
        }

        public void setStoreID(String StoreID) {
            this.StoreID = StoreID;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }
    }
}
