/*
 * Stores a bound bank card as plain fields with getters and setters. clone gives a field-by-field
 * copy via Object.clone. equals compares every one of the 22 data fields, so any edit to a clone
 * makes it unequal to the original. hashCode uses only four of those fields, which keeps it
 * consistent with equals.
 */
package com.galrarel.qianbao.im.model.bank;

import java.io.Serializable;
import java.util.Objects;

/**
 * A bound bank card of the user as the card list answers it (also the header rows of the list:
 * category 1 with isDc 1 for deposit cards, 2 for credit cards). Cloneable and compared field by
 * field so the details screen can tell whether the user changed it.
 */
public class BankCardItem implements Serializable, Cloneable {
    /**
     * A fixed UID keeps earlier serialised forms readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String bank;
    private String bankId;
    private String cardNum;
    private String formatBankCard;
    private String logoUrl;
    private int category;
    private int status;
    private int isDc;
    private boolean defaultBankCard;
    private boolean lock;
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String subBank;
    private String subBankId;
    private String username;
    private String accountName;
    private String cashMoney;
    private String creditBalance;
    /**
     * Exposed as the boolean property "last" through isLast and setLast.
     */
    private boolean isLast;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getFormatBankCard() {
        return formatBankCard;
    }

    public void setFormatBankCard(String formatBankCard) {
        this.formatBankCard = formatBankCard;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsDc() {
        return isDc;
    }

    public void setIsDc(int isDc) {
        this.isDc = isDc;
    }

    public boolean isDefaultBankCard() {
        return defaultBankCard;
    }

    public void setDefaultBankCard(boolean defaultBankCard) {
        this.defaultBankCard = defaultBankCard;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getSubBank() {
        return subBank;
    }

    public void setSubBank(String subBank) {
        this.subBank = subBank;
    }

    public String getSubBankId() {
        return subBankId;
    }

    public void setSubBankId(String subBankId) {
        this.subBankId = subBankId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(String cashMoney) {
        this.cashMoney = cashMoney;
    }

    public String getCreditBalance() {
        return creditBalance;
    }

    public void setCreditBalance(String creditBalance) {
        this.creditBalance = creditBalance;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    /**
     * Implementing Cloneable lets Object.clone succeed. The copy is shallow, but every field is a
     * String or a primitive, so the clone shares nothing that a setter can change through the
     * original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof also returns false for a null argument, so no separate null check is needed.
        // It also lets a subclass instance compare equal.
        if (!(obj instanceof BankCardItem)) return false;
        BankCardItem o = (BankCardItem) obj;
        // Objects.equals treats two nulls as equal. A field added to the class must be added here
        // too, or a change to it would go undetected.
        return Objects.equals(id, o.id) && Objects.equals(bank, o.bank) && Objects.equals(bankId, o.bankId) && Objects.equals(cardNum, o.cardNum) && Objects.equals(formatBankCard, o.formatBankCard) && Objects.equals(logoUrl, o.logoUrl) && category == o.category && status == o.status && isDc == o.isDc && defaultBankCard == o.defaultBankCard && lock == o.lock && Objects.equals(province, o.province) && Objects.equals(provinceId, o.provinceId) && Objects.equals(city, o.city) && Objects.equals(cityId, o.cityId) && Objects.equals(subBank, o.subBank) && Objects.equals(subBankId, o.subBankId) && Objects.equals(username, o.username) && Objects.equals(accountName, o.accountName) && Objects.equals(cashMoney, o.cashMoney) && Objects.equals(creditBalance, o.creditBalance) && isLast == o.isLast;
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares, so equal items always hash alike.
        // For example, two items with the same id, cardNum, subBankId and cityId but different
        // status share a hash yet are unequal. Changing any of these four fields while the item is
        // a key in a hash collection makes it unfindable there.
        return Objects.hash(id, cardNum, subBankId, cityId);
    }
}
