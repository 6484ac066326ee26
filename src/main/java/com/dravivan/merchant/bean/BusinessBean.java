/*
 * Carries a status and message pair plus one nested record of merchant details, and lets that
 * whole object graph be serialized as a unit. The outer object wraps a single DataBean. DataBean
 * holds about a hundred text fields and a list of PicInfoBean entries, each giving a picture's
 * type, URL and ID. Every accessor only reads or writes its own field: nothing is parsed, checked,
 * defaulted or derived, and no member depends on another. No call order is required, but any
 * getter used before its setter returns null, because no field has an initial value.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable reaches through the whole graph. Default serialization writes data, which in turn
 * writes picInfo and each PicInfoBean, so the nested classes here also implement Serializable. Any
 * List assigned to picInfo must itself be serializable, or writing the object fails with
 * NotSerializableException.
 */
public class BusinessBean implements Serializable {
    /**
     * Free text with no fixed set of values enforced here; null means it was never set.
     */
    private String status;
    private String msg;
    /**
     * The single payload record. It stays null until setData is called, so a chained read such as
     * getData().getMerchantID() must check for null first.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any value, including null or an empty string; nothing is trimmed or checked.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored DataBean itself, so setters called on the result change this envelope's
     * payload directly.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, so later changes made to that DataBean through another
     * reference also show up here.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean carries no hidden link to an enclosing BusinessBean and can be
     * created, passed around and serialized on its own.
     */
    public static class DataBean implements Serializable {

        /**
         * Fields below start with a capital letter, unlike the JavaBeans properties their
         * accessors expose. For example, getMerchantID maps to the property merchantID, so tools
         * that bind by field see MerchantID, while tools that bind by accessor see merchantID.
         */
        private String IsNeedSecondSettleInfo;
        private String MerchantID;
        private String LegalName;
        private String MerchantName;
        private String MerchantShortName;//商户简称
        /**
         * Mcc and MccName, like the other ID and name pairs below (ProvinceID/ProvinceName,
         * BankID/BankName and so on), are stored independently. Nothing keeps a code and its
         * display name in step, so setting one leaves the other unchanged.
         */
        private String Mcc;
        private String MccName;
        /**
         * Two separate address strings. Neither is filled from the other, so one may be set while
         * the other stays null.
         */
        private String DetailAddress;
        private String InstallAddress;
        private String ContactPersonal;
        private String ContactTelephone;
        private String LegalCertificateType;
        private String LegalCertificateNumber;
        /**
         * Begin and expire times are plain strings with no parsing, so their format is whatever
         * was supplied. To check that a begin time comes before its expire time, callers must
         * parse both first. Plain string comparison only orders correctly for fixed-width formats
         * such as yyyyMMdd, where "20200101" sorts before "20301231".
         */
        private String LegalCertificateBeginTime;
        private String LegalCertificateExpireTime;
        private String BusinessLicenseNumber;
        private String BusinessLicenseExpireTime;
        private String BusinessLicenseBeginTime;
        /**
         * These account fields describe one settlement account. The ReserveAccount and ReserveBank
         * fields further down mirror them one for one as a second, independent set, and neither
         * set is copied into the other.
         */
        private String AccountType;
        private String AccountNumber;
        private String BankID;
        private String BankName;
        private String BranchBankID;
        private String BranchBankName;
        private String AccountName;
        private String SettlePersonalCerID;
        private String SettlePersonalIDCardBeginTime;
        private String SettlePersonalIDCardExpireTime;
        private String SettlePersonalContactNumber;
        /**
         * Flags are held as String rather than boolean, so an unset flag reads as null rather than
         * false. Any text is accepted, and callers decide which strings count as on.
         */
        private String PosFlag;
        private String ScanFlag;
        private String YSQFlag;
        private String Source;
        private String Remark;
        private String AuditMsg;
        /**
         * Rates and limits are text, so no rounding or range check happens here. A value set as
         * "0.38" comes back as exactly those characters. Callers needing arithmetic must parse it,
         * for example with new BigDecimal, and handle null or non-numeric strings themselves.
         */
        private String DebitRate;
        private String DebitLimit;
        private String CreditRate;
        private String DoubleDebitRate;
        private String DoubleCreditRate;
        private String WechatRate;
        private String AliRate;
        private String ProductRate;
        private String AgentID;
        private String AgentName;
        private String OperationerID;
        private String OperationerName;
        private String DockerID;
        private String DockerName;
        /**
         * IsCanEditIntoChannel is not consulted by setIntoChannelID or setIntoChannelName, so the
         * channel ID and name can be changed whatever that flag holds.
         */
        private String IntoChannelID;
        private String IntoChannelName;
        private String IsCanEditIntoChannel;
        private String SettleMode;
        private String IsEContral;
        private String EContralStep;
        private String ECnyFlag;
        /**
         * Bank service IDs and names come at three levels (head, province and local), each an
         * independent pair. Setting one level does not fill or clear the others.
         */
        private String HeadBankServiceID;
        private String HeadBankServiceName;
        private String ProvinceBankServiceID;
        private String ProvinceBankServiceName;
        private String BankServiceID;
        private String BankServiceName;
        private String ReceiptName;
        /**
         * Province, city and county are three independent ID and name pairs. Nothing checks that a
         * city belongs to the chosen province or a county to the chosen city.
         */
        private String ProvinceID;
        private String ProvinceName;
        private String CityID;
        private String CityName;
        private String CountyID;
        private String CountyName;
        /**
         * The per-channel merchant numbers are kept apart from MerchantID and MerchantCode, and
         * none of these is derived from another.
         */
        private String AlipayMerchantNumber;
        private String WechatMerchantNumber;
        private String BankProvinceAreaID;
        private String BankProvinceAreaName;
        private String BankCityAreaID;
        private String BankCityAreaName;
        private String MerchantCode;
        private String UnionPayMerchantNumber;
        /**
         * Two parallel tiers, Up and Down, each with its own debit value, debit limit and credit
         * rate. Like the other rates, they are unparsed text.
         */
        private String UnionPay1000UpDebit;
        private String UnionPay1000UpDebitLimit;
        private String UnionPay1000UpCreditRate;
        private String UnionPay1000DownDebit;
        private String UnionPay1000DownCreditRate;
        private String UnionPay1000DownDebitLimit;
        private String UnionPayFlag;
        /**
         * A second account set matching AccountType through BranchBankName field for field. It is
         * read and written only through its own accessors.
         */
        private String ReserveAccountType;
        private String ReserveAccountNumber;
        private String ReserveAccountName;
        private String ReserveBankID;
        private String ReserveBankName;
        private String ReserveBranchBankID;
        private String ReserveBranchBankName;
        private String CurrentIntoSchedule;
        /**
         * IsJoinBankActivity does not gate the BankActivity province and city fields; they can be
         * set or read whatever the flag holds.
         */
        private String IsJoinBankActivity;
        private String BankActivityProvinceID;
        private String BankActivityProvinceName;
        private String BankActivityCityID;
        private String BankActivityCityName;
        private String ChannelChangeStatus;
        private String ChannelCategoryID;
        private String ChannelCategoryName;

        /**
         * The name's Is prefix is part of the property name, not the boolean getter convention.
         * The return type is String, so JavaBeans tools see a property named
         * isNeedSecondSettleInfo, read through this get method.
         */
        public String getIsNeedSecondSettleInfo() {
            return IsNeedSecondSettleInfo;
        }

        public String getReserveAccountType() {
            return ReserveAccountType;
        }

        /**
         * Assigns without this. because the parameter starts in lower case and the field in upper
         * case, so the bare field name is unambiguous. If a parameter were renamed to match its
         * field exactly, this line would assign the parameter to itself and leave the field null.
         */
        public void setReserveAccountType(String reserveAccountType) {
            ReserveAccountType = reserveAccountType;
        }

        public String getReserveAccountNumber() {
            return ReserveAccountNumber;
        }

        public void setReserveAccountNumber(String reserveAccountNumber) {
            ReserveAccountNumber = reserveAccountNumber;
        }

        public String getReserveAccountName() {
            return ReserveAccountName;
        }

        public void setReserveAccountName(String reserveAccountName) {
            ReserveAccountName = reserveAccountName;
        }

        public String getReserveBankID() {
            return ReserveBankID;
        }

        public void setReserveBankID(String reserveBankID) {
            ReserveBankID = reserveBankID;
        }

        public String getReserveBankName() {
            return ReserveBankName;
        }

        public void setReserveBankName(String reserveBankName) {
            ReserveBankName = reserveBankName;
        }

        public String getReserveBranchBankID() {
            return ReserveBranchBankID;
        }

        public void setReserveBranchBankID(String reserveBranchBankID) {
            ReserveBranchBankID = reserveBranchBankID;
        }

        public String getReserveBranchBankName() {
            return ReserveBranchBankName;
        }

        public void setReserveBranchBankName(String reserveBranchBankName) {
            ReserveBranchBankName = reserveBranchBankName;
        }

        public void setIsNeedSecondSettleInfo(String isNeedSecondSettleInfo) {
            IsNeedSecondSettleInfo = isNeedSecondSettleInfo;
        }

        public String getChannelCategoryID() {
            return ChannelCategoryID;
        }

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

        /**
         * Declared here among the methods rather than with the other fields. Java allows access to
         * a field from anywhere in the class body. Default serialization sorts fields by name in
         * the stream, so declaration position has no effect there either.
         */
        private String Email;

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        /**
         * The field name starts with two capitals, so JavaBeans decapitalisation leaves the
         * property name as ECnyFlag rather than eCnyFlag. The same rule keeps EContralStep and
         * YSQFlag unchanged.
         */
        public String getECnyFlag() {
            return ECnyFlag;
        }

        public void setECnyFlag(String eCnyFlag) {
            ECnyFlag = eCnyFlag;
        }

        /**
         * Reads ChannelIntoStatus, which is declared a few lines below; Java resolves fields
         * across the whole class body, so placing the field after its use is fine.
         */
        public String getChannelIntoStatus() {
            return ChannelIntoStatus;
        }

        public void setChannelIntoStatus(String channelIntoStatus) {
            ChannelIntoStatus = channelIntoStatus;
        }

        private String ChannelIntoStatus; //通道进件标志位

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

        /**
         * IsEContral and EContralStep are set independently. Nothing clears the step when the flag
         * changes, so an earlier step value survives a later flag update.
         */
        public String getIsEContral() {
            return IsEContral;
        }

        public void setIsEContral(String isEContral) {
            IsEContral = isEContral;
        }

        public String getEContralStep() {
            return EContralStep;
        }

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

        public String getUnionPayFlag() {
            return UnionPayFlag;
        }

        public void setUnionPayFlag(String unionPayFlag) {
            UnionPayFlag = unionPayFlag;
        }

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
            PosFlag = posFlag;
        }

        public String getScanFlag() {
            return ScanFlag;
        }

        public void setScanFlag(String scanFlag) {
            ScanFlag = scanFlag;
        }

        /**
         * Because YSQFlag begins with two capitals, the readable property is YSQFlag. The setter's
         * parameter is named ysqFlag, but parameter names do not affect the property name, which
         * comes only from the method name setYSQFlag.
         */
        public String getYSQFlag() {
            return YSQFlag;
        }

        public void setYSQFlag(String ysqFlag) {
            YSQFlag = ysqFlag;
        }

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
            DebitLimit = debitLimit;
        }

        public String getCreditRate() {
            return CreditRate;
        }

        public void setCreditRate(String creditRate) {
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
         * Stays null until setPicInfo is called. Null and an empty list are both kept exactly as
         * given, so callers iterating it must handle each case.
         */
        private List<PicInfoBean> picInfo;

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean's contents.
         */
        public List<PicInfoBean> getPicInfo() {
            return picInfo;
        }

        /**
         * Keeps the caller's list reference. Later edits by the caller to that list are visible
         * here, and the list's class must be serializable for the enclosing beans to serialize.
         */
        public void setPicInfo(List<PicInfoBean> picInfo) {
            this.picInfo = picInfo;
        }

        /**
         * Static and Serializable for the same reason as DataBean: serializing the picInfo list
         * writes each entry, so the entry type must be serializable.
         */
        public static class PicInfoBean implements Serializable {
            /**
             * Free text. Nothing restricts which types may appear, and the list accepts two
             * entries with the same type.
             */
            private String picType;
            /**
             * Stored as text only; it is not validated or resolved here, and fetching the image is
             * left to the caller.
             */
            private String picUrl;
            /**
             * 图片ID
             */
            private String picID;

            public String getPicType() {
                return picType;
            }

            /**
             * Uses this. because the parameter and field share the name picType. Without it, the
             * assignment would target the parameter and leave the field unchanged.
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
