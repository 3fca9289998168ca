/*
 * Response model whose data bean carries a title, a text body and an image URL.
 */
package com.galrarel.qianbao.im.model.recommend;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class RecommendContent extends QBDataModel {

    public Bean data;

    public static class Bean {
        public String content;
        public String title;
        public String imageUrl;
    }
}
