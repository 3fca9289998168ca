package com.galrarel.qianbao.im.ui.youhaohuo.model;

import java.util.List;

/**
 * A module of the stuff home, with its style, title icon, "more" link, banners and products.
 */
public class StuffModuleItemInfo implements java.io.Serializable {
    private long moduleId;
    private int styleId;
    private String titleIcon;
    private String more;
    private List<StuffModeluBannersInfo> banners;
    private List<StuffModeluAdsInfo> ads;

    public long getModuleId() {
        return moduleId;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public List<StuffModeluBannersInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<StuffModeluBannersInfo> banners) {
        this.banners = banners;
    }

    public List<StuffModeluAdsInfo> getAds() {
        return ads;
    }

    public void setAds(List<StuffModeluAdsInfo> ads) {
        this.ads = ads;
    }
}
