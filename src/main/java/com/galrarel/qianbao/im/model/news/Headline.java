package com.galrarel.qianbao.im.model.news;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class Headline extends QBDataModel {

    public Headline data;
    public java.util.List<Headline> items;
    public String title;
    public String url;

    public Headline getData() {
        return data;
    }

    public java.util.List<Headline> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
