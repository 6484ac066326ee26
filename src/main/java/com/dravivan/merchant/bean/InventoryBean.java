/*
 * Holds a status string, a message string and a data object with three count strings and a list of
 * per-entry records, each pairing a model ID and terminal info text with two more counts. Every
 * value is a string held as set, with no parsing, and nothing relates the per-entry counts to the
 * three totals. Setters store references and getters return them unchanged, so each field stays
 * null until set.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class InventoryBean implements Serializable {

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

    public static class DataBean implements Serializable{

        /**
         * Kept as text; Integer.parseInt("12") gives 12, but the same call on null or an empty
         * string throws NumberFormatException, so an absent count has to be handled before any
         * sum.
         */
        private String SumTerminalCount;
        private String ActivatedCount;
        private String UnBindedCount;
        /**
         * The list is stored and returned by reference; for the outer bean to serialize, the list
         * assigned here must be a serializable type such as ArrayList, since the List interface
         * itself does not extend Serializable.
         */
        private List<AgentInventoryInfoBean> AgentInventoryInfo;

        public String getSumTerminalCount() {
            return SumTerminalCount;
        }

        public void setSumTerminalCount(String SumTerminalCount) {
            this.SumTerminalCount = SumTerminalCount;
        }

        public String getActivatedCount() {
            return ActivatedCount;
        }

        public void setActivatedCount(String ActivatedCount) {
            this.ActivatedCount = ActivatedCount;
        }

        public String getUnBindedCount() {
            return UnBindedCount;
        }

        public void setUnBindedCount(String UnBindedCount) {
            this.UnBindedCount = UnBindedCount;
        }

        public List<AgentInventoryInfoBean> getAgentInventoryInfo() {
            return AgentInventoryInfo;
        }

        public void setAgentInventoryInfo(List<AgentInventoryInfoBean> AgentInventoryInfo) {
            this.AgentInventoryInfo = AgentInventoryInfo;
        }

        public static class AgentInventoryInfoBean implements Serializable{

            private String ModelID;
            private String TerminalInfo;
            private String SumTerCount;
            private String UnOutCount;

            public String getModelID() {
                return ModelID;
            }

            public void setModelID(String ModelID) {
                this.ModelID = ModelID;
            }

            public String getTerminalInfo() {
                return TerminalInfo;
            }

            public void setTerminalInfo(String TerminalInfo) {
                this.TerminalInfo = TerminalInfo;
            }

            public String getSumTerCount() {
                return SumTerCount;
            }

            public void setSumTerCount(String SumTerCount) {
                this.SumTerCount = SumTerCount;
            }

            public String getUnOutCount() {
                return UnOutCount;
            }

            public void setUnOutCount(String UnOutCount) {
                this.UnOutCount = UnOutCount;
            }
        }
    }
}
