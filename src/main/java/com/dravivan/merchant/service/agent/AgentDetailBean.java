/*
 * Holds the agent-detail reply: a status and message, plus a DataBean with the agent's profile,
 * area, contact, bank, flag and picture fields. The activity treats status "00" as success and
 * copies each non-null DataBean string into its views. It reads IsOpenCalcFR and IsAllowTx as "0"
 * for off and anything else for on, and converts each PicInfoBean into the adapter's picture type.
 * Every class here is Serializable, with plain getters and setters and no checks.
 */
package com.dravivan.merchant.service.agent;

import java.io.Serializable;
import java.util.List;

public class AgentDetailBean implements Serializable {

    /**
     * Compared with "00" by the activity; only that value fills the screen.
     */
    private String status;
    /**
     * Shown to the user in the reset dialog whatever the status.
     */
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

    /**
     * Most field names start with an uppercase letter, unlike picInfo; accessors store and return
     * them unchanged.
     */
    public static class DataBean implements Serializable {

        private String ParentAgentName;
        /**
         * The screen uses the AgentID from its intent for requests, not this value.
         */
        private String AgentID;
        private String AgentName;
        private String AgentCode;
        private String ContactPersonal;
        /**
         * Province, city and county names are joined with no separator into one area line.
         */
        private String ProvinceName;
        private String CityName;
        private String CountyName;
        private String ContactTelephone;
        private String DockingPersonalEmail;
        private String DevelopPersonalName;
        private String AccountName;
        private String SettlePersonalIDCard;
        private String BankAccount;
        private String BankName;
        private String BranchBankName;
        /**
         * Shown in etPwd, masked until the user taps the show-password control.
         */
        private String Password;
        /**
         * "0" unchecks the wallet Tx toggle; any other value checks it.
         */
        private String IsAllowTx;


        public String getIsOpenCalcFR() {
            return IsOpenCalcFR;
        }

        public void setIsOpenCalcFR(String isOpenCalcFR) {
            IsOpenCalcFR = isOpenCalcFR;
        }

        /**
         * Drives the OpenCalcFR toggle by the same "0" or not rule as IsAllowTx.
         */
        private String IsOpenCalcFR;



        public String getIsAllowTx() {
            return IsAllowTx;
        }

        public void setIsAllowTx(String isAllowTx) {
            IsAllowTx = isAllowTx;
        }


        /**
         * Walked in order by the activity; that order becomes the grid order and the preview
         * order.
         */
        private List<PicInfoBean> picInfo;

        public String getParentAgentName() {
            return ParentAgentName;
        }

        public void setParentAgentName(String ParentAgentName) {
            this.ParentAgentName = ParentAgentName;
        }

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

        public String getAgentCode() {
            return AgentCode;
        }

        public void setAgentCode(String AgentCode) {
            this.AgentCode = AgentCode;
        }

        public String getContactPersonal() {
            return ContactPersonal;
        }

        public void setContactPersonal(String ContactPersonal) {
            this.ContactPersonal = ContactPersonal;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getCountyName() {
            return CountyName;
        }

        public void setCountyName(String CountyName) {
            this.CountyName = CountyName;
        }

        public String getContactTelephone() {
            return ContactTelephone;
        }

        public void setContactTelephone(String ContactTelephone) {
            this.ContactTelephone = ContactTelephone;
        }

        public String getDockingPersonalEmail() {
            return DockingPersonalEmail;
        }

        public void setDockingPersonalEmail(String DockingPersonalEmail) {
            this.DockingPersonalEmail = DockingPersonalEmail;
        }

        public String getDevelopPersonalName() {
            return DevelopPersonalName;
        }

        public void setDevelopPersonalName(String DevelopPersonalName) {
            this.DevelopPersonalName = DevelopPersonalName;
        }

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public String getSettlePersonalIDCard() {
            return SettlePersonalIDCard;
        }

        public void setSettlePersonalIDCard(String SettlePersonalIDCard) {
            this.SettlePersonalIDCard = SettlePersonalIDCard;
        }

        public String getBankAccount() {
            return BankAccount;
        }

        public void setBankAccount(String BankAccount) {
            this.BankAccount = BankAccount;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBranchBankName() {
            return BranchBankName;
        }

        public void setBranchBankName(String BranchBankName) {
            this.BranchBankName = BranchBankName;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public List<PicInfoBean> getPicInfo() {
            return picInfo;
        }

        public void setPicInfo(List<PicInfoBean> picInfo) {
            this.picInfo = picInfo;
        }

        /**
         * picType and picUrl are copied into the adapter's picture type; picID is not used by the
         * detail screen.
         */
        public static class PicInfoBean  implements Serializable{

            private String picType;
            private String picID;
            private String picUrl;

            public String getPicType() {
                return picType;
            }

            public void setPicType(String picType) {
                this.picType = picType;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getPicID() {
                return picID;
            }

            public void setPicID(String picID) {
                this.picID = picID;
            }
        }
    }
}
