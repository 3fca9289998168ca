/*
 * Maps a floor code to a new generator on each call: codes "1", "2" and "3" share the multiplable
 * floor generator, and "A" gets the banner generator. Any other code throws IllegalAccessException
 * carrying the code in its message, and a null code throws NullPointerException from equals.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.galrarel.qianbao.im.logic.homepage2.HomeTabPageBannerGenerator;
import com.galrarel.qianbao.im.logic.homepage2.TabMultiplableFloorGenerator;
import com.galrarel.qianbao.im.model.homepage.HomepageItemsGenerator;

public class HomepageItemsGeneratorFactory {
    public static HomepageItemsGenerator createGenerator(String floorcode) throws IllegalAccessException {
        if(floorcode.equals("1") || floorcode.equals("2") || floorcode.equals("3")){
            // 通用楼层
            return new TabMultiplableFloorGenerator();
        }
        if(floorcode.equals("A")){
            return new HomeTabPageBannerGenerator();
        }
        // 不存在的楼层
        throw new IllegalAccessException("无法识别的楼层" + floorcode);
    }
}
