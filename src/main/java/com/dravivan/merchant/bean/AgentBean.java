/*
 * Carries status, msg and a DataBean made of an AgentCount string plus a list of SonAgentInfoBean
 * entries, each holding five strings. All three classes implement Serializable. The list field,
 * however, is typed as the List interface, so serialization succeeds only if the list object
 * actually stored is itself serializable.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class AgentBean implements Serializable {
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
         * AgentCount is set independently of SonAgentInfo, so it need not equal the list size;
         * nothing here keeps the two in step.
         */
        private String AgentCount;
        private List<SonAgentInfoBean> SonAgentInfo;

        public String getAgentCount() {
            return AgentCount;
        }

        public void setAgentCount(String agentCount) {
            AgentCount = agentCount;
        }

        /**
         * Returns the stored list itself, not a copy, and returns null until setSonAgentInfo has
         * run.
         */
        public List<SonAgentInfoBean> getSonAgentInfo() {
            return SonAgentInfo;
        }

        public void setSonAgentInfo(List<SonAgentInfoBean> sonAgentInfo) {
            SonAgentInfo = sonAgentInfo;
        }

        public static class SonAgentInfoBean implements Serializable {
            private String AgentID;
            private String AgentName;
            private String AgentCode;
            private String CreateTime;
            /**
             * IsDirect is a String rather than a boolean, so callers compare text values and must
             * decide how to treat null or unexpected text.
             */
            private String IsDirect;

            public String getIsDirect() {
                return IsDirect;
            }

            public void setIsDirect(String isDirect) {
                IsDirect = isDirect;
            }

            public String getAgentID() {
                return AgentID;
            }

            public void setAgentID(String agentID) {
                AgentID = agentID;
            }

            public String getAgentName() {
                return AgentName;
            }

            public void setAgentName(String agentName) {
                AgentName = agentName;
            }

            public String getAgentCode() {
                return AgentCode;
            }

            public void setAgentCode(String agentCode) {
                AgentCode = agentCode;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }
        }
    }
}
