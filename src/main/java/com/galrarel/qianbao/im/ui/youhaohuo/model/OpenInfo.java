package com.galrarel.qianbao.im.ui.youhaohuo.model;

/**
 * Whether a feature is open for the user ("1" open).
 */
public class OpenInfo implements java.io.Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
