/*
 * Holds a reply listing docking contacts: status and msg strings plus a list of entries, each an
 * ID paired with a display name, all kept as strings. The outer class is not Serializable but
 * DataBean is. A single entry can therefore be passed as a Serializable extra, while the whole
 * reply cannot.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 对接人列表
 */
public class DockerBean {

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
        private String DockerID;
        private String DockerName;

        public String getDockerID() {
            return DockerID;
        }

        public void setDockerID(String DockerID) {
            this.DockerID = DockerID;
        }

        public String getDockerName() {
            return DockerName;
        }

        public void setDockerName(String DockerName) {
            this.DockerName = DockerName;
        }
    }
}
