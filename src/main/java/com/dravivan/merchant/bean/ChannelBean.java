/*
 * Maps the channel list reply, whose data is the list itself. Each item holds an id, a name, an
 * alias and an IsSupportEContral flag, all as strings.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 进件通道(报备产品)列表
 */
public class ChannelBean implements Serializable {

    /**
     * Unlike AreaBean or BankBean, the outer class is Serializable too, so the whole reply can be
     * serialized.
     */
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

    public static class DataBean implements Serializable {
        private String ChannelID;
        private String ChannelName;
        private String ChannelAlias;
        /**
         * Kept as the received string, so compare it by value with equals rather than ==.
         */
        private String IsSupportEContral;

        public String getChannelID() {
            return ChannelID;
        }

        public void setChannelID(String ChannelID) {
            this.ChannelID = ChannelID;
        }

        public String getChannelName() {
            return ChannelName;
        }

        public void setChannelName(String ChannelName) {
            this.ChannelName = ChannelName;
        }

        public String getChannelAlias() {
            return ChannelAlias;
        }

        public void setChannelAlias(String ChannelAlias) {
            this.ChannelAlias = ChannelAlias;
        }

        public String getIsSupportEContral() {
            return IsSupportEContral;
        }

        public void setIsSupportEContral(String IsSupportEContral) {
            this.IsSupportEContral = IsSupportEContral;
        }
    }
}
