/*
 * Carries the terminal-maker list reply: status and msg strings and a list of maker entries, each
 * an ID paired with a name. Both the outer class and DataBean implement Serializable. The whole
 * reply, or a single chosen maker, can therefore be put into an Intent or Bundle as a Serializable
 * extra.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Terminal makers (SelectManufacturer). data is null when the server sends none.
 */
public class FirmBean implements Serializable {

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
     * One maker: its ID is sent back when models are asked for.
     */
    public static class DataBean implements Serializable {

        /**
         * Kept as a String, so IDs are matched with equals rather than numerically.
         */
        private String ManufacturerID;
        private String ManufacturerName;

        public String getManufacturerID() {
            return ManufacturerID;
        }

        public void setManufacturerID(String ManufacturerID) {
            this.ManufacturerID = ManufacturerID;
        }

        public String getManufacturerName() {
            return ManufacturerName;
        }

        public void setManufacturerName(String ManufacturerName) {
            this.ManufacturerName = ManufacturerName;
        }
    }
}
