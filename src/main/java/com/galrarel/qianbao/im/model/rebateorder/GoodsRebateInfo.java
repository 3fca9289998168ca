/*
 * Holds four rebate amounts for one goods item as text. There are no setters or constructor, so
 * the fields stay null unless something fills them by direct field access such as reflection.
 */
package com.galrarel.qianbao.im.model.rebateorder;

public class GoodsRebateInfo {

    private String coupon;
    private String cash;
    private String baoquan;
    private String redbag;

    public String getCoupon() {
        return coupon;
    }

    public String getCash() {
        return cash;
    }

    public String getBaoquan() {
        return baoquan;
    }

    public String getRedbag() {
        return redbag;
    }

    @Override
    public String toString() {
        // Prints cash first and coupon last, which is not the order the fields are declared in; an
        // unset field prints as the text null.
        return "GoodsRebateInfo{" +
                "cash='" + cash + '\'' +
                ", baoquan='" + baoquan + '\'' +
                ", redbag='" + redbag + '\'' +
                ", coupon='" + coupon + '\'' +
                '}';
    }
}
