/*
 * Holds a merchant record as plain strings inside a status-and-message wrapper, with no behaviour
 * beyond reading and writing fields. MirMerchantBean carries status, msg and one DataBean.
 * DataBean carries the merchant's details (names, addresses, bank account, rates, channel and
 * service assignments, flags) plus a list of PicInfoBean entries. Each getter returns exactly what
 * its setter last stored, with no parsing, trimming or defaulting, so a field that was never set
 * reads as null. Setters can be called in any order, and no field is derived from or checked
 * against another.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper with only the implicit no-arg constructor, so a new instance starts with status,
 * msg and data all null. It does not implement Serializable, so Java serialization applies only to
 * DataBean and PicInfoBean instances, not to this wrapper.
 */
public class MirMerchantBean {

    /**
     * Kept as text, so callers must compare it as a string (for example with equals) rather than
     * as a number, and must allow for null when it was never set.
     */
    private String status;
    private String msg;
    /**
     * Holds a reference to the DataBean passed to setData, not a copy. Changes made through
     * getData() later are seen by every holder of this wrapper, and setData(null) leaves getData()
     * returning null.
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
     * Serializable, but no serialVersionUID is declared, so the JVM computes one from the class's
     * shape. Adding, removing or retyping a field changes that value, and streams written before
     * the change then fail to read with InvalidClassException. Serialization also needs the
     * picInfo list implementation and every PicInfoBean in it to be serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * 渠道分组
         */
        private String ChannelCategoryID;
        /**
         * Stored apart from ChannelCategoryID; nothing here keeps the ID and its name in step, so
         * setting one leaves the other unchanged.
         */
        private String ChannelCategoryName;
        //是否参与商户拓展
        private String IsJoinBankActivity;
        /**
         * The activity province and city are independent strings, and nothing checks that the city
         * ID belongs to the province ID.
         */
        private String BankActivityProvinceID;
        private String BankActivityProvinceName;
        private String BankActivityCityID;
        private String BankActivityCityName;
        private String ChannelChangeStatus;
        private String Email;
        /**
         * This field's setter must use this. because its parameter has the same name as the field
         * (see setECnyFlag).
         */
        private String ECnyFlag;

        /**
         * Free text with no length or content check in this class.
         */
        private String Remark;

        private String MerchantName;
        private String Source;
        private String MerchantShortName;
        /**
         * Mcc and MccName are separate fields; setting the code does not look up or change the
         * name.
         */
        private String Mcc;
        private String MccName;
        private String ReceiptName;
        /**
         * A three-level address of province, city and county, each stored as an ID/name pair. None
         * of the six values is validated against the others.
         */
        private String ProvinceID;
        private String ProvinceName;
        private String CityID;
        private String CityName;
        private String CountyID;
        private String CountyName;
        /**
         * DetailAddress and InstallAddress are separate values; setting one never copies into or
         * clears the other.
         */
        private String DetailAddress;
        private String InstallAddress;
        private String ContactPersonal;
        private String ContactTelephone;
        /**
         * Kept as a String rather than a number, so leading zeros survive and length is not
         * bounded by long. For example, "0012" stays "0012" instead of becoming 12, and a 20-digit
         * account number, which exceeds Long.MAX_VALUE (19 digits), is held exactly.
         */
        private String AccountNumber;
        private String BankID;
        private String BankName;
        private String BranchBankID;
        private String BranchBankName;
        private String AccountName;
        private String SettlePersonalCerID;
        /**
         * Both ID card dates are stored as plain strings with no parsing or range check, so any
         * date comparison must parse them first, and an expire time before the begin time is
         * accepted.
         */
        private String SettlePersonalIDCardBeginTime;
        private String SettlePersonalIDCardExpireTime;
        private String SettlePersonalContactNumber;
        /**
         * MerchantCode and MerchantID are two independent identifiers; neither is computed from
         * the other.
         */
        private String MerchantCode;
        private String MerchantID;

        /**
         * CurrentIntoSchedule and EContralStep are progress values held as text; any ordering
         * between steps has to be worked out by the caller.
         */
        private String CurrentIntoSchedule;
        private String EContralStep;
        private String BankProvinceAreaID;
        private String BankProvinceAreaName;
        private String BankCityAreaID;
        private String BankCityAreaName;
        private String IsEContral;

        private String MerchantStatus;
        /**
         * Free text alongside the merchant status; it is stored as given, including null.
         */
        private String AuditMsg;
        /**
         * The WeChat, Alipay and UnionPay merchant numbers are each a separate string, and any of
         * them can be null while the others are set.
         */
        private String WechatMerchantNumber;
        private String AlipayMerchantNumber;
        /**
         * Every rate and limit is a String, so arithmetic needs an explicit conversion such as new
         * BigDecimal(getDebitRate()). That call throws NumberFormatException on an empty or
         * non-numeric value and NullPointerException on null, so callers should check first.
         */
        private String DebitRate;
        private String DebitLimit;
        private String CreditRate;
        private String DoubleDebitRate;
        private String DoubleCreditRate;
        private String WechatRate;
        private String AliRate;
        private String ProductRate;
        /*请求渠道ID 与 名称*/
        private String IntoChannelID;
        private String IntoChannelName;
        /**
         * Holds the list reference passed to setPicInfo, not a copy. Adding to or removing from
         * the list returned by getPicInfo changes this bean's contents directly.
         */
        private List<PicInfoBean> picInfo;
        /**
         * Head, province and branch-level bank service assignments, each an ID/name pair set
         * independently of the others.
         */
        private String HeadBankServiceID;
        private String HeadBankServiceName;
        /**
         * Flag kept as a string; its allowed values are not enforced here.
         */
        private String IsCanEditIntoChannel;
        private String ProvinceBankServiceID;
        private String ProvinceBankServiceName;
        private String BankServiceID;
        private String BankServiceName;
        /*银联部份*/
        private String UnionPay1000UpDebit;
        private String UnionPay1000UpDebitLimit;
        private String UnionPay1000UpCreditRate;
        private String UnionPay1000DownDebit;
        private String UnionPay1000DownCreditRate;
        private String UnionPay1000DownDebitLimit;
        private String UnionPayFlag;

        /**
         * Agent, operationer and docker assignments are stored as ID/name pairs; nothing here ties
         * an ID to its name.
         */
        private String AgentID;
        private String AgentName;
        private String OperationerID;
        private String OperationerName;
        private String DockerID;
        private String DockerName;
        private String ChannelIntoStatus;
        private String UnionPayMerchantNumber;
        /**
         * PosFlag, ScanFlag, SettleMode and YSQFlag are strings with no enforced value set, so
         * null, empty and unexpected values all pass through unchanged.
         */
        private String PosFlag;
        private String ScanFlag;
        private String SettleMode;
        private String YSQFlag;


        public String getChannelCategoryID() {
            return ChannelCategoryID;
        }

        /**
         * The field name starts with a capital letter and the parameter with a lower-case one, so
         * the bare assignment reaches the field without this.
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

        public String getECnyFlag() {
            return ECnyFlag;
        }

        public void setECnyFlag(String ECnyFlag) {
            // Here the parameter has exactly the field's name and shadows it, so this. is required
            // to write the field.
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

        public String getIsEContral() {
            return IsEContral;
        }

        public void setIsEContral(String IsEContral) {
            // Without this., the assignment would copy the parameter onto itself and the field
            // would stay null. Every setter whose parameter matches its field name needs this
            // qualifier kept.
            this.IsEContral = IsEContral;
        }

        public String getEContralStep() {
            return EContralStep;
        }

        public void setEContralStep(String EContralStep) {
            this.EContralStep = EContralStep;
        }

        public String getBankProvinceAreaID() {
            return BankProvinceAreaID;
        }

        public void setBankProvinceAreaID(String BankProvinceAreaID) {
            this.BankProvinceAreaID = BankProvinceAreaID;
        }

        public String getBankProvinceAreaName() {
            return BankProvinceAreaName;
        }

        public void setBankProvinceAreaName(String BankProvinceAreaName) {
            this.BankProvinceAreaName = BankProvinceAreaName;
        }

        public String getBankCityAreaID() {
            return BankCityAreaID;
        }

        public void setBankCityAreaID(String BankCityAreaID) {
            this.BankCityAreaID = BankCityAreaID;
        }

        public String getBankCityAreaName() {
            return BankCityAreaName;
        }

        public void setBankCityAreaName(String BankCityAreaName) {
            this.BankCityAreaName = BankCityAreaName;
        }

        public String getCurrentIntoSchedule() {
            return CurrentIntoSchedule;
        }

        public void setCurrentIntoSchedule(String CurrentIntoSchedule) {
            this.CurrentIntoSchedule = CurrentIntoSchedule;
        }

        public String getHeadBankServiceID() {
            return HeadBankServiceID;
        }

        public void setHeadBankServiceID(String HeadBankServiceID) {
            this.HeadBankServiceID = HeadBankServiceID;
        }

        public String getIsCanEditIntoChannel() {
            return IsCanEditIntoChannel;
        }

        public void setIsCanEditIntoChannel(String IsCanEditIntoChannel) {
            this.IsCanEditIntoChannel = IsCanEditIntoChannel;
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

        public String getUnionPayFlag() {
            return UnionPayFlag;
        }

        public void setUnionPayFlag(String UnionPayFlag) {
            this.UnionPayFlag = UnionPayFlag;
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

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getAuditMsg() {
            return AuditMsg;
        }

        public void setAuditMsg(String auditMsg) {
            AuditMsg = auditMsg;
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

        /**
         * The accessors are not in declaration order (getSource sits between getMerchantName and
         * setMerchantName); order has no effect on behaviour.
         */
        public String getSource() {
            return Source;
        }

        public void setSource(String source) {
            Source = source;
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

        public String getSettleMode() {
            return SettleMode;
        }

        public void setSettleMode(String settleMode) {
            SettleMode = settleMode;
        }

        public String getYSQFlag() {
            return YSQFlag;
        }

        public void setYSQFlag(String YSQFlag) {
            this.YSQFlag = YSQFlag;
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

        public List<PicInfoBean> getPicInfo() {
            // Returns the stored list itself, so the caller shares it with this bean; it is null
            // until setPicInfo is called.
            return picInfo;
        }

        public void setPicInfo(List<PicInfoBean> picInfo) {
            // Stores the caller's list reference. Later changes the caller makes to that list show
            // up through getPicInfo.
            this.picInfo = picInfo;
        }

        /**
         * One picture entry with a type, a URL and an ID, all strings. The URL is not parsed or
         * checked, and a DataBean can hold any number of these entries, including duplicates.
         */
        public static class PicInfoBean implements Serializable {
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
