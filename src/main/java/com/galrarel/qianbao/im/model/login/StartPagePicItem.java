/*
 * Describes one start-page picture: its URL and three long time values, for a start, an end and a
 * display time. Every field has a getter and a setter, so the item can be filled in code as well
 * as parsed.
 */
package com.galrarel.qianbao.im.model.login;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class StartPagePicItem implements Serializable {

    public String picUrl;
    /**
     * Long fields stay 0 when the answer leaves them out.
     */
    public long startTime;
    public long endTime;
    public long displayTime;

    public long getDisplayTime() {
        return displayTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setDisplayTime(long arg0) {
        this.displayTime = arg0;
    }

    public void setEndTime(long arg0) {
        this.endTime = arg0;
    }

    public void setPicUrl(String arg0) {
        this.picUrl = arg0;
    }

    public void setStartTime(long arg0) {
        this.startTime = arg0;
    }
}
