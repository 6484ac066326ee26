/*
 * Uses one shape for its replies: status and msg strings around a data object with a list of
 * key/value pairs, a signing time and a signing status. All three levels are Serializable, so the
 * reply or a single pair can be passed as an extra. Nothing here ties a key to anything beyond its
 * own value.
 */
package com.dravivan.merchant.benefit;

import java.io.Serializable;
import java.util.List;

/**
 * Tax-signing picture types or uploaded pictures: key/value pairs plus the signing time and status.
 */
public class TaxPicType implements Serializable {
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
         * May be null if the reply omits it, so check before iterating.
         */
        private List<KvPairsBean> KvPairs;
        /**
         * Both signing fields are strings kept as sent, so any status code is compared as text.
         */
        private String TaxSignTime;
        private String TaxSignStatus;

        public List<KvPairsBean> getKvPairs() {
            return KvPairs;
        }

        public void setKvPairs(List<KvPairsBean> KvPairs) {
            this.KvPairs = KvPairs;
        }

        public String getTaxSignTime() {
            return TaxSignTime;
        }

        public void setTaxSignTime(String TaxSignTime) {
            this.TaxSignTime = TaxSignTime;
        }

        public String getTaxSignStatus() {
            return TaxSignStatus;
        }

        public void setTaxSignStatus(String TaxSignStatus) {
            this.TaxSignStatus = TaxSignStatus;
        }

        public static class KvPairsBean implements Serializable {
            /**
             * Key and Value are both strings; duplicates are not merged, so a list may hold the
             * same key twice.
             */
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
