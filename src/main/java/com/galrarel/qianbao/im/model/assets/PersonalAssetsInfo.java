/*
 * Copies one user's income and personal fund amounts out of a WalletInfo into a serializable
 * snapshot, then lets a caller pick one of five amounts by an int selector. The copying
 * constructor takes day, month and total income from WalletInfo itself and the other amounts from
 * its Personal part. getValue maps DEPOSIT, FROZEN, ACCOUNT, SILENT or REGISTER to the matching
 * field. WalletInfo carries no silent amount, so that field starts at "0" and only
 * setSilentAccount changes it.
 */
package com.galrarel.qianbao.im.model.assets;

import java.io.Serializable;

public class PersonalAssetsInfo implements Serializable {
    private String dayIncome;
    private String totalIncome;
    private String monthIncome;
    private String totalAsset;
    private String canWithdrawCash;
    private String personalDepositAmount;
    private String personalFrozenAmount;
    private String accountManageFee;
    private String registerAmount;

    /**
     * Never filled by the constructors, so getValue(SILENT) yields "0" until setSilentAccount
     * runs.
     */
    private String silentAccount = "0";
    /**
     * Selectors accepted by getValue; all five values are distinct.
     */
    public static final int DEPOSIT = 0;//沉淀资金账户金额personalDepositAmount
    public static final int FROZEN = 1;//冻结资金personalFrozenAmount
    public static final int ACCOUNT = 2;//账户管理费accountManageFee
    public static final int SILENT = 3;//沉默账户 silentAccount
    public static final int REGISTER = 4;

    /**
     * Leaves every amount null except silentAccount.
     */
    public PersonalAssetsInfo(){

    }


    /**
     * A null walletInfo leaves every amount null, and a null Personal leaves the six personal
     * amounts null. WalletInfo turns a null day income into "", but month and total income may
     * still come through as null.
     */
    public PersonalAssetsInfo(WalletInfo walletInfo){
        if(walletInfo != null){
            dayIncome = walletInfo.getDayIncome();
            monthIncome = walletInfo.getMonthIncome();
            totalIncome = walletInfo.getTotalIncome();
            WalletInfo.Personal personal = walletInfo.getPersonal();
            if(personal != null) {
                // Total asset comes from the Personal part, not from WalletInfo.getTotalAsset.
                // Personal getters turn null into "", so these six fields are never null once
                // Personal exists.
                totalAsset = personal.getPersonalTotalAssts();
                canWithdrawCash = personal.getCanWithdrawCash();
                personalDepositAmount = personal.getPersonalDepositAmount();
                personalFrozenAmount = personal.getPersonalFrozenAmount();
                accountManageFee = personal.getAccountManageFee();
                registerAmount = personal.getRegisterAmount();
            }
        }
    }


    public String getDayIncome(){
        return dayIncome;
    }
    public String getTotalIncome(){
        return totalIncome;
    }
    public String getMonthIncome(){
        return monthIncome;
    }

    public String getTotalAsset(){
        return totalAsset;
    }

    public String getCanWithdrawCash(){
        return canWithdrawCash;
    }

    public String getPersonalDepositAmount() {
        return personalDepositAmount;
    }

    public String getPersonalFrozenAmount() {
        return personalFrozenAmount;
    }

    public String getAccountManageFee() {
        return accountManageFee;
    }

    public String getRegisterAmount() {
        return registerAmount;
    }

    public void setSilentAccount(String silentAccount) {
        this.silentAccount = silentAccount;
    }

    /**
     * Any unknown selector falls back to the deposit amount. For example, getValue(3) returns "0"
     * on a fresh instance, and getValue(7) returns the same value as getValue(0).
     */
    public String getValue(int current){
        String value;
        switch (current){
            case DEPOSIT:
                value = getPersonalDepositAmount();
                break;
            case FROZEN:
                value = getPersonalFrozenAmount();
                break;
            case ACCOUNT:
                value = getAccountManageFee();
                break;
            case REGISTER:
                // Reads the field directly; getRegisterAmount returns the same value.
                value = registerAmount;
                break;
            case SILENT:
                value = silentAccount;
                break;
            default:
                value = getPersonalDepositAmount();

        }
        return value;
    }
}
