/*
 * Carries a reply made of a status string, a message and one DataBean describing a merchant's
 * invoice template. The template holds invoice type and name, tax number, registered address and
 * telephone, bank and account, the addressee's name, mobile, address and email, and a remark.
 * Every field is a plain String stored exactly as set, with no validation or formatting.
 * TicketListFragment receives this type through onGetInvoiceTempletDetail but leaves that callback
 * empty.
 */
package com.dravivan.merchant.tickets.bean;

import java.io.Serializable;

public class TicketModelDetailBean implements Serializable {

    private String status;
    private String msg;
    /**
     * One template record; it is null until setData is called.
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
     * Static nested and Serializable, so an instance carries no outer reference and can be
     * serialized alone, for example into a Bundle.
     */
    public static class DataBean implements Serializable {

        /**
         * MerchantID and MerchantCode are separate fields; nothing here links them or checks one
         * against the other.
         */
        private String MerchantID;
        private String MerchantCode;
        private String MerchantName;
        /**
         * InvoiceType is a String, so no set of allowed values is enforced here.
         */
        private String InvoiceType;
        private String InvoiceName;
        /**
         * Tax number, bank account and phone numbers are text, so leading zeros and separators
         * stay as given and are not lost to numeric conversion.
         */
        private String TaxNumber;
        private String RegisterAddress;
        private String RegisterTelephone;
        private String OpenAccountBank;
        private String BankAccount;
        /**
         * AddresseeName, MobileTelphone, Address and Email form a second contact block, separate
         * from the registered address and telephone above.
         */
        private String AddresseeName;
        private String MobileTelphone;
        private String Address;
        private String Email;
        /**
         * Free text; it is null unless set.
         */
        private String Remark;

        public String getMerchantID() {
            return MerchantID;
        }

        public void setMerchantID(String MerchantID) {
            this.MerchantID = MerchantID;
        }

        public String getMerchantCode() {
            return MerchantCode;
        }

        public void setMerchantCode(String MerchantCode) {
            this.MerchantCode = MerchantCode;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public String getInvoiceType() {
            return InvoiceType;
        }

        public void setInvoiceType(String InvoiceType) {
            this.InvoiceType = InvoiceType;
        }

        public String getInvoiceName() {
            return InvoiceName;
        }

        public void setInvoiceName(String InvoiceName) {
            this.InvoiceName = InvoiceName;
        }

        public String getTaxNumber() {
            return TaxNumber;
        }

        public void setTaxNumber(String TaxNumber) {
            this.TaxNumber = TaxNumber;
        }

        public String getRegisterAddress() {
            return RegisterAddress;
        }

        public void setRegisterAddress(String RegisterAddress) {
            this.RegisterAddress = RegisterAddress;
        }

        public String getRegisterTelephone() {
            return RegisterTelephone;
        }

        public void setRegisterTelephone(String RegisterTelephone) {
            this.RegisterTelephone = RegisterTelephone;
        }

        public String getOpenAccountBank() {
            return OpenAccountBank;
        }

        public void setOpenAccountBank(String OpenAccountBank) {
            this.OpenAccountBank = OpenAccountBank;
        }

        public String getBankAccount() {
            return BankAccount;
        }

        public void setBankAccount(String BankAccount) {
            this.BankAccount = BankAccount;
        }

        public String getAddresseeName() {
            return AddresseeName;
        }

        public void setAddresseeName(String AddresseeName) {
            this.AddresseeName = AddresseeName;
        }

        public String getMobileTelphone() {
            return MobileTelphone;
        }

        public void setMobileTelphone(String MobileTelphone) {
            this.MobileTelphone = MobileTelphone;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }
}
