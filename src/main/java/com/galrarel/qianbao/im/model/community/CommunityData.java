/*
 * Groups three lists of CommunityItem: recently accessed, subscribed and recommended forums.
 */
package com.galrarel.qianbao.im.model.community;

import java.util.ArrayList;

public class CommunityData {

    /**
     * Each list is stored and returned as the same reference with no copy, and stays null until
     * its setter runs.
     */
    private ArrayList<CommunityItem> lastAccessItems;
    private ArrayList<CommunityItem> subscribeForumItems;
    private ArrayList<CommunityItem> recommendForumItems;

    /**
     * Accessor names are shorter than the fields: getLastItems, getSubscribeItems and
     * getRecommendItems read lastAccessItems, subscribeForumItems and recommendForumItems.
     */
    public ArrayList<CommunityItem> getLastItems() {
        return lastAccessItems;
    }

    public void setLastItems(ArrayList<CommunityItem> lastAccessItems) {
        this.lastAccessItems = lastAccessItems;
    }

    public ArrayList<CommunityItem> getSubscribeItems() {
        return subscribeForumItems;
    }

    public void setSubscribeItems(ArrayList<CommunityItem> subscribeForumItems) {
        this.subscribeForumItems = subscribeForumItems;
    }

    public ArrayList<CommunityItem> getRecommendItems() {
        return recommendForumItems;
    }

    public void setRecommendItems(ArrayList<CommunityItem> recommendForumItems) {
        this.recommendForumItems = recommendForumItems;
    }
}
