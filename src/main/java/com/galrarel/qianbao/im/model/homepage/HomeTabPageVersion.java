/*
 * Collects what is known about one home tab page: a tab label id, a banner version, the ordered
 * list of nodes to show, and the floors that carry their own versions. Both numeric fields start
 * at INVALID_VERSION_NUM (-1) until set. The floor collection starts empty, and the node sequence
 * stays null until setHomepageSequence is called.
 */
package com.galrarel.qianbao.im.model.homepage;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class HomeTabPageVersion {
    public static final int INVALID_VERSION_NUM = -1;

    /**
     * String keys naming the tab CMS version, the tab list, the stored tab list data, the banner
     * and the hot words.
     */
    public static final String TAB_CMS_VERSION_LABEL = "Tab_Cms_Version";
    public static final String TAB_LIST_LABEL = "TabList";
    public static final String CMS_DAO_TAB_LIST_LABEL = "tabListData";
    public static final String BANNER_LABEL ="A";
    public static final String KEYWORDS_LABEL = "HotWord";

    private int tabLabelId;
    private int versionBanner;

    private List<HomepageNode> homepageSequence;
    private Collection<HomeTabPageCmsComparableExtensibleFloor> floors;

    public HomeTabPageVersion() {
        this.tabLabelId = INVALID_VERSION_NUM;
        this.versionBanner = INVALID_VERSION_NUM;
        this.floors = new LinkedList<HomeTabPageCmsComparableExtensibleFloor>();
    }

    public List<HomepageNode> getHomepageSequence() {
        return this.homepageSequence;
    }

    public void setHomepageSequence(@NonNull List<HomepageNode> homepageSequence) {
        this.homepageSequence = homepageSequence;
    }

    public int getTabLabelId() {
        return tabLabelId;
    }

    public void setTabLabelId(int tabLabelId) {
        this.tabLabelId = tabLabelId;
    }

    public int getVersionBanner() {
        return versionBanner;
    }

    public void setVersionBanner(int versionBanner) {
        this.versionBanner = versionBanner;
    }

    public void addFloor(HomeTabPageCmsComparableExtensibleFloor floor) {
        this.floors.add(floor);
    }

    public Collection<HomeTabPageCmsComparableExtensibleFloor> getFloorCollection() {
        // Returns the internal LinkedList itself, so changes a caller makes show up in this
        // object.
        return this.floors;
    }
}
