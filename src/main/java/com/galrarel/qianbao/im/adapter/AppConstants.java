package com.galrarel.qianbao.im.adapter;

/**
 * Constants of the banner lists.
 */
public class AppConstants {

    /** Real banner count assumed before the banners arrive (one placeholder page). */
    public static final int DEFAULT_DATE_COUNT = 1;

    /** Same as DEFAULT_DATE_COUNT. */
    public static final int defaultDateCount = DEFAULT_DATE_COUNT;
}
