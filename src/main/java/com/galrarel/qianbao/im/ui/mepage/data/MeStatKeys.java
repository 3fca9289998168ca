/*
 * String constants used as the category, action and label fields of Me page click stats.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

/**
 * Keys Helper class
 *
 */

public final class MeStatKeys {

    /**
     * Category for header taps; order rows pair it with zeroValue as action and one of the order
     * keys as label.
     */
    public static String headerType = "header";

    public final static class MeEntryKeys {
        public static String settingKey = "setting";

        public static String cartKey = "cart";

        public static String avatarKey = "avatar";

        public static String qbiiKey = "qbii";
        public static String fansCardKey = "fansCard";

        public static String walletKey = "wallet";
        public static String taskKey = "task";
        public static String compassKey = "compass";
        public static String authKey = "auth";
        public static String recommendKey = "recommend";
        public static String distributionKey = "distribution";

        /**
         * order0Key to order4Key match state ids 0 to 4 chosen by MeOrderViewHolder's click
         * listener.
         */
        public static String order0Key = "order0";
        public static String order1Key = "order1";
        public static String order2Key = "order2";
        public static String order3Key = "order3";
        public static String order4Key = "order4";
    }

    public static String orderType = "order";

    public static String adType = "ad";

    /**
     * Category for block taps, sent by the more link together with the block's floor index.
     */
    public static String moduleType = "module";

    // general key for guess you like
    public static String guessULikeType = "guessUlike";

    public static String zeroValue = "0";
    public static String oneValue = "1";
}
