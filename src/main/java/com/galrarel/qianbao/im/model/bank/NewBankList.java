/*
 * Models a bank-card response as an envelope of a code, a message and a ListData payload. The
 * payload groups card records into one bound list and two application lists, each with its own
 * count. The record types share BaseBankList, which holds card number, card type, bank id, bank
 * name and real name. BankApplyList adds application and audit fields, and the nested BankList
 * adds binding and region fields. Nearly every getter maps null to an empty value, "" for strings
 * and a new ArrayList for lists, so readers can chain calls; the outer getListData still returns
 * null when no payload is set.
 */
package com.galrarel.qianbao.im.model.bank;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes only getters: code, data and message are private with no setters, so they stay at 0,
 * null and null unless something outside these methods writes the fields directly.
 */
public class NewBankList {

    private int code;
    /**
     * The field is named data but its getter is getListData, so bean-style tools that derive
     * property names from getters see listData rather than data.
     */
    private ListData data;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Unlike the nested getters, this returns null when no payload is set, so callers must check
     * it before calling getBankList or the other list getters.
     */
    public ListData getListData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Payload of three counts and three lists. Each count is stored apart from its list, and
     * nothing here keeps the two equal; for example, applyCount may be 3 while getBankApplyList()
     * returns an empty list.
     */
    public static class ListData {
        private int applyCount;
        private List<BankApplyList> bankApplyList;
        /**
         * Inside this class BankList resolves to the nested NewBankList.BankList, not the
         * top-level BankList model of this package, because a member type shadows a same-package
         * top-level type of the same name.
         */
        private List<BankList> bankList;
        private int passCount;
        private int refuseCount;
        /**
         * Uses the same record type as bankApplyList.
         */
        private List<BankApplyList> refuseList;

        public void setApplyCount(int applyCount) {
            this.applyCount = applyCount;
        }

        public int getApplyCount() {
            return applyCount;
        }

        public void setBankApplyList(List<BankApplyList> bankApplyList) {
            this.bankApplyList = bankApplyList;
        }

        public List<BankApplyList> getBankApplyList() {
            // A null field yields a fresh ArrayList on every call that is not stored back, so
            // adding to it leaves the field null and the next call returns another empty list. A
            // non-null field is returned directly, so changes to it are seen by this object.
            return bankApplyList == null ? new ArrayList<BankApplyList>() : bankApplyList;
        }

        public void setBankList(List<BankList> bankList) {
            this.bankList = bankList;
        }

        public List<BankList> getBankList() {
            // Same null handling as getBankApplyList: a fresh empty list for null, the stored list
            // otherwise.
            return bankList == null ? new ArrayList<BankList>() : bankList;
        }

        public void setPassCount(int passCount) {
            this.passCount = passCount;
        }

        public int getPassCount() {
            return passCount;
        }

        public void setRefuseCount(int refuseCount) {
            this.refuseCount = refuseCount;
        }

        public int getRefuseCount() {
            return refuseCount;
        }

        public void setRefuseList(List<BankApplyList> refuseList) {
            this.refuseList = refuseList;
        }

        public List<BankApplyList> getRefuseList() {
            // Like the other count and list pairs, refuseCount and this list are set
            // independently.
            return refuseList == null ? new ArrayList<BankApplyList>() : refuseList;
        }
    }

    /**
     * Card fields shared by both record types. Each String getter returns "" for null, so callers
     * cannot tell an absent value from an empty one, and bankCardType reads 0 when unset.
     */
    public static class BaseBankList {
        private String bankCardNum; //银行卡号
        private int bankCardType;
        private String bankId;
        private String bankName;
        private String realName;

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankName() {
            // Null becomes "", the rule every String getter in this file follows.
            return bankName == null ? "" : bankName;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getBankId() {
            return bankId == null ? "" : bankId;
        }

        public void setBankCardType(int bankCardType) {
            this.bankCardType = bankCardType;
        }

        public int getBankCardType() {
            return bankCardType;
        }

        public void setBankCardNum(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public String getBankCardNum() {
            return bankCardNum == null ? "" : bankCardNum;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRealName() {
            return realName == null ? "" : realName;
        }
    }
    
    /**
     * Application record that adds apply, audit, submit-time, region, image and owner fields to
     * the base card fields. All times are kept as strings, so nothing here parses or orders them.
     */
    public static class BankApplyList extends BaseBankList{
        private String applyRemark;
        private String applyTime;
        private String auditRemark;
        private String auditTime;
        /**
         * Begin and end values are separate strings, and nothing checks that a begin value comes
         * before its end value.
         */
        private String auditTimeBegin;
        private String auditTimeEnd;
        private String cardNumLast;
        private String cityId;
        private String cityName;
        /**
         * A String here but an int in the nested BankList, so code that copies between the two
         * record types must convert it.
         */
        private String defaultFlag;
        private String id;
        private String idCardNum;
        private String imageBankcardAsc;
        private String imageIdcardAsc;
        private String imageIdcardDesc;
        private String imageOther;
        private String preMobile;
        private String provinceId;
        private String provinceName;
        private String source;
        /**
         * The only int field of this class; it reads 0 when never set, and no meaning is given to
         * its values here.
         */
        private int status;
        private String subBankCode;
        private String subBankId;
        private String subBankName;
        private String submitTimeBegin;
        private String submitTimeEnd;
        private String userId;
        private String userName;

        public void setApplyRemark(String applyRemark) {
            this.applyRemark = applyRemark;
        }

        public String getApplyRemark() {
            return applyRemark == null ? "" : applyRemark;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getApplyTime() {
            return applyTime == null ? "" : applyTime;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        public String getAuditRemark() {
            return auditRemark == null ? "" : auditRemark;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getAuditTime() {
            return auditTime == null ? "" : auditTime;
        }

        public void setAuditTimeBegin(String auditTimeBegin) {
            this.auditTimeBegin = auditTimeBegin;
        }

        public String getAuditTimeBegin() {
            return auditTimeBegin == null ? "" : auditTimeBegin;
        }

        public void setAuditTimeEnd(String auditTimeEnd) {
            this.auditTimeEnd = auditTimeEnd;
        }

        public String getAuditTimeEnd() {
            return auditTimeEnd == null ? "" : auditTimeEnd;
        }

        public void setCardNumLast(String cardNumLast) {
            this.cardNumLast = cardNumLast;
        }

        public String getCardNumLast() {
            return cardNumLast == null ? "" : cardNumLast;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityId() {
            return cityId == null ? "" : cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityName() {
            return cityName == null ? "" : cityName;
        }

        public void setDefaultFlag(String defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public String getDefaultFlag() {
            return defaultFlag == null ? "" : defaultFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Separate from bankId in BaseBankList; the two are stored and returned independently.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }

        public String getIdCardNum() {
            return idCardNum == null ? "" : idCardNum;
        }

        public void setImageBankcardAsc(String imageBankcardAsc) {
            this.imageBankcardAsc = imageBankcardAsc;
        }

        public String getImageBankcardAsc() {
            return imageBankcardAsc == null ? "" : imageBankcardAsc;
        }

        public void setImageIdcardAsc(String imageIdcardAsc) {
            this.imageIdcardAsc = imageIdcardAsc;
        }

        public String getImageIdcardAsc() {
            return imageIdcardAsc == null ? "" : imageIdcardAsc;
        }

        public void setImageIdcardDesc(String imageIdcardDesc) {
            this.imageIdcardDesc = imageIdcardDesc;
        }

        public String getImageIdcardDesc() {
            return imageIdcardDesc == null ? "" : imageIdcardDesc;
        }

        public void setImageOther(String imageOther) {
            this.imageOther = imageOther;
        }

        public String getImageOther() {
            return imageOther == null ? "" : imageOther;
        }

        public void setPreMobile(String preMobile) {
            this.preMobile = preMobile;
        }

        public String getPreMobile() {
            return preMobile == null ? "" : preMobile;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceId() {
            return provinceId == null ? "" : provinceId;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvinceName() {
            return provinceName == null ? "" : provinceName;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource() {
            return source == null ? "" : source;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setSubBankCode(String subBankCode) {
            this.subBankCode = subBankCode;
        }

        public String getSubBankCode() {
            return subBankCode == null ? "" : subBankCode;
        }

        public void setSubBankId(String subBankId) {
            this.subBankId = subBankId;
        }

        public String getSubBankId() {
            return subBankId == null ? "" : subBankId;
        }

        public void setSubBankName(String subBankName) {
            this.subBankName = subBankName;
        }

        public String getSubBankName() {
            return subBankName == null ? "" : subBankName;
        }

        public void setSubmitTimeBegin(String submitTimeBegin) {
            this.submitTimeBegin = submitTimeBegin;
        }

        public String getSubmitTimeBegin() {
            return submitTimeBegin == null ? "" : submitTimeBegin;
        }

        public void setSubmitTimeEnd(String submitTimeEnd) {
            this.submitTimeEnd = submitTimeEnd;
        }

        public String getSubmitTimeEnd() {
            return submitTimeEnd == null ? "" : submitTimeEnd;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }
    }

    /**
     * Bound-card record. It repeats several field names of BankApplyList, such as id, cityId,
     * preMobile and the image fields, but declares them itself instead of sharing them through
     * BaseBankList, so the two record types keep independent copies of those fields.
     */
    public static class BankList extends BaseBankList{
        private String applyRemark;
        private String cardNumLast;
        private String cityId;
        /**
         * cityList, provinceList and subList hold untyped Object elements, so callers must check
         * and cast each element themselves.
         */
        private List<Object> cityList;
        private String cityName;
        private String createTime;
        /**
         * An int here, unlike the String defaultFlag of BankApplyList; it reads 0 when unset.
         */
        private int defaultFlag;
        private String firstFlag;
        private String id;
        private String idCardNum;
        private String imageBankcardAsc;
        private String imageIdcardAsc;
        private String imageIdcardDesc;
        private String imageOther;
        private String ip;
        private String lastUpdateTime;
        private String mobile;
        private String phoneCode;
        private String preMobile;
        private String provinceId;
        private List<Object> provinceList;
        private String provinceName;
        private String resetFlag;
        private String subBankCode;
        private String subBankId;
        private String subBankName;
        private List<Object> subList;
        private String unbindFlag;
        private String userId;
        /**
         * userId and userName are separate from realName inherited from BaseBankList; each has its
         * own getter with the same "" fallback.
         */
        private String userName;

        public void setApplyRemark(String applyRemark) {
            this.applyRemark = applyRemark;
        }

        public String getApplyRemark() {
            return applyRemark == null ? "" : applyRemark;
        }

        public void setCardNumLast(String cardNumLast) {
            this.cardNumLast = cardNumLast;
        }

        public String getCardNumLast() {
            return cardNumLast == null ? "" : cardNumLast;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityId() {
            return cityId == null ? "" : cityId;
        }

        public void setCityList(List<Object> cityList) {
            this.cityList = cityList;
        }

        public List<Object> getCityList() {
            // Returns a fresh ArrayList<Object> when the field is null and does not store it, so
            // additions to it are lost; getProvinceList and getSubList behave the same way.
            return cityList == null ? new ArrayList<>() : cityList;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityName() {
            return cityName == null ? "" : cityName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setDefaultFlag(int defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public int getDefaultFlag() {
            // An unset value reads as 0, which callers cannot tell apart from an explicit 0.
            return defaultFlag;
        }

        public void setFirstFlag(String firstFlag) {
            this.firstFlag = firstFlag;
        }

        public String getFirstFlag() {
            return firstFlag == null ? "" : firstFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }

        public String getIdCardNum() {
            return idCardNum == null ? "" : idCardNum;
        }

        public void setImageBankcardAsc(String imageBankcardAsc) {
            this.imageBankcardAsc = imageBankcardAsc;
        }

        public String getImageBankcardAsc() {
            return imageBankcardAsc == null ? "" : imageBankcardAsc;
        }

        public void setImageIdcardAsc(String imageIdcardAsc) {
            this.imageIdcardAsc = imageIdcardAsc;
        }

        public String getImageIdcardAsc() {
            return imageIdcardAsc == null ? "" : imageIdcardAsc;
        }

        public void setImageIdcardDesc(String imageIdcardDesc) {
            this.imageIdcardDesc = imageIdcardDesc;
        }

        public String getImageIdcardDesc() {
            return imageIdcardDesc == null ? "" : imageIdcardDesc;
        }

        public void setImageOther(String imageOther) {
            this.imageOther = imageOther;
        }

        public String getImageOther() {
            return imageOther == null ? "" : imageOther;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getIp() {
            return ip == null ? "" : ip;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime == null ? "" : lastUpdateTime;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public void setPhoneCode(String phoneCode) {
            this.phoneCode = phoneCode;
        }

        public String getPhoneCode() {
            return phoneCode == null ? "" : phoneCode;
        }

        public void setPreMobile(String preMobile) {
            this.preMobile = preMobile;
        }

        public String getPreMobile() {
            return preMobile == null ? "" : preMobile;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceId() {
            return provinceId == null ? "" : provinceId;
        }

        public void setProvinceList(List<Object> provinceList) {
            this.provinceList = provinceList;
        }

        public List<Object> getProvinceList() {
            return provinceList == null ? new ArrayList<>() : provinceList;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvinceName() {
            return provinceName == null ? "" : provinceName;
        }

        public void setResetFlag(String resetFlag) {
            this.resetFlag = resetFlag;
        }

        public String getResetFlag() {
            return resetFlag == null ? "" : resetFlag;
        }

        public void setSubBankCode(String subBankCode) {
            this.subBankCode = subBankCode;
        }

        public String getSubBankCode() {
            return subBankCode == null ? "" : subBankCode;
        }

        public void setSubBankId(String subBankId) {
            this.subBankId = subBankId;
        }

        public String getSubBankId() {
            return subBankId == null ? "" : subBankId;
        }

        public void setSubBankName(String subBankName) {
            this.subBankName = subBankName;
        }

        public String getSubBankName() {
            return subBankName == null ? "" : subBankName;
        }

        public void setSubList(List<Object> subList) {
            this.subList = subList;
        }

        public List<Object> getSubList() {
            return subList == null ? new ArrayList<>() : subList;
        }

        public void setUnbindFlag(String unbindFlag) {
            this.unbindFlag = unbindFlag;
        }

        public String getUnbindFlag() {
            return unbindFlag == null ? "" : unbindFlag;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Like every accessor here, this does no trimming or validation, only the null-to-""
         * mapping.
         */
        public String getUserName() {
            return userName == null ? "" : userName;
        }
    }
}
