/*
 * Maps a floor type code to a new homepage item generator, creating a fresh instance on each call.
 * The codes 1, 2 and 3 give the multiple-item, Leipai and shop recommendation floor generators.
 * The codes C, D and E give the banner, navigation bar and promotion bar generators.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.galrarel.qianbao.im.logic.homepage2.MultiplableFloorGenerator;
import com.galrarel.qianbao.im.logic.homepage2.LeipaiFloorGenerator;
import com.galrarel.qianbao.im.logic.homepage2.ShopRecommandFloorItems;
import com.galrarel.qianbao.im.logic.homepage2.HomepageBannerGenerator;
import com.galrarel.qianbao.im.logic.homepage2.NavigationBarGenerator;
import com.galrarel.qianbao.im.logic.homepage2.PromotionBarGenerator;
import com.galrarel.qianbao.im.model.homepage.HomepageItemsGenerator;

public final class MainPageItemsGeneratorFactory {

    /**
     * Codes are compared exactly, so "c" is rejected. Any unknown code throws
     * IllegalAccessException with the code in its message, and a null code fails on the first
     * equals call.
     */
    public static HomepageItemsGenerator create(String floorType) throws IllegalAccessException {
        HomepageItemsGenerator generator;
        if (floorType.equals("1")) {
            generator = new MultiplableFloorGenerator();
        } else if (floorType.equals("2")) {
            generator = new LeipaiFloorGenerator();
        } else if (floorType.equals("3")) {
            generator = new ShopRecommandFloorItems();
        } else if (floorType.equals("C")) {
            generator = new HomepageBannerGenerator();
        } else if (floorType.equals("D")) {
            generator = new NavigationBarGenerator();
        } else if (floorType.equals("E")) {
            generator = new PromotionBarGenerator();
        } else {
            throw new IllegalAccessException("无法识别的楼层"+floorType);
        }
        return generator;
    }

}
