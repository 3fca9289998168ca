/*
 * Read-only pair of int values, type and area.
 */
package com.galrarel.qianbao.im.model.o2o;

public class O2OEntryJsParamsBean {

    private int type;

    private int area;

    public int getArea() {
        return area;
    }

    public int getType() {
        return type;
    }
}
