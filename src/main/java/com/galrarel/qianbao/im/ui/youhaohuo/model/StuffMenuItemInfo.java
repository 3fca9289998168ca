package com.galrarel.qianbao.im.ui.youhaohuo.model;

/**
 * An entry of the stuff home menu.
 */
public class StuffMenuItemInfo implements java.io.Serializable {
    private String name;
    private String iconUrl;
    private String linkUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
