/*
 * Holds a status string, a message string and one data object describing a single merchant record:
 * Agent, Operationer, Docker and IntoChannel links, names and address, contact details, business
 * license and legal certificate data, settlement account and bank data, a long set of rate and Top
 * values, bank-activity location, channel category and a list of picture entries. Every scalar is
 * kept as a string exactly as set, with no parsing, format checks or cross-field rules, and every
 * nested type implements Serializable so the whole tree serializes with the outer object. Setters
 * store references and getters return them, so each field is null until set.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so each gets a value computed
 * from its own fields and methods; with this many fields, any addition or rename changes it and
 * stops earlier serialized copies from loading.
 */
public class MerchantDetailBean implements Serializable {

    /**
     * status and msg hold the envelope values as set; nothing in this class interprets status, so
     * deciding whether data is usable happens outside the bean.
     */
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

    /**
     * Field names start with capitals and every setter uses the same name for its parameter, so
     * each assignment needs this. on the left; dropping it would assign the parameter to itself
     * and leave the field null.
     */
    public static class DataBean implements Serializable{

        /**
         * Each ID sits beside a matching name field, but the two are set through separate setters
         * with no link between them, so changing one without the other leaves the record naming
         * two different entities.
         */
        private String AgentID;
        private String AgentName;
        private String OperationerID;
        private String OperationerName;
        private String DockerID;
        private String DockerName;
        private String IntoChannelID;
        private String IntoChannelName;
        /**
         * Name, short name and receipt name are three independent strings; none is derived from
         * another, so a caller that wants a fallback, such as the full name when the short one is
         * null, has to supply it itself.
         */
        private String MerchantName;
        private String MerchantShortName;
        private String MerchantType;
        private String Mcc;
        private String MccName;
        private String ReceiptName;
        /**
         * Province, city and county each come as a name and ID pair; nothing checks that the city
         * belongs to the province or that an ID matches its name.
         */
        private String ProvinceName;
        private String ProvinceID;
        private String CityName;
        private String CityID;
        private String CountyName;
        private String CountyID;
        /**
         * DetailAddress and InstallAddress are separate fields with no copying between them, so
         * both hold the same text only when both setters are given it.
         */
        private String DetailAddress;
        private String InstallAddress;
        private String ContactPersonal;
        private String ContactTelephone;
        private String BusinessLicenseNumber;
        /**
         * Every BeginDay and EndDay field is plain text with no date type or format check;
         * comparing two of them as strings only orders them correctly when both use one
         * fixed-width, year-first form, and no rule keeps a begin day before its end day.
         */
        private String BusinessLicenseBeginDay;
        private String BusinessLicenseEndDay;
        /**
         * LegalCerType and LegalCerCode are stored next to LegalCerNumber without any lookup or
         * check, so whatever values are set are kept unchanged.
         */
        private String LegalCerType;
        private String LegalCerCode;
        private String LegalName;
        private String LegalCerNumber;
        private String LegalCerBeginDay;
        private String LegalCerEndDay;
        /**
         * AccountType is a string rather than an enum, so the set of valid values is not fixed by
         * this class and any branch on it compares text.
         */
        private String AccountType;
        private String AccountNumber;
        private String AccountName;
        /**
         * BankID/BankName and BranchBankID/BranchBankName follow the same unlinked ID-and-name
         * pattern; nothing verifies that the branch belongs to the bank.
         */
        private String BankID;
        private String BankName;
        private String BranchBankID;
        private String BranchBankName;
        /**
         * The SettlePersonal fields are kept apart from the Legal and Contact fields above; no
         * code copies values between these groups.
         */
        private String SettlePersonalContactNumber;
        private String SettlePersonalCerType;
        private String SettlePersonalCerID;
        private String SettlePersonalCerBeginDay;
        private String SettlePersonalCerEndDay;
        /**
         * PosInfo and ScanInfo are single strings; any structure inside them is not parsed here.
         */
        private String PosInfo;
        private String ScanInfo;
        /**
         * All rate and Top values are strings, so they stay exactly as set with no rounding;
         * turning one into a number needs parsing, where new BigDecimal("0.38") keeps that decimal
         * exactly while Double.parseDouble("0.38") yields the nearest binary double. An empty
         * string makes either call throw NumberFormatException, and null makes both throw as well.
         */
        private String T1DebitRate;
        /**
         * Each Top field stands beside a Rate field, but the class keeps them independent: setting
         * a rate never sets or clears its Top, so both have to be updated together to stay
         * consistent.
         */
        private String T1DebitTop;
        private String T1CreditRate;
        private String WXRate;
        private String WXProductRate;
        private String AliRate;
        private String AliProductRate;
        /**
         * The DoubleT1 trio mirrors the T1 trio above field for field, yet the two sets are stored
         * separately and neither falls back to the other when null.
         */
        private String DoubleT1DebitRate;
        private String DoubleT1DebitTop;
        private String DoubleT1CreditRate;
        /**
         * The T0 group carries ProductRate companions, like the WX and Ali pairs; each is its own
         * field, so nothing makes a ProductRate follow its Rate.
         */
        private String T0DebitRate;
        private String T0DebitTop;
        private String T0DebitProductRate;
        private String T0CreditRate;
        private String T0CreditProductRate;
        /**
         * IsOpenFQ and IsJoinBankActivity are strings, not booleans, so the class does not fix
         * which text means yes; a check on them is a string comparison, and writing it as
         * constant.equals(field) returns false for null instead of throwing NullPointerException.
         */
        private String IsOpenFQ;
        /**
         * TxMode, FQ6Rate and FQ12Rate are stored whatever IsOpenFQ holds; no setter clears or
         * ignores them based on the flag.
         */
        private String TxMode;
        private String FQ6Rate;
        private String FQ12Rate;
        /**
         * The Union fields come in 1000Down and 1000Up variants, each with credit and debit rates
         * and a debit Top; nothing here picks between the variants, the class only stores all six.
         */
        private String UnionCredit1000DownRate;
        private String UnionDebit1000DownRate;
        private String UnionDebit1000DownTop;
        private String UnionCredit1000UpRate;
        private String UnionDebit1000UpRate;
        private String UnionDebit1000UpTop;
        /**
         * The BankActivity location pairs are independent of IsJoinBankActivity and of the
         * merchant's own province and city; each is read and written on its own.
         */
        private String IsJoinBankActivity;
        private String BankActivityProvinceName;
        private String BankActivityProvinceID;
        private String BankActivityCityName;
        private String BankActivityCityID;
        /**
         * ChannelCategory is another unlinked ID-and-name pair.
         */
        private String ChannelCategoryID;
        private String ChannelCategoryName;
        /**
         * The only field in this class with a lowercase name; held by reference and null until
         * setPicInfo runs. For the outer bean to serialize, the list must be a serializable class
         * such as ArrayList, because List itself does not extend Serializable.
         */
        private List<PicInfoBean> picInfo;

        /**
         * Accessors do not follow field order: the ChannelCategory, bank-activity, IntoChannel,
         * Agent, Operationer and Docker ones come first, and from MerchantName on they follow
         * declaration order.
         */
        public String getChannelCategoryID() {
            return ChannelCategoryID;
        }

        public void setChannelCategoryID(String ChannelCategoryID) {
            this.ChannelCategoryID = ChannelCategoryID;
        }

        public String getChannelCategoryName() {
            return ChannelCategoryName;
        }

        public void setChannelCategoryName(String ChannelCategoryName) {
            this.ChannelCategoryName = ChannelCategoryName;
        }

        /**
         * A null result means the setter was never called or was given null; the class does not
         * turn it into any default.
         */
        public String getIsJoinBankActivity() {
            return IsJoinBankActivity;
        }

        public void setIsJoinBankActivity(String IsJoinBankActivity) {
            this.IsJoinBankActivity = IsJoinBankActivity;
        }

        public String getBankActivityProvinceID() {
            return BankActivityProvinceID;
        }

        public void setBankActivityProvinceID(String BankActivityProvinceID) {
            this.BankActivityProvinceID = BankActivityProvinceID;
        }

        public String getBankActivityProvinceName() {
            return BankActivityProvinceName;
        }

        public void setBankActivityProvinceName(String BankActivityProvinceName) {
            this.BankActivityProvinceName = BankActivityProvinceName;
        }

        public String getBankActivityCityID() {
            return BankActivityCityID;
        }

        public void setBankActivityCityID(String BankActivityCityID) {
            this.BankActivityCityID = BankActivityCityID;
        }

        public String getBankActivityCityName() {
            return BankActivityCityName;
        }

        public void setBankActivityCityName(String BankActivityCityName) {
            this.BankActivityCityName = BankActivityCityName;
        }

        public String getIntoChannelID() {
            return IntoChannelID;
        }

        public void setIntoChannelID(String IntoChannelID) {
            this.IntoChannelID = IntoChannelID;
        }

        public String getIntoChannelName() {
            return IntoChannelName;
        }

        public void setIntoChannelName(String IntoChannelName) {
            this.IntoChannelName = IntoChannelName;
        }

        public String getAgentName() {
            return AgentName;
        }

        public void setAgentName(String AgentName) {
            this.AgentName = AgentName;
        }

        public String getAgentID() {
            return AgentID;
        }

        public void setAgentID(String AgentID) {
            this.AgentID = AgentID;
        }

        public String getOperationerName() {
            return OperationerName;
        }

        public void setOperationerName(String OperationerName) {
            this.OperationerName = OperationerName;
        }

        public String getOperationerID() {
            return OperationerID;
        }

        public void setOperationerID(String OperationerID) {
            this.OperationerID = OperationerID;
        }

        public String getDockerName() {
            return DockerName;
        }

        public void setDockerName(String DockerName) {
            this.DockerName = DockerName;
        }

        public String getDockerID() {
            return DockerID;
        }

        public void setDockerID(String DockerID) {
            this.DockerID = DockerID;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public String getMerchantShortName() {
            return MerchantShortName;
        }

        public void setMerchantShortName(String MerchantShortName) {
            this.MerchantShortName = MerchantShortName;
        }

        public String getMerchantType() {
            return MerchantType;
        }

        public void setMerchantType(String MerchantType) {
            this.MerchantType = MerchantType;
        }

        public String getMcc() {
            return Mcc;
        }

        public void setMcc(String Mcc) {
            this.Mcc = Mcc;
        }

        public String getMccName() {
            return MccName;
        }

        public void setMccName(String MccName) {
            this.MccName = MccName;
        }

        public String getReceiptName() {
            return ReceiptName;
        }

        public void setReceiptName(String ReceiptName) {
            this.ReceiptName = ReceiptName;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(String ProvinceID) {
            this.ProvinceID = ProvinceID;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String CityID) {
            this.CityID = CityID;
        }

        public String getCountyName() {
            return CountyName;
        }

        public void setCountyName(String CountyName) {
            this.CountyName = CountyName;
        }

        public String getCountyID() {
            return CountyID;
        }

        public void setCountyID(String CountyID) {
            this.CountyID = CountyID;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public void setDetailAddress(String DetailAddress) {
            this.DetailAddress = DetailAddress;
        }

        public String getInstallAddress() {
            return InstallAddress;
        }

        public void setInstallAddress(String InstallAddress) {
            this.InstallAddress = InstallAddress;
        }

        public String getContactPersonal() {
            return ContactPersonal;
        }

        public void setContactPersonal(String ContactPersonal) {
            this.ContactPersonal = ContactPersonal;
        }

        public String getContactTelephone() {
            return ContactTelephone;
        }

        public void setContactTelephone(String ContactTelephone) {
            this.ContactTelephone = ContactTelephone;
        }

        public String getBusinessLicenseNumber() {
            return BusinessLicenseNumber;
        }

        public void setBusinessLicenseNumber(String BusinessLicenseNumber) {
            this.BusinessLicenseNumber = BusinessLicenseNumber;
        }

        public String getBusinessLicenseBeginDay() {
            return BusinessLicenseBeginDay;
        }

        public void setBusinessLicenseBeginDay(String BusinessLicenseBeginDay) {
            this.BusinessLicenseBeginDay = BusinessLicenseBeginDay;
        }

        public String getBusinessLicenseEndDay() {
            return BusinessLicenseEndDay;
        }

        public void setBusinessLicenseEndDay(String BusinessLicenseEndDay) {
            this.BusinessLicenseEndDay = BusinessLicenseEndDay;
        }

        public String getLegalCerType() {
            return LegalCerType;
        }

        public void setLegalCerType(String LegalCerType) {
            this.LegalCerType = LegalCerType;
        }

        public String getLegalCerCode() {
            return LegalCerCode;
        }

        public void setLegalCerCode(String LegalCerCode) {
            this.LegalCerCode = LegalCerCode;
        }

        public String getLegalName() {
            return LegalName;
        }

        public void setLegalName(String LegalName) {
            this.LegalName = LegalName;
        }

        public String getLegalCerNumber() {
            return LegalCerNumber;
        }

        public void setLegalCerNumber(String LegalCerNumber) {
            this.LegalCerNumber = LegalCerNumber;
        }

        public String getLegalCerBeginDay() {
            return LegalCerBeginDay;
        }

        public void setLegalCerBeginDay(String LegalCerBeginDay) {
            this.LegalCerBeginDay = LegalCerBeginDay;
        }

        public String getLegalCerEndDay() {
            return LegalCerEndDay;
        }

        public void setLegalCerEndDay(String LegalCerEndDay) {
            this.LegalCerEndDay = LegalCerEndDay;
        }

        public String getAccountType() {
            return AccountType;
        }

        public void setAccountType(String AccountType) {
            this.AccountType = AccountType;
        }

        public String getAccountNumber() {
            return AccountNumber;
        }

        public void setAccountNumber(String AccountNumber) {
            this.AccountNumber = AccountNumber;
        }

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public String getBankID() {
            return BankID;
        }

        public void setBankID(String BankID) {
            this.BankID = BankID;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBranchBankID() {
            return BranchBankID;
        }

        public void setBranchBankID(String BranchBankID) {
            this.BranchBankID = BranchBankID;
        }

        public String getBranchBankName() {
            return BranchBankName;
        }

        public void setBranchBankName(String BranchBankName) {
            this.BranchBankName = BranchBankName;
        }

        public String getSettlePersonalContactNumber() {
            return SettlePersonalContactNumber;
        }

        public void setSettlePersonalContactNumber(String SettlePersonalContactNumber) {
            this.SettlePersonalContactNumber = SettlePersonalContactNumber;
        }

        public String getSettlePersonalCerType() {
            return SettlePersonalCerType;
        }

        public void setSettlePersonalCerType(String SettlePersonalCerType) {
            this.SettlePersonalCerType = SettlePersonalCerType;
        }

        public String getSettlePersonalCerID() {
            return SettlePersonalCerID;
        }

        public void setSettlePersonalCerID(String SettlePersonalCerID) {
            this.SettlePersonalCerID = SettlePersonalCerID;
        }

        public String getSettlePersonalCerBeginDay() {
            return SettlePersonalCerBeginDay;
        }

        public void setSettlePersonalCerBeginDay(String SettlePersonalCerBeginDay) {
            this.SettlePersonalCerBeginDay = SettlePersonalCerBeginDay;
        }

        public String getSettlePersonalCerEndDay() {
            return SettlePersonalCerEndDay;
        }

        public void setSettlePersonalCerEndDay(String SettlePersonalCerEndDay) {
            this.SettlePersonalCerEndDay = SettlePersonalCerEndDay;
        }

        public String getPosInfo() {
            return PosInfo;
        }

        public void setPosInfo(String PosInfo) {
            this.PosInfo = PosInfo;
        }

        public String getScanInfo() {
            return ScanInfo;
        }

        public void setScanInfo(String ScanInfo) {
            this.ScanInfo = ScanInfo;
        }

        public String getT1DebitRate() {
            return T1DebitRate;
        }

        public void setT1DebitRate(String T1DebitRate) {
            this.T1DebitRate = T1DebitRate;
        }

        public String getT1DebitTop() {
            return T1DebitTop;
        }

        public void setT1DebitTop(String T1DebitTop) {
            this.T1DebitTop = T1DebitTop;
        }

        public String getT1CreditRate() {
            return T1CreditRate;
        }

        public void setT1CreditRate(String T1CreditRate) {
            this.T1CreditRate = T1CreditRate;
        }

        public String getWXRate() {
            return WXRate;
        }

        public void setWXRate(String WXRate) {
            this.WXRate = WXRate;
        }

        public String getWXProductRate() {
            return WXProductRate;
        }

        public void setWXProductRate(String WXProductRate) {
            this.WXProductRate = WXProductRate;
        }

        public String getAliRate() {
            return AliRate;
        }

        public void setAliRate(String AliRate) {
            this.AliRate = AliRate;
        }

        public String getAliProductRate() {
            return AliProductRate;
        }

        public void setAliProductRate(String AliProductRate) {
            this.AliProductRate = AliProductRate;
        }

        public String getDoubleT1DebitRate() {
            return DoubleT1DebitRate;
        }

        public void setDoubleT1DebitRate(String DoubleT1DebitRate) {
            this.DoubleT1DebitRate = DoubleT1DebitRate;
        }

        public String getDoubleT1DebitTop() {
            return DoubleT1DebitTop;
        }

        public void setDoubleT1DebitTop(String DoubleT1DebitTop) {
            this.DoubleT1DebitTop = DoubleT1DebitTop;
        }

        public String getDoubleT1CreditRate() {
            return DoubleT1CreditRate;
        }

        public void setDoubleT1CreditRate(String DoubleT1CreditRate) {
            this.DoubleT1CreditRate = DoubleT1CreditRate;
        }

        public String getT0DebitRate() {
            return T0DebitRate;
        }

        public void setT0DebitRate(String T0DebitRate) {
            this.T0DebitRate = T0DebitRate;
        }

        public String getT0DebitTop() {
            return T0DebitTop;
        }

        public void setT0DebitTop(String T0DebitTop) {
            this.T0DebitTop = T0DebitTop;
        }

        public String getT0DebitProductRate() {
            return T0DebitProductRate;
        }

        public void setT0DebitProductRate(String T0DebitProductRate) {
            this.T0DebitProductRate = T0DebitProductRate;
        }

        public String getT0CreditRate() {
            return T0CreditRate;
        }

        public void setT0CreditRate(String T0CreditRate) {
            this.T0CreditRate = T0CreditRate;
        }

        public String getT0CreditProductRate() {
            return T0CreditProductRate;
        }

        public void setT0CreditProductRate(String T0CreditProductRate) {
            this.T0CreditProductRate = T0CreditProductRate;
        }

        public String getIsOpenFQ() {
            return IsOpenFQ;
        }

        public void setIsOpenFQ(String IsOpenFQ) {
            this.IsOpenFQ = IsOpenFQ;
        }

        public String getTxMode() {
            return TxMode;
        }

        public void setTxMode(String TxMode) {
            this.TxMode = TxMode;
        }

        public String getFQ6Rate() {
            return FQ6Rate;
        }

        public void setFQ6Rate(String FQ6Rate) {
            this.FQ6Rate = FQ6Rate;
        }

        public String getFQ12Rate() {
            return FQ12Rate;
        }

        public void setFQ12Rate(String FQ12Rate) {
            this.FQ12Rate = FQ12Rate;
        }

        public String getUnionCredit1000DownRate() {
            return UnionCredit1000DownRate;
        }

        public void setUnionCredit1000DownRate(String UnionCredit1000DownRate) {
            this.UnionCredit1000DownRate = UnionCredit1000DownRate;
        }

        public String getUnionDebit1000DownRate() {
            return UnionDebit1000DownRate;
        }

        public void setUnionDebit1000DownRate(String UnionDebit1000DownRate) {
            this.UnionDebit1000DownRate = UnionDebit1000DownRate;
        }

        public String getUnionDebit1000DownTop() {
            return UnionDebit1000DownTop;
        }

        public void setUnionDebit1000DownTop(String UnionDebit1000DownTop) {
            this.UnionDebit1000DownTop = UnionDebit1000DownTop;
        }

        public String getUnionCredit1000UpRate() {
            return UnionCredit1000UpRate;
        }

        public void setUnionCredit1000UpRate(String UnionCredit1000UpRate) {
            this.UnionCredit1000UpRate = UnionCredit1000UpRate;
        }

        public String getUnionDebit1000UpRate() {
            return UnionDebit1000UpRate;
        }

        public void setUnionDebit1000UpRate(String UnionDebit1000UpRate) {
            this.UnionDebit1000UpRate = UnionDebit1000UpRate;
        }

        public String getUnionDebit1000UpTop() {
            return UnionDebit1000UpTop;
        }

        public void setUnionDebit1000UpTop(String UnionDebit1000UpTop) {
            this.UnionDebit1000UpTop = UnionDebit1000UpTop;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean.
         */
        public List<PicInfoBean> getPicInfo() {
            return picInfo;
        }

        public void setPicInfo(List<PicInfoBean> picInfo) {
            this.picInfo = picInfo;
        }

        /**
         * Each picture entry holds its type, URL and ID as plain strings; picUrl is not checked or
         * parsed as a URL, so malformed text is stored as given.
         */
        public static class PicInfoBean implements Serializable {

            private String picType;
            private String picUrl;
            private String picID;

            public String getPicType() {
                return picType;
            }

            /**
             * Like the other setters here, this one stores whatever it receives, including null,
             * with no check that picType holds any expected value.
             */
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
