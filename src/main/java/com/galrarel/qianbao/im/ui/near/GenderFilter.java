package com.galrarel.qianbao.im.ui.near;

/** Whom the nearby lists show: everybody, men only or women only; stored by its value. */
public enum GenderFilter {
    ALL(0), MALE(1), FEMALE(2);

    private final long value;

    GenderFilter(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
