/*
 * Holds the reply to the cloud sound request: status and msg at the top, and under data a list of
 * key/value beans. Every class here implements Serializable, so the reply or any single pair can
 * be written with Java serialization, for example into an Intent extra.
 */
package com.dravivan.merchant.enter.device;

import java.io.Serializable;
import java.util.List;

/**
 * Cloud speaker models (GetCloudSound) as key/value pairs.
 */
public class KvPairs implements Serializable {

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

        /**
         * Nothing here defaults this to an empty list; it stays null until setKvPairs is called.
         */
        private List<KvPairsBean> KvPairs;

        public List<KvPairsBean> getKvPairs() {
            return KvPairs;
        }

        public void setKvPairs(List<KvPairsBean> KvPairs) {
            this.KvPairs = KvPairs;
        }

        /**
         * Key is the model name shown in the picker; Value is sent as DeviceKey.
         */
        public static class KvPairsBean implements Serializable {

            private String Key;
            private String Value;

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }
        }
    }
}
