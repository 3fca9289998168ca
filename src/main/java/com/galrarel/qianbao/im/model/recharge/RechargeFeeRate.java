/*
 * Holds card fee rates as unparsed text, so any arithmetic with them needs a numeric conversion by
 * the caller.
 */
package com.galrarel.qianbao.im.model.recharge;

public class RechargeFeeRate {

    private String debitCardRate;
    private String creditCardRate;

    public String getDebitCardRate() {
        return debitCardRate;
    }

    public void setDebitCardRate(String debitCardRate) {
        this.debitCardRate = debitCardRate;
    }
}
