/*
 * Status filter values kept as strings, so one value can list several codes, as the
 * comma-separated ongoing filter does.
 */
package com.galrarel.qianbao.im.ui.distribution;

public final class DistributionStatusFilter {
    /**
     * -1 所有
     */
    public static String statusAll = "-1";
    /**
     * 0未开始
     */
    public static String statusPending = "0";
    /**
     * 1，2，进行中
     */
    public static String statusOngoing = "1,2";
    /**
     * 3，已结束
     */
    public static String statusFinished = "3";
}
