/*
 * Describes one tourism area entry: a name, a subtitle, an integer price, an image URL and a link
 * URL, exposed through plain getters and setters. It holds no logic and is not Parcelable, so it
 * cannot be put into an Intent as it is.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class TourismAreaModel extends QBDataModel {

    private String name;
    private String subTitle;
    /**
     * A primitive int, so a missing price reads as 0.
     */
    private int price;
    private String imgUrl;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
