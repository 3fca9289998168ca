/*
 * Groups string constants by kind of homepage element: action types, and the type names of labels,
 * banners and floors. nullValue and zeroValue hold the same string, so a comparison cannot tell
 * them apart.
 */
package com.galrarel.qianbao.im.logic.homepage;

public interface HomepageFloorTypes {


    final class ActionTypeConstants{
        public static String nullValue = "0";
        public static String zeroValue = "0";
        public static String headerType = "header";
        public static String msgType = "msg";
        public static String searchType = "search";
        public static String scanType = "scan";
        public static String shopcartType = "shopcart";
    }

    final class LabelTypeConstants{
        public static String typeName = "label";
    }

    final class BannerTypeConstants{
        public static String typeName = "banner";
    }

    final class FloorTypeConstants{
        public static String typeName = "floor";
    }

}
