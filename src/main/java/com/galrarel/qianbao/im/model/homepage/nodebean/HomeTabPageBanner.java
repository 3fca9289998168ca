/*
 * Banner block for a home tab: a list of HomeBannerElement entries plus a floorIndex.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeBannerElement;

import java.util.List;

public class HomeTabPageBanner extends AbstractBlockBean {
    private List<HomeBannerElement> list;
    /**
     * Defaults to 0 until setFloorIndex is called. It is the only field in this class with a
     * setter.
     */
    private int floorIndex;

    public List<HomeBannerElement> getList() {
        return list;
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }
}
