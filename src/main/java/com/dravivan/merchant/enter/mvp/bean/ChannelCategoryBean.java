/*
 * Holds a reply listing channel categories: status and msg, then a list of beans, each pairing a
 * ChannelCategoryID with a ChannelCategoryName. Only the nested DataBean implements Serializable,
 * so single categories can be written with Java serialization but the outer reply cannot.
 */
package com.dravivan.merchant.enter.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelCategoryBean {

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

    /**
     * getData later returns this same list object; nothing here copies it.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String ChannelCategoryID;
        private String ChannelCategoryName;

        public String getChannelCategoryID() {
            return ChannelCategoryID;
        }

        public void setChannelCategoryID(String ChannelCategoryID) {
            this.ChannelCategoryID = ChannelCategoryID;
        }

        public String getChannelCategoryName() {
            return ChannelCategoryName;
        }

        public void setChannelCategoryName(String ChannelCategoryName) {
            this.ChannelCategoryName = ChannelCategoryName;
        }
    }
}
