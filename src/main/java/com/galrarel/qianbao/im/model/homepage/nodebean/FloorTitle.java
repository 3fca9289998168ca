/*
 * Header data for a floor: a name image (nameUrl, read by getNameImageUrl), a background image
 * (backImgUrl, read by getBackgroundUrl), a location value, a hasMore flag and the action for the
 * more button.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.action.ActionElement;

public class FloorTitle {
    private String nameUrl;
    private String backImgUrl;
    private ActionElement moreButtonUrl;
    private int location;
    private boolean hasMore;
    /**
     * Transient, so serialization that honours the keyword skips it. It is null until its setter
     * runs.
     */
    private transient String statisticalFloorModuleType;

    /**
     * Nothing ties this flag to moreButtonUrl, so callers cannot assume the action is non-null
     * when this returns true.
     */
    public boolean hasMore() {
        return hasMore;
    }

    public String getNameImageUrl() {
        return nameUrl;
    }

    public String getBackgroundUrl() {
        return backImgUrl;
    }

    public int getLocation() {
        return location;
    }

    public ActionElement getMoreButtonActionElement() {
        return moreButtonUrl;
    }

	public String getStatisticalFloorModuleType() {
		return statisticalFloorModuleType;
	}

	public void setStatisticalFloorModuleType(final String statisticalFloorModuleType) {
		this.statisticalFloorModuleType = statisticalFloorModuleType;
	}
}
