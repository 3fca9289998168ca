/*
 * Block bean based on AbstractBlockBean that holds the list of tab categories; the list is stored
 * and returned exactly as given.
 */
package com.galrarel.qianbao.im.model.homepage;

import com.galrarel.qianbao.im.model.homepage.nodebean.AbstractBlockBean;

import java.util.List;

public class TabListBlock  extends AbstractBlockBean {

    private List<TabCategory> lists;

    public List<TabCategory> getLists() {
        return lists;
    }

    public void setLists(List<TabCategory> lists) {
        this.lists = lists;
    }
}
