/*
 * Wraps one system message string, which is null until set.
 */
package com.galrarel.qianbao.im.model.live.entity;

public class SystemEntity {
    private String sysmsg;

    public String getSysmsg() {
        return sysmsg;
    }

    public void setSysmsg(String sysmsg) {
        this.sysmsg = sysmsg;
    }
}
