/*
 * Maps the card-type reply: status, msg and a data object wrapping the DictionaryInfo list of name
 * and value pairs.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Card types of the activity trade query (GetCardType): a display name and the value sent as CardType.
 */
public class ActCardTypeBean implements Serializable {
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

    /**
     * Here data wraps the list in an object, unlike AreaBean, where data is the list itself.
     */
    public static class DataBean implements Serializable {
        /**
         * Null until set. A list put here must itself be serializable, as ArrayList is, for the
         * bean to serialize.
         */
        private List<DictionaryInfoBean> DictionaryInfo;

        public List<DictionaryInfoBean> getDictionaryInfo() {
            return DictionaryInfo;
        }

        public void setDictionaryInfo(List<DictionaryInfoBean> DictionaryInfo) {
            this.DictionaryInfo = DictionaryInfo;
        }

        public static class DictionaryInfoBean implements Serializable {
            private String DictionaryName;
            private String DictionaryValue;

            public String getDictionaryName() {
                return DictionaryName;
            }

            public void setDictionaryName(String DictionaryName) {
                this.DictionaryName = DictionaryName;
            }

            public String getDictionaryValue() {
                return DictionaryValue;
            }

            public void setDictionaryValue(String DictionaryValue) {
                this.DictionaryValue = DictionaryValue;
            }
        }
    }
}
