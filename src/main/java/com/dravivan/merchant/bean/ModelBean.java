/*
 * Maps the terminal-model reply for one maker: status and msg strings and a list of entries, each
 * pairing a ModelID with a ModelName. Both levels implement Serializable, so the list or one
 * chosen model can be put into an Intent as an extra. The maker is not echoed back, so the caller
 * must remember which maker the list belongs to.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Terminal models of one maker (SelectModel).
 */
public class ModelBean implements Serializable {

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
     * One model of the chosen maker.
     */
    public static class DataBean implements Serializable {

        private String ModelID;
        private String ModelName;

        public String getModelID() {
            return ModelID;
        }

        public void setModelID(String ModelID) {
            this.ModelID = ModelID;
        }

        public String getModelName() {
            return ModelName;
        }

        public void setModelName(String ModelName) {
            this.ModelName = ModelName;
        }
    }
}
