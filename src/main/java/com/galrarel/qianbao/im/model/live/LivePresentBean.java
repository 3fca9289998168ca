/*
 * Holds one gift from the live gift list, with price, image names, a combo flag and a combo id.
 * Two gifts count as equal when their giftId matches, whatever their other fields hold, and
 * hashCode returns that same giftId. Lists, sets and maps therefore treat gifts with the same id
 * as one entry.
 */
package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class LivePresentBean implements Serializable {

    public int giftId;
    public int price;
    public int ifCombo;
    public int gifType;
    public String comboId;
    public String title;
    public String imgName;
    public String displayImg;
    public String nativeType;
    public String icon;
    public String iconName;

    /**
     * Compares only giftId and returns false for null. For example, beans with giftId 7 and titles
     * "A" and "B" are equal.
     */
    public boolean equals(LivePresentBean arg0) {
        return arg0 != null && arg0.giftId == giftId;
    }

    @Override
    public boolean equals(Object arg0) {
        // The instanceof check is false for null and for other types, so the cast below cannot
        // fail.
        return arg0 instanceof LivePresentBean && equals((LivePresentBean) arg0);
    }

    @Override
    public int hashCode() {
        // This matches equals, so equal gifts always share a hash. Changing giftId through
        // setGiftId while the bean sits in a hash-based collection leaves it in the wrong bucket.
        return giftId;
    }

    public String getComboId() {
        return comboId;
    }

    public String getDisplayImg() {
        return displayImg;
    }

    public int getGifType() {
        return gifType;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getIconName() {
        return iconName;
    }

    public String getIcon() {
        return icon;
    }

    public int getIfCombo() {
        return ifCombo;
    }

    public String getImgName() {
        return imgName;
    }

    public String getNativeType() {
        return nativeType;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setComboId(String arg0) {
        this.comboId = arg0;
    }

    public void setGiftId(int arg0) {
        this.giftId = arg0;
    }
}
