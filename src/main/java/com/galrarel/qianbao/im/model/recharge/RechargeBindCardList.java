/*
 * A bank card bound to a user: card number, card type, bank, binding id, holder identity, mobile
 * and timestamps. Each String getter maps a null field to an empty string, so callers can
 * concatenate or compare results without null checks. Setters store values as given, including
 * null; the mapping happens only on read.
 */
package com.galrarel.qianbao.im.model.recharge;

public class RechargeBindCardList {
    private String bankCardNo;
    /**
     * As an int, the card type has no null state, so an unset type and a type of 0 look the same.
     */
    private int bankCardType;
    private String bankId;
    private String bankName;
    private String bindId;
    private String createTime;
    private String idNumber;
    private String mobile;
    private String modifyTime;
    private String realName;
    private String userId;

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    /**
     * A stored "" and a field that was never set both read back as "", so the two cannot be told
     * apart through this getter.
     */
    public String getBankCardNo() {
        if (bankCardNo == null) {
            return "";
        } else {
            return bankCardNo;
        }
    }

    public void setBankCardType(int bankCardType) {
        this.bankCardType = bankCardType;
    }

    public int getBankCardType() {
        return bankCardType;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankId() {
        if (bankId == null) {
            return "";
        } else {
            return bankId;
        }
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        if (bankName == null) {
            return "";
        } else {
            return bankName;
        }
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getBindId() {
        if (bindId == null) {
            return "";
        } else {
            return bindId;
        }
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Timestamps are kept as raw text; no date parsing or validation happens here.
     */
    public String getCreateTime() {
        if (createTime == null) {
            return "";
        } else {
            return createTime;
        }
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdNumber() {
        if (idNumber == null) {
            return "";
        } else {
            return idNumber;
        }
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        if (mobile == null) {
            return "";
        } else {
            return mobile;
        }
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyTime() {
        if (modifyTime == null) {
            return "";
        } else {
            return modifyTime;
        }
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealName() {
        if (realName == null) {
            return "";
        } else {
            return realName;
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        if (userId == null) {
            return "";
        } else {
            return userId;
        }
    }
}
