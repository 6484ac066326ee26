/*
 * Carries the login reply: status and msg strings and a data object describing the logged-in body
 * by ID, name, type, detail type, agent tree ID and the must-change-password flag. Both levels are
 * Serializable, so the login data can be passed whole as an extra. Every field is a String, so
 * codes such as the type or the flag are compared as text. A missing key leaves its field null.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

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

        private String BodyID;
        private String BodyName;
        private String BodyType;
        private String BodyDetailType;
        private String AgentTreeID;
        /**
         * null or "0": no change needed; "1": the password must be changed first.
         */
        private String IsNeedModifyPwd;

        public String getBodyID() {
            return BodyID;
        }

        public void setBodyID(String BodyID) {
            this.BodyID = BodyID;
        }

        public String getBodyName() {
            return BodyName;
        }

        public void setBodyName(String BodyName) {
            this.BodyName = BodyName;
        }

        public String getBodyType() {
            return BodyType;
        }

        public void setBodyType(String BodyType) {
            this.BodyType = BodyType;
        }

        public String getBodyDetailType() {
            return BodyDetailType;
        }

        public void setBodyDetailType(String BodyDetailType) {
            this.BodyDetailType = BodyDetailType;
        }

        public String getAgentTreeID() {
            return AgentTreeID;
        }

        public void setAgentTreeID(String AgentTreeID) {
            this.AgentTreeID = AgentTreeID;
        }

        /**
         * Compare with "1".equals(...), so that a null value, which the field comment counts as no
         * change needed, takes the same path as "0".
         */
        public String getIsNeedModifyPwd() {
            return IsNeedModifyPwd;
        }

        public void setIsNeedModifyPwd(String IsNeedModifyPwd) {
            this.IsNeedModifyPwd = IsNeedModifyPwd;
        }
    }
}
