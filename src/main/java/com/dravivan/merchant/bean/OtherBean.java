/*
 * Holds one result made of a status string, a message string and a single nested DataBean record,
 * which carries a long set of merchant details plus a list of picture entries. Every member is a
 * private field behind a getter and setter that store and return values exactly as given, with no
 * parsing, checking, defaults or copying, so each field reads null until its setter runs. Callers
 * fill an instance by calling setters in any order and read it back through getters, since no
 * accessor depends on another. The outer class and both nested classes implement Serializable, so
 * a filled instance can be serialized together with its DataBean as long as everything it
 * references is serializable.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes the DataBean held in data, which works because DataBean
 * implements Serializable; if that interface were dropped, serializing an instance with non-null
 * data would throw NotSerializableException.
 */
public class OtherBean implements Serializable {



    /**
     * Status is kept as text, so any check against it needs string equality, and it stays null
     * when never set.
     */
    private String status;
    /**
     * Stored as given, so null and an empty string remain two distinct states for a reader.
     */
    private String msg;
    /**
     * A single record, unlike the list-valued data in QrCodeBean; it is null until setData is
     * called.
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

    /**
     * Keeps the caller's reference rather than a copy, so later changes made through that DataBean
     * are visible through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and serialized without any OtherBean instance;
     * every field except picInfo is a String, and none has an initial value.
     */
    public static class DataBean implements Serializable {


        /**
         * Each ID field in this class sits beside a matching Name field, and nothing links the
         * two, so setting one leaves the other untouched and callers must keep each pair
         * consistent themselves.
         */
        private String IntoChannelID;
        private String IntoChannelName;
        private String MerchantName;
        private String MerchantShortName;
        private String ReceiptName;
        private String MerchantCode;
        /**
         * Province, city and county are three independent ID and name pairs; no code checks that a
         * city lies in the stored province or a county in the stored city.
         */
        private String ProvinceID;
        private String ProvinceName;
        private String CityID;
        private String CityName;
        private String CountyID;
        private String CountyName;
        /**
         * DetailAddress and InstallAddress are separate values, and neither is filled from the
         * other when left empty.
         */
        private String DetailAddress;
        private String InstallAddress;
        private String ContactPersonal;
        private String ContactTelephone;
        private String LegalName;
        /**
         * Certificate type and number are free text, and the begin and expire times below are
         * strings too, so no date format is enforced and nothing checks that the begin time
         * precedes the expire time.
         */
        private String LegalCertificateType;
        private String LegalCertificateNumber;
        private String LegalCertificateBeginTime;
        private String LegalCertificateExpireTime;
        /**
         * License dates follow the same rule as the certificate times: unparsed text with no
         * ordering check between begin and expire.
         */
        private String BusinessLicenseNumber;
        private String BusinessLicenseBeginTime;
        private String BusinessLicenseExpireTime;
        /**
         * Account details are held and returned exactly as set, with no masking, trimming or
         * formatting by the getters.
         */
        private String AccountType;
        private String AccountNumber;
        private String BankID;
        private String BankName;
        private String BranchBankID;
        private String BranchBankName;
        /**
         * These settlement person values are kept apart from the legal person fields, and nothing
         * copies or compares values between the two sets.
         */
        private String SettlePersonalCerID;
        private String SettlePersonalIDCardBeginTime;
        private String SettlePersonalIDCardExpireTime;
        private String SettlePersonalContactNumber;
        private String Mcc;
        private String AccountName;
        private String Remark;
        private String AgentID;
        private String AgentName;
        private String OperationerID;
        private String OperationerName;
        private String MerchantID;
        /**
         * Flags in this class are strings rather than booleans, so callers must compare them with
         * equals against the values they expect, and null is a separate state from any flag value.
         */
        private String PosFlag;
        private String ScanFlag;
        private String ECnyFlag;
        /**
         * Rates and limits are stored as text; any arithmetic requires the caller to parse them,
         * and since these setters accept null and empty strings, such parsing can fail in the
         * caller rather than here.
         */
        private String DebitRate;
        private String DebitLimit;
        private String CreditRate;
        private String WechatRate;
        private String AliRate;
        private String DoubleDebitRate;
        private String DoubleCreditRate;
        private String ProductRate;
        private String DockerID;
        private String DockerName;
        private String Source;
        /**
         * The 1000Up and 1000Down fields form two parallel groups of debit, debit limit and credit
         * rate values; each field is set on its own and no rule relates one group to the other.
         */
        private String UnionPay1000UpDebit;
        private String UnionPay1000UpDebitLimit;
        private String UnionPay1000UpCreditRate;
        private String UnionPay1000DownDebit;
        private String UnionPay1000DownCreditRate;
        private String UnionPay1000DownDebitLimit;
        /**
         * Head, province and plain bank service entries are three independent ID and name pairs,
         * with no check that one belongs under another.
         */
        private String HeadBankServiceID;
        private String HeadBankServiceName;
        private String ProvinceBankServiceID;
        private String ProvinceBankServiceName;
        private String BankServiceID;
        private String BankServiceName;
        private String BankProvinceAreaID;
        private String BankProvinceAreaName;
        private String BankCityAreaID;
        private String BankCityAreaName;
        private String SettleMode;
        /**
         * IsEContral and EContralStep are stored independently, so a step value can be present
         * whatever the flag reads.
         */
        private String IsEContral;
        private String EContralStep;
        private String AuditMsg;
        private String IsCanEditIntoChannel;
        /**
         * The element type is BusinessBean.DataBean.PicInfoBean, not the PicInfoBean nested at the
         * end of this class, so entries placed here must be built with that type.
         */
        private List<BusinessBean.DataBean.PicInfoBean> picInfo;
        /**
         * One merchant number per payment service, each a separate string that can be set or left
         * null on its own.
         */
        private String AlipayMerchantNumber;
        private String WechatMerchantNumber;
        private String UnionPayMerchantNumber;
        private String CertId;
        private String ChannelIntoStatus;
        private String CertName;
        private String Email;
        /**
         * The bank activity province and city pairs are set independently of IsJoinBankActivity,
         * so they may hold values whatever that flag reads.
         */
        private String IsJoinBankActivity;
        private String BankActivityProvinceID;
        private String BankActivityProvinceName;
        private String BankActivityCityID;
        private String BankActivityCityName;
        private String ChannelChangeStatus;
        private String ChannelCategoryID;
        private String ChannelCategoryName;
        private String CurrentIntoSchedule;

        public String getChannelCategoryID() {
            return ChannelCategoryID;
        }

        /**
         * The parameter name differs from the field only in the case of its first letter, which
         * Java treats as a different identifier, so the bare assignment writes the field; renaming
         * the parameter to match the field exactly would turn this into a self-assignment that
         * leaves the field unchanged.
         */
        public void setChannelCategoryID(String channelCategoryID) {
            ChannelCategoryID = channelCategoryID;
        }

        public String getChannelCategoryName() {
            return ChannelCategoryName;
        }

        public void setChannelCategoryName(String channelCategoryName) {
            ChannelCategoryName = channelCategoryName;
        }

        public String getIsJoinBankActivity() {
            return IsJoinBankActivity;
        }

        public void setIsJoinBankActivity(String isJoinBankActivity) {
            IsJoinBankActivity = isJoinBankActivity;
        }

        public String getBankActivityProvinceID() {
            return BankActivityProvinceID;
        }

        public void setBankActivityProvinceID(String bankActivityProvinceID) {
            BankActivityProvinceID = bankActivityProvinceID;
        }

        public String getBankActivityProvinceName() {
            return BankActivityProvinceName;
        }

        public void setBankActivityProvinceName(String bankActivityProvinceName) {
            BankActivityProvinceName = bankActivityProvinceName;
        }

        public String getBankActivityCityID() {
            return BankActivityCityID;
        }

        public void setBankActivityCityID(String bankActivityCityID) {
            BankActivityCityID = bankActivityCityID;
        }

        public String getBankActivityCityName() {
            return BankActivityCityName;
        }

        public void setBankActivityCityName(String bankActivityCityName) {
            BankActivityCityName = bankActivityCityName;
        }

        public String getChannelChangeStatus() {
            return ChannelChangeStatus;
        }

        public void setChannelChangeStatus(String channelChangeStatus) {
            ChannelChangeStatus = channelChangeStatus;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getCertName() {
            return CertName;
        }

        public void setCertName(String certName) {
            CertName = certName;
        }

        public String getCertId() {
            return CertId;
        }

        public void setCertId(String certId) {
            CertId = certId;
        }

        public String getECnyFlag() {
            return ECnyFlag;
        }

        /**
         * Parameter eCnyFlag and field ECnyFlag differ only by case, so they are distinct names
         * and the assignment targets the field.
         */
        public void setECnyFlag(String eCnyFlag) {
            ECnyFlag = eCnyFlag;
        }

        public String getChannelIntoStatus() {
            return ChannelIntoStatus;
        }

        /**
         * ChannelIntoStatus, ChannelChangeStatus and CurrentIntoSchedule are separate strings;
         * setting one never updates the others.
         */
        public void setChannelIntoStatus(String channelIntoStatus) {
            ChannelIntoStatus = channelIntoStatus;
        }

        /**
         * MerchantCode is separate from MerchantID, and neither setter reads or changes the other.
         */
        public String getMerchantCode() {
            return MerchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            MerchantCode = merchantCode;
        }

        public String getUnionPayMerchantNumber() {
            return UnionPayMerchantNumber;
        }

        public void setUnionPayMerchantNumber(String unionPayMerchantNumber) {
            UnionPayMerchantNumber = unionPayMerchantNumber;
        }

        public String getWechatMerchantNumber() {
            return WechatMerchantNumber;
        }

        public void setWechatMerchantNumber(String wechatMerchantNumber) {
            WechatMerchantNumber = wechatMerchantNumber;
        }

        public String getAlipayMerchantNumber() {
            return AlipayMerchantNumber;
        }

        public void setAlipayMerchantNumber(String alipayMerchantNumber) {
            AlipayMerchantNumber = alipayMerchantNumber;
        }

        public String getBankProvinceAreaID() {
            return BankProvinceAreaID;
        }

        public void setBankProvinceAreaID(String bankProvinceAreaID) {
            BankProvinceAreaID = bankProvinceAreaID;
        }

        public String getBankProvinceAreaName() {
            return BankProvinceAreaName;
        }

        public void setBankProvinceAreaName(String bankProvinceAreaName) {
            BankProvinceAreaName = bankProvinceAreaName;
        }

        public String getBankCityAreaID() {
            return BankCityAreaID;
        }

        public void setBankCityAreaID(String bankCityAreaID) {
            BankCityAreaID = bankCityAreaID;
        }

        public String getBankCityAreaName() {
            return BankCityAreaName;
        }

        public void setBankCityAreaName(String bankCityAreaName) {
            BankCityAreaName = bankCityAreaName;
        }

        public String getHeadBankServiceID() {
            return HeadBankServiceID;
        }

        /**
         * Accessor order in the class body has no effect, so this getter sitting between the
         * HeadBankServiceID getter and setter changes nothing about either.
         */
        public String getCurrentIntoSchedule() {
            return CurrentIntoSchedule;
        }

        public void setCurrentIntoSchedule(String currentIntoSchedule) {
            CurrentIntoSchedule = currentIntoSchedule;
        }

        public void setHeadBankServiceID(String headBankServiceID) {
            HeadBankServiceID = headBankServiceID;
        }

        public String getIsCanEditIntoChannel() {
            return IsCanEditIntoChannel;
        }

        public void setIsCanEditIntoChannel(String isCanEditIntoChannel) {
            // The value is only stored; no setter in this class consults it, so setIntoChannelID
            // changes the stored channel whatever this flag reads.
            IsCanEditIntoChannel = isCanEditIntoChannel;
        }

        public String getHeadBankServiceName() {
            return HeadBankServiceName;
        }

        public void setHeadBankServiceName(String headBankServiceName) {
            HeadBankServiceName = headBankServiceName;
        }

        public String getProvinceBankServiceID() {
            return ProvinceBankServiceID;
        }

        public void setProvinceBankServiceID(String provinceBankServiceID) {
            ProvinceBankServiceID = provinceBankServiceID;
        }

        public String getIsEContral() {
            return IsEContral;
        }

        public void setIsEContral(String isEContral) {
            IsEContral = isEContral;
        }

        public String getEContralStep() {
            return EContralStep;
        }

        /**
         * Parameter eContralStep and field EContralStep differ only by case, so the assignment
         * writes the field.
         */
        public void setEContralStep(String eContralStep) {
            EContralStep = eContralStep;
        }

        public String getProvinceBankServiceName() {
            return ProvinceBankServiceName;
        }

        public void setProvinceBankServiceName(String provinceBankServiceName) {
            ProvinceBankServiceName = provinceBankServiceName;
        }

        public String getBankServiceID() {
            return BankServiceID;
        }

        public void setBankServiceID(String bankServiceID) {
            BankServiceID = bankServiceID;
        }

        public String getBankServiceName() {
            return BankServiceName;
        }

        public void setBankServiceName(String bankServiceName) {
            BankServiceName = bankServiceName;
        }


        public String getSettleMode() {
            return SettleMode;
        }

        public void setSettleMode(String settleMode) {
            SettleMode = settleMode;
        }

        /**
         * Reads UnionPayFlag, which is declared further down; Java lets instance methods use
         * fields declared anywhere in the class body.
         */
        public String getUnionPayFlag() {
            return UnionPayFlag;
        }

        public void setUnionPayFlag(String unionPayFlag) {
            UnionPayFlag = unionPayFlag;
        }

        /**
         * Declared among the accessors rather than with the other fields, like MccName and
         * YSQFlag, but it behaves like any other field and starts null.
         */
        private String UnionPayFlag;

        public String getUnionPay1000UpDebit() {
            return UnionPay1000UpDebit;
        }

        public void setUnionPay1000UpDebit(String unionPay1000UpDebit) {
            UnionPay1000UpDebit = unionPay1000UpDebit;
        }

        public String getUnionPay1000UpDebitLimit() {
            return UnionPay1000UpDebitLimit;
        }

        public void setUnionPay1000UpDebitLimit(String unionPay1000UpDebitLimit) {
            UnionPay1000UpDebitLimit = unionPay1000UpDebitLimit;
        }

        public String getUnionPay1000UpCreditRate() {
            return UnionPay1000UpCreditRate;
        }

        public void setUnionPay1000UpCreditRate(String unionPay1000UpCreditRate) {
            UnionPay1000UpCreditRate = unionPay1000UpCreditRate;
        }

        public String getUnionPay1000DownDebit() {
            return UnionPay1000DownDebit;
        }

        public void setUnionPay1000DownDebit(String unionPay1000DownDebit) {
            UnionPay1000DownDebit = unionPay1000DownDebit;
        }

        public String getUnionPay1000DownCreditRate() {
            return UnionPay1000DownCreditRate;
        }

        public void setUnionPay1000DownCreditRate(String unionPay1000DownCreditRate) {
            UnionPay1000DownCreditRate = unionPay1000DownCreditRate;
        }

        public String getUnionPay1000DownDebitLimit() {
            return UnionPay1000DownDebitLimit;
        }

        public void setUnionPay1000DownDebitLimit(String unionPay1000DownDebitLimit) {
            UnionPay1000DownDebitLimit = unionPay1000DownDebitLimit;
        }

        public String getIntoChannelID() {
            return IntoChannelID;
        }

        public void setIntoChannelID(String intoChannelID) {
            // Changing the channel ID does not refresh IntoChannelName, so set both together to
            // keep them matching.
            IntoChannelID = intoChannelID;
        }

        public String getIntoChannelName() {
            return IntoChannelName;
        }

        public void setIntoChannelName(String intoChannelName) {
            IntoChannelName = intoChannelName;
        }

        public String getAuditMsg() {
            return AuditMsg;
        }

        public void setAuditMsg(String auditMsg) {
            AuditMsg = auditMsg;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getLegalName() {
            return LegalName;
        }

        public void setLegalName(String legalName) {
            LegalName = legalName;
        }

        public String getMerchantID() {
            return MerchantID;
        }

        public void setMerchantID(String merchantID) {
            MerchantID = merchantID;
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

        public String getOperationerID() {
            return OperationerID;
        }

        public void setOperationerID(String operationerID) {
            OperationerID = operationerID;
        }

        public String getOperationerName() {
            return OperationerName;
        }

        public void setOperationerName(String operationerName) {
            OperationerName = operationerName;
        }

        public String getDockerID() {
            return DockerID;
        }

        public void setDockerID(String dockerID) {
            DockerID = dockerID;
        }

        public String getDockerName() {
            return DockerName;
        }

        public void setDockerName(String dockerName) {
            DockerName = dockerName;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String merchantName) {
            MerchantName = merchantName;
        }

        public String getMerchantShortName() {
            return MerchantShortName;
        }

        public void setMerchantShortName(String merchantShortName) {
            MerchantShortName = merchantShortName;
        }

        public String getMcc() {
            return Mcc;
        }

        public void setMcc(String mcc) {
            Mcc = mcc;
        }

        public String getMccName() {
            return MccName;
        }

        public void setMccName(String mccName) {
            MccName = mccName;
        }

        /**
         * Mcc and MccName are a code and name pair set independently; setting Mcc does not look up
         * or change MccName.
         */
        private String MccName;

        public String getReceiptName() {
            return ReceiptName;
        }

        public void setReceiptName(String receiptName) {
            ReceiptName = receiptName;
        }

        public String getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(String provinceID) {
            ProvinceID = provinceID;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String provinceName) {
            ProvinceName = provinceName;
        }

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String cityID) {
            CityID = cityID;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getCountyID() {
            return CountyID;
        }

        public void setCountyID(String countyID) {
            CountyID = countyID;
        }

        public String getCountyName() {
            return CountyName;
        }

        /**
         * The Source accessors sit between getCountyName and setCountyName; their position has no
         * effect on either field.
         */
        public String getSource() {
            return Source;
        }

        public void setSource(String source) {
            Source = source;
        }

        public void setCountyName(String countyName) {
            CountyName = countyName;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            DetailAddress = detailAddress;
        }

        public String getInstallAddress() {
            return InstallAddress;
        }

        public void setInstallAddress(String installAddress) {
            InstallAddress = installAddress;
        }

        public String getContactPersonal() {
            return ContactPersonal;
        }

        public void setContactPersonal(String contactPersonal) {
            ContactPersonal = contactPersonal;
        }

        public String getContactTelephone() {
            return ContactTelephone;
        }

        public void setContactTelephone(String contactTelephone) {
            ContactTelephone = contactTelephone;
        }

        public String getLegalCertificateType() {
            return LegalCertificateType;
        }

        public void setLegalCertificateType(String legalCertificateType) {
            LegalCertificateType = legalCertificateType;
        }

        public String getLegalCertificateNumber() {
            return LegalCertificateNumber;
        }

        public void setLegalCertificateNumber(String legalCertificateNumber) {
            LegalCertificateNumber = legalCertificateNumber;
        }

        public String getLegalCertificateBeginTime() {
            return LegalCertificateBeginTime;
        }

        public void setLegalCertificateBeginTime(String legalCertificateBeginTime) {
            LegalCertificateBeginTime = legalCertificateBeginTime;
        }

        public String getLegalCertificateExpireTime() {
            return LegalCertificateExpireTime;
        }

        public void setLegalCertificateExpireTime(String legalCertificateExpireTime) {
            LegalCertificateExpireTime = legalCertificateExpireTime;
        }

        public String getBusinessLicenseNumber() {
            return BusinessLicenseNumber;
        }

        public void setBusinessLicenseNumber(String businessLicenseNumber) {
            BusinessLicenseNumber = businessLicenseNumber;
        }

        public String getBusinessLicenseExpireTime() {
            return BusinessLicenseExpireTime;
        }

        public void setBusinessLicenseExpireTime(String businessLicenseExpireTime) {
            BusinessLicenseExpireTime = businessLicenseExpireTime;
        }

        public String getBusinessLicenseBeginTime() {
            return BusinessLicenseBeginTime;
        }

        public void setBusinessLicenseBeginTime(String businessLicenseBeginTime) {
            BusinessLicenseBeginTime = businessLicenseBeginTime;
        }

        public String getAccountType() {
            return AccountType;
        }

        public void setAccountType(String accountType) {
            AccountType = accountType;
        }

        public String getAccountNumber() {
            return AccountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            // No length or digit check is done, so spaces, separators or an empty string are kept
            // exactly as passed.
            AccountNumber = accountNumber;
        }

        public String getBankID() {
            return BankID;
        }

        public void setBankID(String bankID) {
            BankID = bankID;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public String getBranchBankID() {
            return BranchBankID;
        }

        public void setBranchBankID(String branchBankID) {
            BranchBankID = branchBankID;
        }

        public String getBranchBankName() {
            return BranchBankName;
        }

        public void setBranchBankName(String branchBankName) {
            BranchBankName = branchBankName;
        }

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String accountName) {
            AccountName = accountName;
        }

        public String getSettlePersonalCerID() {
            return SettlePersonalCerID;
        }

        public void setSettlePersonalCerID(String settlePersonalCerID) {
            // Held independently of LegalCertificateNumber; the two values are never compared.
            SettlePersonalCerID = settlePersonalCerID;
        }

        public String getSettlePersonalIDCardBeginTime() {
            return SettlePersonalIDCardBeginTime;
        }

        public void setSettlePersonalIDCardBeginTime(String settlePersonalIDCardBeginTime) {
            SettlePersonalIDCardBeginTime = settlePersonalIDCardBeginTime;
        }

        public String getSettlePersonalIDCardExpireTime() {
            return SettlePersonalIDCardExpireTime;
        }

        public void setSettlePersonalIDCardExpireTime(String settlePersonalIDCardExpireTime) {
            SettlePersonalIDCardExpireTime = settlePersonalIDCardExpireTime;
        }

        public String getSettlePersonalContactNumber() {
            return SettlePersonalContactNumber;
        }

        public void setSettlePersonalContactNumber(String settlePersonalContactNumber) {
            SettlePersonalContactNumber = settlePersonalContactNumber;
        }

        public String getPosFlag() {
            return PosFlag;
        }

        public void setPosFlag(String posFlag) {
            // Any string is accepted, since no fixed set of allowed flag values is enforced here.
            PosFlag = posFlag;
        }

        public String getScanFlag() {
            return ScanFlag;
        }

        public void setScanFlag(String scanFlag) {
            ScanFlag = scanFlag;
        }

        public String getYSQFlag() {
            return YSQFlag;
        }

        /**
         * Parameter ysqFlag differs from field YSQFlag only by case, so the assignment targets the
         * field.
         */
        public void setYSQFlag(String ysqFlag) {
            YSQFlag = ysqFlag;
        }

        private String YSQFlag;

        public String getDebitRate() {
            return DebitRate;
        }

        public void setDebitRate(String debitRate) {
            DebitRate = debitRate;
        }

        public String getDebitLimit() {
            return DebitLimit;
        }

        public void setDebitLimit(String debitLimit) {
            // The limit is accepted as any text, including empty, and is not compared against
            // DebitRate or any other field.
            DebitLimit = debitLimit;
        }

        public String getCreditRate() {
            return CreditRate;
        }

        public void setCreditRate(String creditRate) {
            // No range check is made, so a negative or non-numeric rate string is stored
            // unchanged.
            CreditRate = creditRate;
        }

        public String getDoubleDebitRate() {
            return DoubleDebitRate;
        }

        public void setDoubleDebitRate(String doubleDebitRate) {
            DoubleDebitRate = doubleDebitRate;
        }

        public String getDoubleCreditRate() {
            return DoubleCreditRate;
        }

        public void setDoubleCreditRate(String doubleCreditRate) {
            DoubleCreditRate = doubleCreditRate;
        }

        public String getWechatRate() {
            return WechatRate;
        }

        public void setWechatRate(String wechatRate) {
            WechatRate = wechatRate;
        }

        public String getAliRate() {
            return AliRate;
        }

        public void setAliRate(String aliRate) {
            AliRate = aliRate;
        }

        public String getProductRate() {
            return ProductRate;
        }

        public void setProductRate(String productRate) {
            ProductRate = productRate;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean's picInfo; returns null if never set.
         */
        public List<BusinessBean.DataBean.PicInfoBean> getPicInfo() {
            return picInfo;
        }

        /**
         * Keeps the caller's list reference, so null and an empty list stay distinct states, and
         * serializing the bean needs this list and its entries to be serializable.
         */
        public void setPicInfo(List<BusinessBean.DataBean.PicInfoBean> picInfo) {
            this.picInfo = picInfo;
        }


        /**
         * Static nested class inside DataBean holding a picture type, URL and ID as strings; it
         * can be created without any DataBean or OtherBean instance.
         */
        public static class PicInfoBean implements Serializable {

            private String picType;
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

            /**
             * Reads picID, which is declared after this accessor; its position in the class body
             * does not change field access.
             */
            public String getPicID() {
                return picID;
            }

            public void setPicID(String picID) {
                this.picID = picID;
            }

            private String picID;
        }
    }
}
