/*
 * Reply model for a list of banner entries, each holding only an image address and a link address.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.List;

public class MyHomeBannerModel extends QBDataModel {

    /**
     * Returns the stored list itself, or null when the reply had none.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data extends QBDataModel {

        private String imgUrl;
        private String url;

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
