/*
 * Plain reply model holding an id, an image address and a link address; fields that are never set
 * stay 0 or null.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class ActivityModel extends QBDataModel {

    private int id;
    private String imgUrl;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
