/*
 * Holds an image status and a sound status as strings, with plain getters and setters.
 */
package com.galrarel.qianbao.im.model.homepage.search;

public class SearchMediaStatus {

    private String imgStatus;
    private String soundStatus;

    public String getImgStatus() {
        return imgStatus;
    }

    public void setImgStatus(String imgStatus) {
        this.imgStatus = imgStatus;
    }

    public String getSoundStatus() {
        return soundStatus;
    }

    public void setSoundStatus(String soundStatus) {
        this.soundStatus = soundStatus;
    }

    /**
     * Wraps both fields in single quotes, e.g. SearchMediaStatus{imgStatus='a',
     * soundStatus='null'} when soundStatus is null.
     */
    @Override
    public String toString() {
        return "SearchMediaStatus{" +
                "imgStatus='" + imgStatus + '\'' +
                ", soundStatus='" + soundStatus + '\'' +
                '}';
    }
}
