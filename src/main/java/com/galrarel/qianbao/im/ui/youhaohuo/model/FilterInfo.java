/*
 * A Serializable filter entry with a display name, a params string and a check flag. It is built
 * either empty or with all three values at once.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.model;

/**
 * A shop-source filter (name shown, params sent) that the user can tick.
 */
public class FilterInfo implements java.io.Serializable {
    private String name;
    private String params;
    /**
     * Tick state; false when built with the empty constructor.
     */
    private boolean check;

    /**
     * Leaves name and params null and check false.
     */
    public FilterInfo() {
    }

    public FilterInfo(String name, String params, boolean check) {
        this.name = name;
        this.params = params;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
