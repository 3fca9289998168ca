/*
 * HomeTabExtensibleFloor carrying a URL label and a version number; only the version has a setter,
 * so the label is fixed once the floor is built. Construction fails with the parent's
 * IllegalAccessException when no generator can be created.
 */
package com.galrarel.qianbao.im.model.homepage;

import com.galrarel.qianbao.im.logic.homepage.HomepageItemsGeneratorFactory;

/**
 * 可扩展楼 和 带有版本号的楼
 */
public class HomeTabPageCmsComparableExtensibleFloor  extends HomeTabExtensibleFloor {
    private String floorUrlLabel;
    private int floorVersion;

    public HomeTabPageCmsComparableExtensibleFloor(String urlLabel, int contentId, int floorVersion, String nodeType, HomepageItemsGeneratorFactory factory) throws IllegalAccessException {
        super(contentId, nodeType, factory);

        this.floorUrlLabel = urlLabel;
        this.floorVersion = floorVersion;
    }

    public String getUrlLabel() {
        return this.floorUrlLabel;
    }

    public int getVersion() {
        return this.floorVersion;
    }

    public void setVersion(int newVersion) {
        this.floorVersion = newVersion;
    }

}
