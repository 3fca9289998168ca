/*
 * Holds the version numbers of the two "me" page modules, blocks and ad banner. Both stay 0 until
 * set.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

/**
 * "我"页面各模块版本号
 */
public final class MePagerVersion {
    /** 模块版本号 */
    private int meBlocksVersion;
    /** 广告Banner版本号 */
    private int meAdBannerVersion;

    /**
     * For example, versions 3 and 7 print as MePagerVersion{meBlocksVersion=3,
     * meAdBannerVersion=7}.
     */
    @Override
    public final String toString() {
        return "MePagerVersion{" + "meBlocksVersion=" + meBlocksVersion + ", meAdBannerVersion="
               + meAdBannerVersion
               + '}';
    }

    public final int getMeAdBannerVersion() {
        return meAdBannerVersion;
    }

    public final void setMeAdBannerVersion(int meAdBannerVersion) {
        this.meAdBannerVersion = meAdBannerVersion;
    }

    public final int getMeBlocksVersion() {
        return meBlocksVersion;
    }

    public final void setMeBlocksVersion(int meBlocksVersion) {
        this.meBlocksVersion = meBlocksVersion;
    }
}
