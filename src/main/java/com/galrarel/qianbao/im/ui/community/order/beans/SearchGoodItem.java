/*
 * Search result model for goods posts: data carries the total count, a type string and the
 * matching entries. Each entry holds post fields (title, content, picture, detail url, counts,
 * flags such as isChoice and isDel), the forum it belongs to, and the order number and goods id it
 * refers to.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

/**
 * 搜索物品列表Item
 */
public class SearchGoodItem extends QBDataModel {

    public DataBean data;

    public static class DataBean {

        public int total;
        public String type;
        public List<SearchGoodItemInfo> data;

        public static class SearchGoodItemInfo {
            public int id;
            public String title;
            public String content;
            public int forumId;
            public String forumUrl;
            public int isChoice;
            public int isDel;
            public long createTime;
            public int status;
            public String pictureUrl;
            public int share_count;
            public String orderNo;
            public int view_count;
            public String detailsUrl;
            public String forumName;
            public int likeCount;
            public int comment_count;
            public int goodsId;
        }
    }
}
