/*
 * Keeps the navigation version number, starting at INVALID_VERSION_NUM, -1, until a real version
 * is set.
 */
package com.galrarel.qianbao.im.model.discovery;

public class DiscoveryVersion {
    public static final int INVALID_VERSION_NUM = -1;
    public static final String NAVIGATION_LABEL = "A";
    /**
     * Evaluates to "Discovery_A", built from NAVIGATION_LABEL so the two constants stay in step.
     */
    public static final String CMS_DAO_NAVIGATION_LABEL = "Discovery_" + NAVIGATION_LABEL;

    //导航的版本号
    private int versionNavigation = INVALID_VERSION_NUM;

    public int getVersionNavigation() {
        return versionNavigation;
    }

    public void setVersionNavigation(int versionNavigation) {
        this.versionNavigation = versionNavigation;
    }

}
