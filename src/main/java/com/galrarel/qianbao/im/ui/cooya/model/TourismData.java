/*
 * Groups the sections of one tourism page response: lists of banners, icons and news, a single
 * advertisement, and a list of recommendations. Every field is null until set, so callers need a
 * null check before iterating.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.List;

public class TourismData extends QBDataModel {

    private List<Banners> banners;
    private List<Icons> icons;
    private List<News> news;
    /**
     * The only section that is not a list. Banners, Icons, News and Advertisement are not
     * imported, so they belong to this same package.
     */
    private Advertisement advertisement;
    /**
     * Reuses RecommendationModel, so each entry has a name, price, image URL and link URL.
     */
    private List<RecommendationModel> recommendations;

    public List<Banners> getBanners() {
        return banners;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    public List<Icons> getIcons() {
        return icons;
    }

    public void setIcons(List<Icons> icons) {
        this.icons = icons;
    }

    public List<News> getNews() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public List<RecommendationModel> getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(List<RecommendationModel> recommendations) {
        this.recommendations = recommendations;
    }

}
