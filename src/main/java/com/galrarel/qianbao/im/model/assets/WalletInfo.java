/*
 * Describes a wallet: total asset, income figures, counts, a merchant part, a personal part,
 * freeze and fee info text, and a CsiUser entry. Only some getters turn null into "".
 * getDayIncome, getTotalAsset and every Merchant and Personal getter do, while month and total
 * income, bankCardSum, couponSum, bqAmount, freezeInfo and accountManagerFeeInfo can return null.
 * PersonalAssetsInfo builds itself from getDayIncome, getMonthIncome, getTotalIncome and
 * getPersonal. Personal and CsiUser implement Serializable, but WalletInfo and Merchant do not.
 */
package com.galrarel.qianbao.im.model.assets;

import java.io.Serializable;

public class WalletInfo {

    /**
     * The outer class has no setters, so its fields keep their defaults unless filled by other
     * means.
     */
    private String totalAsset;
    private Merchant merchant;
    private Personal personal;
    private String dayIncome;
    private String monthIncome;
    private String totalIncome;
    private String bankCardSum;
    private String couponSum;
    private String bqAmount;

    public String getBankCardSum() {
        return bankCardSum;
    }

    public String getBqAmount() {
        return bqAmount;
    }

    public String getCouponSum() {
        return couponSum;
    }

    public String getDayIncome() {
        return dayIncome == null ? "" : dayIncome;
    }

    /**
     * Unlike getDayIncome, this can return null, and PersonalAssetsInfo copies that null as is.
     */
    public String getMonthIncome() {
        return monthIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    /**
     * May be null. PersonalAssetsInfo checks for this and then leaves its personal amounts null.
     */
    public Personal getPersonal() {
        return personal;
    }

    public String getTotalAsset() {
        return totalAsset == null ? "" : totalAsset;
    }
    /**
     * Declaring the field after its getter is legal in Java. It can return null.
     */
    public String getFreezeInfo(){ return freezeInfo;}

    private String freezeInfo;

    public String getAccountManagerFeeInfo() {
        return accountManagerFeeInfo;
    }

    private String accountManagerFeeInfo;

    private CsiUser csiUser;

    public CsiUser getCsiUser() {
        return this.csiUser;
    }

    /**
     * Has only getters, so isExist stays false and productCount stays 0 unless filled by other
     * means.
     */
    public static class CsiUser implements Serializable{
        private boolean isExist;
        private int productCount;

        public int getProductCount(){
            return productCount;
        }
        public boolean isExist(){
            return isExist;
        }
    }

    /**
     * Every getter returns "" for a null value, while setters store null as given.
     */
    public static class Merchant {
        private String canTransferAmount;
        private String merchantDepositAmount;
        private String merchantTotalAssts;
        private String tradeReceivableAmount;

        public String getCanTransferAmount() {
            return canTransferAmount == null ? "" : canTransferAmount;
        }

        public void setCanTransferAmount(String canTransferAmount) {
            this.canTransferAmount = canTransferAmount;
        }

        public String getMerchantDepositAmount() {
            return merchantDepositAmount == null ? "" : merchantDepositAmount;
        }

        public void setMerchantDepositAmount(String merchantDepositAmount) {
            this.merchantDepositAmount = merchantDepositAmount;

        }

        public String getMerchantTotalAssts() {
            return merchantTotalAssts == null ? "" : merchantTotalAssts;
        }

        public void setMerchantTotalAssts(String merchantTotalAssts) {
            this.merchantTotalAssts = merchantTotalAssts;
        }

        public String getTradeReceivableAmount() {
            return tradeReceivableAmount == null ? "" : tradeReceivableAmount;
        }

        public void setTradeReceivableAmount(String tradeReceivableAmount) {
            this.tradeReceivableAmount = tradeReceivableAmount;
        }
    }

    /**
     * PersonalAssetsInfo copies all six amounts from here. Because of the null-to-"" getters, a
     * present Personal never gives it a null amount.
     */
    public static class Personal implements Serializable{
        private String canWithdrawCash;
        private String personalTotalAssts;
        private String personalDepositAmount;
        private String personalFrozenAmount;
        private String accountManageFee;
        private String registerAmount;

        public void setAccountManageFee(String accountManageFee) {
            this.accountManageFee = accountManageFee;
        }
        public String getAccountManageFee() {
            return accountManageFee == null ? "" : accountManageFee;
        }

        public void setCanWithdrawCash(String canWithdrawCash) {
            this.canWithdrawCash = canWithdrawCash;
        }
        public String getCanWithdrawCash() {
            return canWithdrawCash == null ? "" : canWithdrawCash;
        }

        public void setPersonalDepositAmount(String personalDepositAmount) {
            this.personalDepositAmount = personalDepositAmount;
        }
        public String getPersonalDepositAmount() {
            return personalDepositAmount == null ? "" : personalDepositAmount;
        }

        public void setPersonalFrozenAmount(String personalFrozenAmount) {
            this.personalFrozenAmount = personalFrozenAmount;
        }
        public String getPersonalFrozenAmount() {
            return personalFrozenAmount == null ? "" : personalFrozenAmount;
        }

        public void setPersonalTotalAssts(String personalTotalAssts) {
            this.personalTotalAssts = personalTotalAssts;
        }

        public String getPersonalTotalAssts() {
            return personalTotalAssts == null ? "" : personalTotalAssts;
        }

        /**
         * registerAmount has no setter, so it reads "" unless filled by other means.
         */
        public String getRegisterAmount(){
            return registerAmount == null ? "" : registerAmount;
        }
    }

}
