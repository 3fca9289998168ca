/*
 * Holds a page of CommunityPost entries and their total, with a nested data of the same type for a
 * wrapped response.
 */
package com.galrarel.qianbao.im.model.community;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;
import java.util.List;

public class CommunityPostList extends QBDataModel {

    public CommunityPostList data;
    public int total;
    /**
     * Starts as an empty list so a fresh object returns a non-null list, though setItems can still
     * replace it with null.
     */
    public List<CommunityPost> items = new ArrayList<CommunityPost>();

    public CommunityPostList getData() {
        return data;
    }

    public void setData(CommunityPostList data) {
        this.data = data;
    }

    public List<CommunityPost> getItems() {
        return items;
    }

    public void setItems(List<CommunityPost> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
