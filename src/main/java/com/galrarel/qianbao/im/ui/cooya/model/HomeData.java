package com.galrarel.qianbao.im.ui.cooya.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The life-service home reply: banners, icons, news and one advertisement block. The icons are
 * shown in pages of eight; setIconList builds those pages.
 */
public class HomeData extends QBDataModel {

    private static final int ICONS_PER_PAGE = 8;

    private List<Banners> banners;
    private List<Icons> icons;
    private List<News> news;
    private Advertisement advertisement;
    private transient List<List<Icons>> iconList;

    public List<Banners> getBanners() {
        return banners;
    }

    public List<Icons> getIcons() {
        return icons;
    }

    public List<News> getNews() {
        return news;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public List<List<Icons>> getIconList() {
        return iconList;
    }

    /** Splits the icons into pages of eight; null or empty icons leave no pages. */
    public void setIconList(List<Icons> icons) {
        if (icons == null || icons.isEmpty()) {
            iconList = null;
            return;
        }
        iconList = new ArrayList<List<Icons>>();
        for (int i = 0; i < icons.size(); i += ICONS_PER_PAGE) {
            iconList.add(new ArrayList<Icons>(icons.subList(i, Math.min(i + ICONS_PER_PAGE, icons.size()))));
        }
    }
}
