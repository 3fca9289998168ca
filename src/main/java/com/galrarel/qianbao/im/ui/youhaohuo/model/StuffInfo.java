package com.galrarel.qianbao.im.ui.youhaohuo.model;

/**
 * One row of the stuff home list: its view type and what that row shows (a list of banners, menu
 * items or notices, a module, a product, or a text).
 */
public class StuffInfo implements java.io.Serializable {
    private int type;
    private Object array;

    public StuffInfo(int type, Object array) {
        this.type = type;
        this.array = array;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getArray() {
        return array;
    }

    public void setArray(Object array) {
        this.array = array;
    }
}
