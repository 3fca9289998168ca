/*
 * Serializable event carrying an active flag and a list of tab categories. Setters return the
 * event itself so updates can chain. The list is kept as the reference passed in, not copied, so
 * later changes to it show through the event.
 */
package com.galrarel.qianbao.im.model.homepage;

import java.io.Serializable;
import java.util.List;

public class TabListDataUpdateEvent implements Serializable {

    private boolean active;
    private List<TabCategory> tabLabelList;

    public TabListDataUpdateEvent(boolean active, List<TabCategory> labelList) {
        this.active = active;
        this.tabLabelList = labelList;
    }

    public boolean isActive() {
        return active;
    }

    public TabListDataUpdateEvent setActive(boolean active) {
        this.active = active;
        return this;
    }

    public List<TabCategory> getTabLabelList() {
        return tabLabelList;
    }

    public TabListDataUpdateEvent setTabLabelList(List<TabCategory> tabLabelList) {
        this.tabLabelList = tabLabelList;
        return this;
    }
}
