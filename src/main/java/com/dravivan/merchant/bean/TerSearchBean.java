/*
 * Wraps a status string, a message and a DataBean that holds a list of TerminalInfosBean entries,
 * each with seven String fields about a terminal. Data nests three levels deep, from the outer
 * bean to DataBean, then the list, then each entry. Any level may be null, so readers must test
 * each step. No value is parsed, so BindTime, for instance, stays a plain string.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class TerSearchBean implements Serializable {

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

    public static class DataBean  implements Serializable{
        /**
         * The setter stores the list reference as given, so later changes to the caller's list
         * show up here. The outer bean serializes only if the runtime List implementation and all
         * its elements are Serializable.
         */
        private List<TerminalInfosBean> TerminalInfos;

        public List<TerminalInfosBean> getTerminalInfos() {
            return TerminalInfos;
        }

        public void setTerminalInfos(List<TerminalInfosBean> TerminalInfos) {
            this.TerminalInfos = TerminalInfos;
        }

        /**
         * It is static and Serializable, so entries can be built without an enclosing DataBean and
         * are serialized along with the list that holds them.
         */
        public static class TerminalInfosBean  implements Serializable{

            private String TerminalNum;
            private String TerminalSn;
            private String ManufacturerName;
            private String ModelName;
            private String MerchantInfo;
            private String StoreInfo;
            private String BindTime;

            public String getTerminalNum() {
                return TerminalNum;
            }

            public void setTerminalNum(String TerminalNum) {
                this.TerminalNum = TerminalNum;
            }

            public String getTerminalSn() {
                return TerminalSn;
            }

            public void setTerminalSn(String TerminalSn) {
                this.TerminalSn = TerminalSn;
            }

            public String getManufacturerName() {
                return ManufacturerName;
            }

            public void setManufacturerName(String ManufacturerName) {
                this.ManufacturerName = ManufacturerName;
            }

            public String getModelName() {
                return ModelName;
            }

            public void setModelName(String ModelName) {
                this.ModelName = ModelName;
            }

            public String getMerchantInfo() {
                return MerchantInfo;
            }

            public void setMerchantInfo(String MerchantInfo) {
                this.MerchantInfo = MerchantInfo;
            }

            public String getStoreInfo() {
                return StoreInfo;
            }

            public void setStoreInfo(String StoreInfo) {
                this.StoreInfo = StoreInfo;
            }

            public String getBindTime() {
                return BindTime;
            }

            public void setBindTime(String BindTime) {
                this.BindTime = BindTime;
            }
        }
    }
}
