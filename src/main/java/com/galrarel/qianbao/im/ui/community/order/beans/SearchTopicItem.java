/*
 * Search result model for topics: data carries the total count, a type string and the matching
 * entries. Each entry holds the topic id, title, body, forum and poster ids, forum url, creation
 * date, like and comment counts, and a detail url.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

/**
 * 搜索话题列表Item
 */
public class SearchTopicItem extends QBDataModel {

    public DataBean data;

    public static class DataBean {

        public int total;
        public String type;
        public List<SearchTopicItemInfo> data;

        public static class SearchTopicItemInfo {
            public int id;
            public long forumId;
            public long posterId;
            public String forumUrl;
            public long createDate;
            public String title;
            public String postBody;
            public int likeCount;
            public int commentCount;
            public String detailsUrl;
        }
    }
}
