/*
 * Carries one response made of a status text, a message and one merchant record, with only getter
 * and setter pairs and no logic. The outer object holds status and msg beside a single DataBean.
 * DataBean holds 102 String fields plus a list of PicInfoBean entries. Callers fill the tree
 * through setters and read it back through getters, and nothing is computed, checked or converted
 * on the way. Every class in the nesting implements Serializable, so a whole tree can be written
 * out with standard Java serialization.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that derived id, and bytes written before the change will then fail
 * to deserialize into this class.
 */
public class CompanyBean implements Serializable{

    /**
     * Kept as raw text. No constant set or comparison exists here, so the meaning of any value is
     * decided by whatever code reads it.
     */
    private String status;
    private String msg;
    /**
     * Null on a new instance until setData is called. getData then returns null, so readers must
     * check it before reaching into the merchant fields.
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

    /**
     * Returns the stored instance itself, so edits made through the returned DataBean show up in
     * this response as well.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is; passing null clears the record, and later changes the
     * caller makes to the same object remain visible here.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance as new CompanyBean.DataBean().
     * It implements Serializable because serializing a CompanyBean also writes its data field, and
     * that would throw NotSerializableException otherwise.
     */
    public static class DataBean implements Serializable {

        /**
         * Field names start with a capital letter, and each accessor name is built from them.
         * JavaBeans introspection lowers only the first letter when the second is lower case, so
         * getCurrentIntoSchedule is seen as property currentIntoSchedule, while reflection on
         * fields sees CurrentIntoSchedule. Keep both names in step when renaming.
         */
        private String CurrentIntoSchedule;
        /**
         * Each ID field and its matching Name field are stored separately. Setting MerchantID
         * never updates MerchantName or any other field, so keeping a pair consistent is the
         * caller's job.
         */
        private String MerchantID;
        private String AgentID;
        private String AgentName;
        private String DockerID;
        private String DockerName;
        private String OperationerID;
        private String OperationerName;
        private String MerchantName;
        private String MerchantShortName;
        /**
         * Mcc and MccName are a code and text pair with no link enforced between them. Either one
         * may be set, null or empty independently.
         */
        private String Mcc;
        private String MccName;
        private String ReceiptName;
        private String ProvinceID;
        private String ProvinceName;
        private String CityID;
        private String CityName;
        private String CountyID;
        private String CountyName;
        /**
         * DetailAddress and InstallAddress are separate values. Nothing here copies one into the
         * other when one of them is missing.
         */
        private String DetailAddress;
        private String InstallAddress;
        private String ContactPersonal;
        private String ContactTelephone;
        private String LegalCertificateType;
        private String LegalCertificateNumber;
        /**
         * Begin and expire times are plain text. No date parsing occurs and no check that the
         * begin time precedes the expire time, so any format is accepted, including empty text.
         */
        private String LegalCertificateBeginTime;
        private String LegalCertificateExpireTime;
        private String BusinessLicenseNumber;
        private String BusinessLicenseExpireTime;
        private String BusinessLicenseBeginTime;
        /**
         * AccountType through AccountName make up one settlement account group. The Reserve fields
         * further down repeat the same shape under a Reserve prefix, and the two groups never
         * share or copy values.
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
        private String PosFlag;
        private String ScanFlag;
        private String SettleMode;
        private String YSQFlag;
        /**
         * Rates and limits are text, not numbers. A caller doing arithmetic must parse them, for
         * example with new BigDecimal(getDebitRate()). A null value then throws
         * NullPointerException and a non-numeric one throws NumberFormatException at the parse
         * site, never inside this class.
         */
        private String DebitRate;
        private String DebitLimit;
        private String CreditRate;
        private String DoubleDebitRate;
        private String DoubleCreditRate;
        private String WechatRate;
        private String AliRate;
        private String ProductRate;
        private String LegalName;
        private String UnionPayFlag;
        /**
         * The UnionPay1000 fields form two parallel triples, Up and Down, each with a debit value,
         * a debit limit and a credit rate. Like the other rates they are stored as text without
         * range checks.
         */
        private String UnionPay1000UpDebit;
        private String UnionPay1000UpDebitLimit;
        private String UnionPay1000UpCreditRate;
        private String UnionPay1000DownDebit;
        private String UnionPay1000DownDebitLimit;
        private String UnionPay1000DownCreditRate;
        /**
         * IntoChannelID and IntoChannelName form a pair. The editability flag IsCanEditIntoChannel
         * is stored as text as well, so no setter here consults it before changing the channel
         * fields.
         */
        private String IntoChannelID;
        private String IntoChannelName;
        private String Source;
        /**
         * The Is and Flag fields are text rather than boolean. Any string, including null, is
         * accepted, and callers have to compare values themselves.
         */
        private String IsEContral;
        private String EContralStep;
        private String ECnyFlag;
        private String HeadBankServiceID;
        private String HeadBankServiceName;
        private String ProvinceBankServiceID;
        private String ProvinceBankServiceName;
        private String BankServiceID;
        private String BankServiceName;
        private String Remark;
        private String AuditMsg;
        private String IsCanEditIntoChannel;
        private String ChannelCategoryID;
        private String ChannelCategoryName;
        private String IsJoinBankActivity;
        private String BankActivityProvinceID;
        private String BankActivityProvinceName;
        private String BankActivityCityID;
        private String BankActivityCityName;
        private String ChannelChangeStatus;
        private String ChannelIntoStatus;
        private String BankProvinceAreaID;
        private String BankProvinceAreaName;
        private String BankCityAreaID;
        private String BankCityAreaName;
        /**
         * The merchant number fields for the separate payment networks are independent strings.
         * None of them is derived from MerchantID or MerchantCode.
         */
        private String UnionPayMerchantNumber;
        private String WechatMerchantNumber;
        private String AlipayMerchantNumber;
        private String Email;
        private String MerchantCode;
        /**
         * The Reserve group mirrors AccountType, AccountNumber, AccountName, BankID, BankName,
         * BranchBankID and BranchBankName one for one. It is filled only through its own setters.
         */
        private String ReserveAccountType;
        private String ReserveAccountNumber;
        private String ReserveAccountName;
        private String ReserveBankID;
        private String ReserveBankName;
        private String ReserveBranchBankID;
        private String ReserveBranchBankName;
        private String IsNeedSecondSettleInfo;
        /**
         * The only field in DataBean that is not a String and the only one starting lower case, so
         * its bean property name and field name are both picInfo. For Java serialization to
         * succeed, the runtime list class passed in must itself be serializable, as must its
         * PicInfoBean elements.
         */
        private List<PicInfoBean> picInfo;

        /**
         * Accessors are not declared in field order, and the Reserve group comes first.
         * Declaration order has no effect on behaviour.
         */
        public String getReserveAccountType() {
            return ReserveAccountType;
        }

        /**
         * The parameter differs from the field only in its first letter, and Java names are case
         * sensitive. So ReserveAccountType = reserveAccountType writes the field without this. If
         * the parameter is renamed to match the field exactly, this. becomes required.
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

        /**
         * Returns the raw text. A null result means the value was never set, since there is no
         * default.
         */
        public String getIsNeedSecondSettleInfo() {
            return IsNeedSecondSettleInfo;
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
         * getEmail is seen by bean introspection as property email. The field keeps the name
         * Email.
         */
        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        /**
         * The first two letters of ECnyFlag are upper case, so bean introspection keeps the name
         * unchanged as property ECnyFlag rather than eCnyFlag. A mapping that expects lower camel
         * case will not match it.
         */
        public String getECnyFlag() {
            return ECnyFlag;
        }

        /**
         * The parameter has exactly the field's name, so this. is what selects the field. Without
         * it the parameter would be assigned to itself and the field would stay unchanged.
         */
        public void setECnyFlag(String ECnyFlag) {
            this.ECnyFlag = ECnyFlag;
        }

        public String getChannelIntoStatus() {
            return ChannelIntoStatus;
        }

        public void setChannelIntoStatus(String channelIntoStatus) {
            ChannelIntoStatus = channelIntoStatus;
        }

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

        public String getIsCanEditIntoChannel() {
            return IsCanEditIntoChannel;
        }

        public void setIsCanEditIntoChannel(String isCanEditIntoChannel) {
            IsCanEditIntoChannel = isCanEditIntoChannel;
        }

        /**
         * getIsEContral lowers to property isEContral. getEContralStep below keeps EContralStep,
         * because its second letter is also upper case.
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

        /**
         * Same shadowing as setECnyFlag: this.EContralStep is the field and the bare name is the
         * parameter.
         */
        public void setEContralStep(String EContralStep) {
            this.EContralStep = EContralStep;
        }

        public String getCurrentIntoSchedule() {
            return CurrentIntoSchedule;
        }

        /**
         * From here on most setters name the parameter like the field and rely on this. to reach
         * it. The earlier setters use a lower-case parameter instead, and both forms store the
         * same way.
         */
        public void setCurrentIntoSchedule(String CurrentIntoSchedule) {
            this.CurrentIntoSchedule = CurrentIntoSchedule;
        }

        public String getHeadBankServiceID() {
            return HeadBankServiceID;
        }

        public void setHeadBankServiceID(String HeadBankServiceID) {
            this.HeadBankServiceID = HeadBankServiceID;
        }

        public String getHeadBankServiceName() {
            return HeadBankServiceName;
        }

        public void setHeadBankServiceName(String HeadBankServiceName) {
            this.HeadBankServiceName = HeadBankServiceName;
        }

        public String getProvinceBankServiceID() {
            return ProvinceBankServiceID;
        }

        public void setProvinceBankServiceID(String ProvinceBankServiceID) {
            this.ProvinceBankServiceID = ProvinceBankServiceID;
        }

        public String getProvinceBankServiceName() {
            return ProvinceBankServiceName;
        }

        public void setProvinceBankServiceName(String ProvinceBankServiceName) {
            this.ProvinceBankServiceName = ProvinceBankServiceName;
        }

        public String getBankServiceID() {
            return BankServiceID;
        }

        public void setBankServiceID(String BankServiceID) {
            this.BankServiceID = BankServiceID;
        }

        public String getBankServiceName() {
            return BankServiceName;
        }

        public void setBankServiceName(String BankServiceName) {
            this.BankServiceName = BankServiceName;
        }

        public String getUnionPayFlag() {
            return UnionPayFlag;
        }

        public void setUnionPayFlag(String UnionPayFlag) {
            this.UnionPayFlag = UnionPayFlag;
        }

        /**
         * UnionPay1000UpDebit is stored as given. Nothing relates it to UnionPay1000UpDebitLimit,
         * such as a check that one stays under the other.
         */
        public String getUnionPay1000UpDebit() {
            return UnionPay1000UpDebit;
        }

        public void setUnionPay1000UpDebit(String UnionPay1000UpDebit) {
            this.UnionPay1000UpDebit = UnionPay1000UpDebit;
        }

        public String getUnionPay1000UpDebitLimit() {
            return UnionPay1000UpDebitLimit;
        }

        public void setUnionPay1000UpDebitLimit(String UnionPay1000UpDebitLimit) {
            this.UnionPay1000UpDebitLimit = UnionPay1000UpDebitLimit;
        }

        public String getUnionPay1000UpCreditRate() {
            return UnionPay1000UpCreditRate;
        }

        public void setUnionPay1000UpCreditRate(String UnionPay1000UpCreditRate) {
            this.UnionPay1000UpCreditRate = UnionPay1000UpCreditRate;
        }

        public String getUnionPay1000DownDebit() {
            return UnionPay1000DownDebit;
        }

        public void setUnionPay1000DownDebit(String UnionPay1000DownDebit) {
            this.UnionPay1000DownDebit = UnionPay1000DownDebit;
        }

        /**
         * In the Down triple the credit rate accessors come before the debit limit accessors,
         * unlike the Up triple. The order has no effect.
         */
        public String getUnionPay1000DownCreditRate() {
            return UnionPay1000DownCreditRate;
        }

        public void setUnionPay1000DownCreditRate(String UnionPay1000DownCreditRate) {
            this.UnionPay1000DownCreditRate = UnionPay1000DownCreditRate;
        }

        public String getUnionPay1000DownDebitLimit() {
            return UnionPay1000DownDebitLimit;
        }

        public void setUnionPay1000DownDebitLimit(String UnionPay1000DownDebitLimit) {
            this.UnionPay1000DownDebitLimit = UnionPay1000DownDebitLimit;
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

        /**
         * AuditMsg and Remark are free text with no length limit or trimming applied here.
         */
        public String getAuditMsg() {
            return AuditMsg;
        }

        public void setAuditMsg(String AuditMsg) {
            this.AuditMsg = AuditMsg;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getLegalName() {
            return LegalName;
        }

        public void setLegalName(String LegalName) {
            this.LegalName = LegalName;
        }

        public String getMerchantID() {
            return MerchantID;
        }

        public void setMerchantID(String MerchantID) {
            this.MerchantID = MerchantID;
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

        public String getOperationerID() {
            return OperationerID;
        }

        public void setOperationerID(String OperationerID) {
            this.OperationerID = OperationerID;
        }

        public String getOperationerName() {
            return OperationerName;
        }

        /**
         * The Source accessors sit between the OperationerName getter and setter. This placement
         * does not change either property.
         */
        public String getSource() {
            return Source;
        }

        public void setSource(String source) {
            Source = source;
        }

        public void setOperationerName(String OperationerName) {
            this.OperationerName = OperationerName;
        }

        public String getDockerID() {
            return DockerID;
        }

        public void setDockerID(String DockerID) {
            this.DockerID = DockerID;
        }

        public String getDockerName() {
            return DockerName;
        }

        public void setDockerName(String DockerName) {
            this.DockerName = DockerName;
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

        /**
         * getMcc lowers to bean property mcc, whereas the field stays Mcc.
         */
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

        public String getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(String ProvinceID) {
            this.ProvinceID = ProvinceID;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String CityID) {
            this.CityID = CityID;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getCountyID() {
            return CountyID;
        }

        public void setCountyID(String CountyID) {
            this.CountyID = CountyID;
        }

        public String getCountyName() {
            return CountyName;
        }

        public void setCountyName(String CountyName) {
            this.CountyName = CountyName;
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

        public String getLegalCertificateType() {
            return LegalCertificateType;
        }

        public void setLegalCertificateType(String LegalCertificateType) {
            this.LegalCertificateType = LegalCertificateType;
        }

        public String getLegalCertificateNumber() {
            return LegalCertificateNumber;
        }

        public void setLegalCertificateNumber(String LegalCertificateNumber) {
            this.LegalCertificateNumber = LegalCertificateNumber;
        }

        public String getLegalCertificateBeginTime() {
            return LegalCertificateBeginTime;
        }

        public void setLegalCertificateBeginTime(String LegalCertificateBeginTime) {
            this.LegalCertificateBeginTime = LegalCertificateBeginTime;
        }

        public String getLegalCertificateExpireTime() {
            return LegalCertificateExpireTime;
        }

        public void setLegalCertificateExpireTime(String LegalCertificateExpireTime) {
            this.LegalCertificateExpireTime = LegalCertificateExpireTime;
        }

        public String getBusinessLicenseNumber() {
            return BusinessLicenseNumber;
        }

        public void setBusinessLicenseNumber(String BusinessLicenseNumber) {
            this.BusinessLicenseNumber = BusinessLicenseNumber;
        }

        public String getBusinessLicenseExpireTime() {
            return BusinessLicenseExpireTime;
        }

        public void setBusinessLicenseExpireTime(String BusinessLicenseExpireTime) {
            this.BusinessLicenseExpireTime = BusinessLicenseExpireTime;
        }

        public String getBusinessLicenseBeginTime() {
            return BusinessLicenseBeginTime;
        }

        public void setBusinessLicenseBeginTime(String BusinessLicenseBeginTime) {
            this.BusinessLicenseBeginTime = BusinessLicenseBeginTime;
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

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public String getSettlePersonalCerID() {
            return SettlePersonalCerID;
        }

        public void setSettlePersonalCerID(String SettlePersonalCerID) {
            this.SettlePersonalCerID = SettlePersonalCerID;
        }

        public String getSettlePersonalIDCardBeginTime() {
            return SettlePersonalIDCardBeginTime;
        }

        public void setSettlePersonalIDCardBeginTime(String SettlePersonalIDCardBeginTime) {
            this.SettlePersonalIDCardBeginTime = SettlePersonalIDCardBeginTime;
        }

        public String getSettlePersonalIDCardExpireTime() {
            return SettlePersonalIDCardExpireTime;
        }

        public void setSettlePersonalIDCardExpireTime(String SettlePersonalIDCardExpireTime) {
            this.SettlePersonalIDCardExpireTime = SettlePersonalIDCardExpireTime;
        }

        public String getSettlePersonalContactNumber() {
            return SettlePersonalContactNumber;
        }

        public void setSettlePersonalContactNumber(String SettlePersonalContactNumber) {
            this.SettlePersonalContactNumber = SettlePersonalContactNumber;
        }

        public String getPosFlag() {
            return PosFlag;
        }

        public void setPosFlag(String PosFlag) {
            this.PosFlag = PosFlag;
        }

        public String getScanFlag() {
            return ScanFlag;
        }

        public void setScanFlag(String ScanFlag) {
            this.ScanFlag = ScanFlag;
        }

        public String getSettleMode() {
            return SettleMode;
        }

        public void setSettleMode(String SettleMode) {
            this.SettleMode = SettleMode;
        }

        /**
         * Because the name begins with several capitals, getYSQFlag is seen as property YSQFlag,
         * unchanged by introspection.
         */
        public String getYSQFlag() {
            return YSQFlag;
        }

        public void setYSQFlag(String YSQFlag) {
            this.YSQFlag = YSQFlag;
        }

        public String getDebitRate() {
            return DebitRate;
        }

        public void setDebitRate(String DebitRate) {
            this.DebitRate = DebitRate;
        }

        public String getDebitLimit() {
            return DebitLimit;
        }

        public void setDebitLimit(String DebitLimit) {
            this.DebitLimit = DebitLimit;
        }

        public String getCreditRate() {
            return CreditRate;
        }

        public void setCreditRate(String CreditRate) {
            this.CreditRate = CreditRate;
        }

        public String getDoubleDebitRate() {
            return DoubleDebitRate;
        }

        public void setDoubleDebitRate(String DoubleDebitRate) {
            this.DoubleDebitRate = DoubleDebitRate;
        }

        public String getDoubleCreditRate() {
            return DoubleCreditRate;
        }

        public void setDoubleCreditRate(String DoubleCreditRate) {
            this.DoubleCreditRate = DoubleCreditRate;
        }

        public String getWechatRate() {
            return WechatRate;
        }

        public void setWechatRate(String WechatRate) {
            this.WechatRate = WechatRate;
        }

        public String getAliRate() {
            return AliRate;
        }

        public void setAliRate(String AliRate) {
            this.AliRate = AliRate;
        }

        public String getProductRate() {
            return ProductRate;
        }

        public void setProductRate(String ProductRate) {
            this.ProductRate = ProductRate;
        }

        /**
         * Returns the stored list itself, not a copy. Adding or removing entries through it
         * changes this bean. The result is null until setPicInfo has been called.
         */
        public List<PicInfoBean> getPicInfo() {
            return picInfo;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too. Passing null clears the pictures.
         */
        public void setPicInfo(List<PicInfoBean> picInfo) {
            this.picInfo = picInfo;
        }

        /**
         * Static nested inside DataBean, so it is created as new
         * CompanyBean.DataBean.PicInfoBean(). It holds one picture entry of type, URL and ID, all
         * as unchecked text, and implements Serializable so elements of picInfo can be written
         * out.
         */
        public static class PicInfoBean implements Serializable {
            /**
             * No fixed set of values is enforced. Any string, including null, is stored.
             */
            private String picType;
            private String picUrl;
            private String picID;

            public String getPicType() {
                return picType;
            }

            public void setPicType(String picType) {
                this.picType = picType;
            }

            public String getPicUrl() {
                return picUrl;
            }

            /**
             * The URL is stored as given. It is not parsed or checked for form, so an empty or
             * malformed value passes through unchanged.
             */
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
