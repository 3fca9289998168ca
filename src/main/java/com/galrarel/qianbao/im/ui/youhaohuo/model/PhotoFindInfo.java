package com.galrarel.qianbao.im.ui.youhaohuo.model;

/**
 * A photo found by the photo search.
 */
public class PhotoFindInfo implements java.io.Serializable {
    private String imgUrl;
    private String linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
