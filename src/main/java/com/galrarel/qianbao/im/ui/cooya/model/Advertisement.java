/*
 * Reply model for an advertisement block: an int template value and a list of entries, each with
 * an id, an image address and a link address.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.List;

public class Advertisement extends QBDataModel {

    /**
     * Kept as a raw int; no value of it is interpreted here.
     */
    private int adTemplate;
    private List<AdInfosBean> adInfos;

    public int getAdTemplate() {
        return adTemplate;
    }

    public void setAdTemplate(int adTemplate) {
        this.adTemplate = adTemplate;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<AdInfosBean> getAdInfos() {
        return adInfos;
    }

    public void setAdInfos(List<AdInfosBean> adInfos) {
        this.adInfos = adInfos;
    }

    /**
     * One entry of the block; it has the same fields as ActivityModel but is a separate type.
     */
    public static class AdInfosBean extends QBDataModel {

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

}
