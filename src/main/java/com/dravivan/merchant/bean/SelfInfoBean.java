/*
 * Wraps a status string, a message and one nested DataBean whose eight String fields describe an
 * agent, a contact and an account. Every field is reached only through its getter and setter, with
 * no checks or conversion.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

public class SelfInfoBean implements Serializable {

    private String status;
    private String msg;
    /**
     * Null until setData is called, so callers of getData() must test it before reading any agent
     * field.
     */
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
     * Like the outer class, this DataBean implements Serializable, so a SelfInfoBean serializes
     * whether data is null or not.
     */
    public static class DataBean implements Serializable {

        /**
         * Each setter's parameter has the same capitalized name as its field, so the this.
         * qualifier in the setter is what makes the assignment reach the field rather than the
         * parameter.
         */
        private String AgentName;
        private String AgentCode;
        private String SuperAgentName;
        private String ContactPerson;
        private String ContactMobile;
        private String AccountName;
        private String BankInfo;
        /**
         * Account is a String like the other fields, so leading zeros and long digit runs are kept
         * exactly as set, with no numeric range limit.
         */
        private String Account;

        public String getAgentName() {
            return AgentName;
        }

        public void setAgentName(String AgentName) {
            this.AgentName = AgentName;
        }

        public String getAgentCode() {
            return AgentCode;
        }

        public void setAgentCode(String AgentCode) {
            this.AgentCode = AgentCode;
        }

        public String getSuperAgentName() {
            return SuperAgentName;
        }

        public void setSuperAgentName(String SuperAgentName) {
            this.SuperAgentName = SuperAgentName;
        }

        public String getContactPerson() {
            return ContactPerson;
        }

        public void setContactPerson(String ContactPerson) {
            this.ContactPerson = ContactPerson;
        }

        public String getContactMobile() {
            return ContactMobile;
        }

        public void setContactMobile(String ContactMobile) {
            this.ContactMobile = ContactMobile;
        }

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public String getBankInfo() {
            return BankInfo;
        }

        public void setBankInfo(String BankInfo) {
            this.BankInfo = BankInfo;
        }

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }
    }
}
