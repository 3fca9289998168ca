/*
 * Enumerates task publication types, each with a numeric code, a display title, an icon resource
 * and an ad flag, plus predicates that single out particular types. Codes run 0 to 9 in
 * declaration order, and fromCode maps a code back to its constant. Several constants share a
 * title and icon, so the constant itself, not the title, tells them apart.
 */
package com.galrarel.qianbao.im.ui.task.helper.distribution;

import com.galrarel.qianbao.R;

/**
 * 发布类型
 */
public enum DistributionType {
    /**
     * DISTRIBUTION is the only constant with the ad flag false and icon id 0.
     */
    DISTRIBUTION(0, "分销", 0, false),
    DISTRIBUTION_AD_PIC(1, "广告", R.drawable.icon_distribution_ad, true),
    DISTRIBUTION_AD_VIDEO(2, "广告", R.drawable.icon_distribution_ad, true),
    DISTRIBUTION_AD_ART(3, "艺术品", R.drawable.icon_distribution_art, true),
    DISTRIBUTION_AD_APPOINT(4, "预约", R.drawable.icon_distribution_appointment, true),
    DISTRIBUTION_AD_RECOMMEND(5, "推送", R.drawable.icon_distribution_push, true),
    DISTRIBUTION_AD_CUSTOM(6, "定制", R.drawable.icon_distribution_custom, true),
    DISTRIBUTION_FREE_CUSTOM(7, "定制", R.drawable.icon_distribution_custom, true),
    DISTRIBUTION_LONG_CUSTOM(8, "定制", R.drawable.icon_distribution_custom, true),
    DISTRIBUTION_STOCK_RIGHT(9, "股权", R.drawable.icon_distribution_stock_right, true);

    private int code;
    private String title;
    private int iconId;
    private boolean ad;

    private DistributionType(int code, String title, int iconId, boolean isAd) {
        this.code = code;
        this.title = title;
        this.iconId = iconId;
        this.ad = isAd;
    }

    public final int getCode() {
        return code;
    }

    public final String getTitle() {
        return title;
    }

    public final int getIconId() {
        return iconId;
    }

    public final boolean isAd() {
        return ad;
    }

    /**
     * True for every ad type except video; DISTRIBUTION is excluded by its false ad flag, so
     * DISTRIBUTION_AD_APPOINT gives true and DISTRIBUTION_AD_VIDEO gives false.
     */
    public final boolean isStaticAd() {
        return ad && !isAdVideo();
    }

    public final boolean isAdVideo() {
        return DISTRIBUTION_AD_VIDEO == this;
    }

    public final boolean isAdAppoint() {
        return DISTRIBUTION_AD_APPOINT == this;
    }

    public final boolean isAdCustom() {
        return DISTRIBUTION_AD_CUSTOM == this;
    }

    public final boolean isAdRecommend() {
        return DISTRIBUTION_AD_RECOMMEND == this;
    }

    /** 推送任务另收推送服务费 */
    public final boolean hasServiceCharge() {
        // Gives the same result as isAdRecommend.
        return DISTRIBUTION_AD_RECOMMEND == this;
    }

    /** 需先付押金或服务费的广告任务，领取前要同意协议 */
    public final boolean needsAgreement() {
        // True for exactly two constants, art and recommend.
        return DISTRIBUTION_AD_ART == this || DISTRIBUTION_AD_RECOMMEND == this;
    }

    /** 定制任务的进度页不显示分销说明 */
    public final boolean hidesDescription() {
        // True only for the free and long custom types; DISTRIBUTION_AD_CUSTOM, which shares their
        // title and icon, returns false.
        return DISTRIBUTION_FREE_CUSTOM == this || DISTRIBUTION_LONG_CUSTOM == this;
    }

    public final boolean isAdArt() {
        return DISTRIBUTION_AD_ART == this;
    }

    /**
     * Compares the code against each constant in order. Any unmatched code, such as -1 or 10,
     * returns DISTRIBUTION_AD_PIC rather than null, and code 1 yields that same constant, so
     * callers cannot tell an unknown code apart from the result alone.
     */
    public static DistributionType fromCode(int code) {
        return (code == DISTRIBUTION.code) ? DISTRIBUTION :
                (code == DISTRIBUTION_AD_PIC.code) ? DISTRIBUTION_AD_PIC :
                        (code == DISTRIBUTION_AD_VIDEO.code) ? DISTRIBUTION_AD_VIDEO :
                                (code == DISTRIBUTION_AD_ART.code) ? DISTRIBUTION_AD_ART :
                                        (code == DISTRIBUTION_AD_APPOINT.code) ? DISTRIBUTION_AD_APPOINT :
                                                (code == DISTRIBUTION_AD_RECOMMEND.code) ? DISTRIBUTION_AD_RECOMMEND :
                                                        (code == DISTRIBUTION_AD_CUSTOM.code) ? DISTRIBUTION_AD_CUSTOM :
                                                                (code == DISTRIBUTION_FREE_CUSTOM.code) ? DISTRIBUTION_FREE_CUSTOM :
                                                                        (code == DISTRIBUTION_LONG_CUSTOM.code) ? DISTRIBUTION_LONG_CUSTOM :
                                                                                (code == DISTRIBUTION_STOCK_RIGHT.code) ? DISTRIBUTION_STOCK_RIGHT :
                                                                                        DISTRIBUTION_AD_PIC;
    }
}
