/*
 * Search result model for communities: data carries the total count, a type string and the
 * matching entries, each with id, name, url, fan and topic counts and a background image.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

/**
 * 搜索社区列表Item
 */
public class SearchCommunityItem extends QBDataModel{

    public DataBean data;

    public static class DataBean {

        public int total;
        public String type;
        public List<SearchCommunityItemInfo> data;

        public static class SearchCommunityItemInfo {
            public int id;
            public String forumName;
            public String forumUrl;
            public int fansCount;
            public String forumBgImg;
            public int topicCount;
        }
    }
}
