/*
 * Wraps one advertising banner block: a version number, an on/off flag, an ad template and the
 * list of banner slots to fill.
 */
package com.galrarel.qianbao.im.model.me;

import java.util.List;

public class MeAdBannerInfo {
    private int version;
    private int active;//1开 0关
    private MeAdInfo ad;
    /**
     * Has no default value, so it stays null until set.
     */
    private List<BannerNavigationsInfo> holes;

    @Override
    public String toString() {
        return "MeAdBannerInfo{" +
                "version=" + version +
                ", active=" + active +
                ", ad=" + ad +
                ", holes=" + holes +
                '}';
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public List<BannerNavigationsInfo> getHoles() {
        return holes;
    }

    public void setHoles(List<BannerNavigationsInfo> holes) {
        this.holes = holes;
    }

    public MeAdInfo getAd() {
        return ad;
    }

    public void setAd(MeAdInfo ad) {
        this.ad = ad;
    }

    /**
     * Treats every nonzero value as on. For example, active = 2 returns true, and only 0 returns
     * false.
     */
    public boolean isActive() {
        return active != 0 ;
    }
}
