/*
 * Describes one forum on top of QBDataModel: its id, link, icon, name, fan and topic counts and
 * brief text. It also nests a CommunityData, so the same class can carry either one forum's fields
 * or the three grouped forum lists.
 */
package com.galrarel.qianbao.im.model.community;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class CommunityItem extends QBDataModel {

    /**
     * The long counts read 0 until set and the string fields read null.
     */
    private long forumId;
    private String forumUrl;
    private String forumIcon;
    private String forumName;
    private long fanCount;
    private long topicCount;
    private String brief;
    private CommunityData data;

    public long getForumId() {
        return forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    /**
     * Accessor names differ from fields: getUrl uses forumUrl, getIcon uses forumIcon, getTitle
     * uses forumName, getFansCount uses fanCount and getDesc uses brief.
     */
    public String getUrl() {
        return forumUrl;
    }

    public void setUrl(String forumUrl) {
        this.forumUrl = forumUrl;
    }

    public String getIcon() {
        return forumIcon;
    }

    public void setIcon(String forumIcon) {
        this.forumIcon = forumIcon;
    }

    public String getTitle() {
        return forumName;
    }

    public void setTitle(String forumName) {
        this.forumName = forumName;
    }

    public long getFansCount() {
        return fanCount;
    }

    public void setFansCount(long fanCount) {
        this.fanCount = fanCount;
    }

    public long getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(long topicCount) {
        this.topicCount = topicCount;
    }

    public String getDesc() {
        return brief;
    }

    public void setDesc(String brief) {
        this.brief = brief;
    }

    /**
     * Returns the nested grouped lists, which stay null unless setData is called.
     */
    public CommunityData getData() {
        return data;
    }

    public void setData(CommunityData data) {
        this.data = data;
    }
}
