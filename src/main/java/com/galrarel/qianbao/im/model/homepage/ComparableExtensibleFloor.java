/*
 * ExtensibleFloor that also keeps a URL label and a version number. After construction the version
 * can be changed through setVersion, while the label stays fixed. The constructor throws whatever
 * IllegalAccessException the parent raises when it creates the generator.
 */
package com.galrarel.qianbao.im.model.homepage;

import com.galrarel.qianbao.im.logic.homepage.MainPageItemsGeneratorFactory;

/**
 * 可扩展楼 和 带有版本号的楼
 */
public class ComparableExtensibleFloor extends ExtensibleFloor {
    private String floorUrlLable;
    private int floorVersion;

    public ComparableExtensibleFloor(String urlLable, int contentId, int floorVersion, String nodeType, MainPageItemsGeneratorFactory factory) throws IllegalAccessException {
        super(contentId, nodeType, factory);

        this.floorUrlLable = urlLable;
        this.floorVersion = floorVersion;
    }

    public String getUrlLable() {
        return this.floorUrlLable;
    }

    public int getVersion() {
        return this.floorVersion;
    }

    public void setVersion(int newVersion) {
        this.floorVersion = newVersion;
    }
}
