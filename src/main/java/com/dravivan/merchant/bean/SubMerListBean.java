/*
 * Maps the agent list reply: status and msg strings and a list of entries, each with an agent ID,
 * a name and an agent tree ID. Only DataBean is Serializable, which is what lets one picked entry
 * come back through an Intent. BillActivity reads such an entry from the "subMerBean" extra and
 * filters bills by its AgentTreeID.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务商列表
 */
public class SubMerListBean {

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
        private String AgentID;
        private String AgentName;
        /**
         * This, not AgentID, is the value BillActivity sends as AgentTreeID.
         */
        private String AgentTreeID;

        public String getAgentID() {
            return AgentID;
        }

        public void setAgentID(String AgentID) {
            this.AgentID = AgentID;
        }

        public String getAgentName() {
            return AgentName;
        }

        public void setAgentName(String AgentName) {
            this.AgentName = AgentName;
        }

        public String getAgentTreeID() {
            return AgentTreeID;
        }

        public void setAgentTreeID(String AgentTreeID) {
            this.AgentTreeID = AgentTreeID;
        }
    }
}
