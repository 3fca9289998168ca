/*
 * Holds the host id for a praise action, together with an origin value that starts at 1.
 */
package com.galrarel.qianbao.im.model.live.entity;

public class PraiseEntity {

    private String hostid;

    /**
     * Has no getter or setter here, so nothing in this class moves it away from 1.
     */
    private int origin = 1;

    public String getHostid() {
        return hostid;
    }

    public void setHostid(String hostid) {
        this.hostid = hostid;
    }

}
