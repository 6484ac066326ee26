/*
 * Maps the list of picture types a channel requires, whose data is the list itself. Each item is a
 * type code, its name and an IsMust flag.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通道要求的资质图片类型
 */
public class ChannelTypeBean implements Serializable {

    /**
     * The outer class and its items are both Serializable, so the whole list can be passed in a
     * Bundle.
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
        private String AptitudesType;
        private String AptitudesTypeName;
        /**
         * A string flag that is null when absent; nothing here turns it into a boolean.
         */
        private String IsMust;

        public String getAptitudesType() {
            return AptitudesType;
        }

        public void setAptitudesType(String AptitudesType) {
            this.AptitudesType = AptitudesType;
        }

        public String getAptitudesTypeName() {
            return AptitudesTypeName;
        }

        public void setAptitudesTypeName(String AptitudesTypeName) {
            this.AptitudesTypeName = AptitudesTypeName;
        }

        public String getIsMust() {
            return IsMust;
        }

        public void setIsMust(String IsMust) {
            this.IsMust = IsMust;
        }
    }
}
