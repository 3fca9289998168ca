package com.galrarel.qianbao.im.ui.youhaohuo.model;

/**
 * A banner of the stuff home.
 */
public class StuffModeluBannersInfo implements java.io.Serializable {
    private String id;
    private String imgUrl;
    private String linkUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
