/*
 * Wraps a status and message pair around one payload. The payload holds a rate-template flag, a
 * list of channel entries typed as ChannelBean.DataBean, and a list of RateTemplate entries.
 * Accessors only store and return references, and the two toString methods produce a text dump of
 * their fields.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通道和费率
 */
public class ChannelAndRateBean implements Serializable {

    private String status;

    private String msg;

    private DataBean data;

    /**
     * Leaves out data, so channels and templates never appear in this string; the payload's own
     * toString must be called to see them.
     */
    @Override
    public String toString() {
        return "ChannelAndRateBean{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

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

    /**
     * Named getDataBean while the setter is setData, so JavaBeans tools see a read-only dataBean
     * property and a separate write-only data property.
     */
    public DataBean getDataBean() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean implements Serializable {

        private String HasRateTemplete;
        private List<ChannelBean.DataBean> IntoChannels;
        private List<RateTemplate> RateTemplates;

        public String getHasRateTemplete() {
            return HasRateTemplete;
        }

        public void setHasRateTemplete(String hasRateTemplete) {
            HasRateTemplete = hasRateTemplete;
        }

        public List<ChannelBean.DataBean> getIntoChannels() {
            return IntoChannels;
        }

        public void setIntoChannels(List<ChannelBean.DataBean> IntoChannels) {
            this.IntoChannels = IntoChannels;
        }

        public List<RateTemplate> getRateTemplates() {
            return RateTemplates;
        }

        public void setRateTemplates(List<RateTemplate> RateTemplates) {
            this.RateTemplates = RateTemplates;
        }

        @Override
        public String toString() {
            // Each list prints through its own toString, and a null field prints as the text null.
            return "DataBean{" +
                    "HasRateTemplete='" + HasRateTemplete + '\'' +
                    ", IntoChannels=" + IntoChannels +
                    ", RateTemplates=" + RateTemplates +
                    '}';
        }
    }

}
