package com.galrarel.qianbao.im.ui.youhaohuo.model;

/**
 * The stuff home notice.
 */
public class StuffNoticeInfo implements java.io.Serializable {
    private String msg;
    private String linkUrl;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
