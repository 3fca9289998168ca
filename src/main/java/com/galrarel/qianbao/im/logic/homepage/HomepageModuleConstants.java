/*
 * Groups the names and tags for each homepage module, as used in homepage statistics requests.
 * Modules with a fixed floor position also carry a numeric id. HoverClickAction reads the Hover
 * values. HomepageStatisticsRequestBuilder compares the floor type against the Banner, Leipai and
 * ShopRecommand names to decide whether a count is sent.
 */
package com.galrarel.qianbao.im.logic.homepage;

public interface HomepageModuleConstants {
    final class SearchConstants {
        /**
         * Search uses id 0, while Hover and PopAd use the negative ids -1 and -2.
         */
        public static int typeId = 0;
        public static String typeName = "Search";
        public static String btn0Tag = "btn0";
        public static String btn1Tag = "btn1";
        public static String btn2Tag = "btn2";
    }

    final class HoverConstants {
        /**
         * HoverClickAction passes this -1 as the floor position. It is not Integer.MIN_VALUE, so
         * the builder accepts it as a set index.
         */
        public static int typeId = -1;
        public static String typeName = "Hover";
        public static String typeTag = "hover";
    }

    final class PopAdConstants {
        public static int typeId = -2;
        public static String typeName = "PopAd";
        public static String typeTag = "popAd";
    }

    final class BannerConstants {
        /**
         * This name, like the Leipai and ShopRecommand names, selects the builder's setData
         * variant that also sends a count. Changing the string changes which floors report counts.
         */
        public static String typeName = "Banner";
        public static String typeTag = "banner";
    }

    final class NavigationConstants {
        public static String typeName = "Navigation";
        public static String typeTag = "nv";
    }

    final class HeadlineConstants {
        public static String typeName = "Headline";
        public static String typeTag = "headline";
    }

    final class PromotionConstants {
        public static String typeName = "Promotion";
        public static String typeTag = "promotion";
    }

    final class TitleAdvertConstants {
        public static String titleTag = "title";
        public static String advertTag = "advert";
    }

    final class BaogouConstants {
        public static String typeName = "Baogou";
    }

    final class FloorConstants {
        public static String typeName = "Floor";
        public static String productTag = "product";
        public static String picTag = "pic";
    }

    final class LeipaiConstants {
        public static String typeName = "Leipai";
        public static String typeTag = "luckyAuction";
        public static String adTag = "ad";
    }

    final class ShopRecommandConstants {
        public static String typeName = "ShopRecommand";
        public static String shopTag = "shop";
        public static String productTag = "product";
    }

    final class GuessULikeConstants {
        public static String typeName = "GuessULike";
        public static String typeTag = "goods";
    }

}
