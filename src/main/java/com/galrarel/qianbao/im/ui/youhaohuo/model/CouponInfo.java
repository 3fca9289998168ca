/*
 * A Serializable pair of coupon value and link, both strings and null until set, so it can travel
 * in intent extras.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.model;

/**
 * A shop coupon.
 */
public class CouponInfo implements java.io.Serializable {
    private String value;
    private String link;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
