/*
 * Holds a merchant's asset figures as strings: transferable amount, deposit, uncashed and
 * cashed-out amounts, cash rolled in, trade receivables and a total. Each setter stores its value
 * as given. Each getter turns a null field into an empty string, so a value that was never set
 * reads as "" and callers never receive null from this class.
 */
package com.galrarel.qianbao.im.model.assets;

/**
 * 
 *         商家资产元素对象
 */
public class MerchantAssetsModel {
    /** 可转账额度 */
    private String canTransferAmount;
    /** 商家保证金 */
    private String merchantDepositAmount;
    /** 未提现金额 */
    private String cashInstruction;
    /** 提现金额 */
    private String cashRollOut;

    public void setCanTransferAmount(String canTransferAmount) {
        this.canTransferAmount = canTransferAmount;
    }

    /**
     * Returns "" rather than null, as every other getter in the class does. An unset value and an
     * explicitly empty one therefore look the same to callers.
     */
    public String getCanTransferAmount() {
        return canTransferAmount == null ? "" : canTransferAmount;
    }

    public void setCashInstruction(String cashInstruction) {
        this.cashInstruction = cashInstruction;
    }

    public String getCashInstruction() {
        return cashInstruction == null ? "" : cashInstruction;
    }

    public void setCashRollIn(String cashRollIn) {
        this.cashRollIn = cashRollIn;
    }

    public String getCashRollIn() {
        return cashRollIn == null ? "" : cashRollIn;
    }

    public void setCashRollOut(String cashRollOut) {
        this.cashRollOut = cashRollOut;
    }

    public String getCashRollOut() {
        return cashRollOut == null ? "" : cashRollOut;
    }

    public void setMerchantDepositAmount(String merchantDepositAmount) {
        this.merchantDepositAmount = merchantDepositAmount;
    }

    public String getMerchantDepositAmount() {
        return merchantDepositAmount == null ? "" : merchantDepositAmount;
    }

    public void setMerchantTotalAssts(String merchantTotalAssts) {
        this.merchantTotalAssts = merchantTotalAssts;
    }

    public String getMerchantTotalAssts() {
        return merchantTotalAssts == null ? "" : merchantTotalAssts;
    }

    public void setTradeReceivableAmount(String tradeReceivableAmount) {
        this.tradeReceivableAmount = tradeReceivableAmount;
    }

    public String getTradeReceivableAmount() {
        return tradeReceivableAmount == null ? "" : tradeReceivableAmount;
    }

    /**
     * merchantTotalAssts, cashRollIn and tradeReceivableAmount are declared after the accessors
     * that use them, which does not affect their use. Each starts as null, and the getters report
     * that as "".
     */
    private String merchantTotalAssts;
    /** 现金滚入 */
    private String cashRollIn;

    /** 应收货款 */
    private String tradeReceivableAmount;
}
