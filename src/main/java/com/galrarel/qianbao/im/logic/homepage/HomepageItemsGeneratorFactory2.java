package com.galrarel.qianbao.im.logic.homepage;

import com.galrarel.qianbao.im.logic.homepage.generator.FloorType1Generator;
import com.galrarel.qianbao.im.logic.homepage.generator.FloorType2Generator;
import com.galrarel.qianbao.im.logic.homepage.generator.FloorType3Generator;
import com.galrarel.qianbao.im.logic.homepage.generator.FloorTypeCGenerator;
import com.galrarel.qianbao.im.logic.homepage.generator.FloorTypeDGenerator;
import com.galrarel.qianbao.im.logic.homepage.generator.FloorTypeEGenerator;
import com.galrarel.qianbao.im.model.homepage.HomepageItemsGenerator;

public final class HomepageItemsGeneratorFactory2 {

    /**
     * Maps a floor type code to its generator. The codes are case-sensitive: "1", "2", "3", "C",
     * "D" and "E". Any other code throws IllegalAccessException with the code in the message. A
     * null floorType throws NullPointerException.
     */
    public static HomepageItemsGenerator create(String floorType) throws IllegalAccessException {
        HomepageItemsGenerator generator;
        if (floorType.equals("1")) {
            generator = new FloorType1Generator();
        } else if (floorType.equals("2")) {
            generator = new FloorType2Generator();
        } else if (floorType.equals("3")) {
            generator = new FloorType3Generator();
        } else if (floorType.equals("C")) {
            generator = new FloorTypeCGenerator();
        } else if (floorType.equals("D")) {
            generator = new FloorTypeDGenerator();
        } else if (floorType.equals("E")) {
            generator = new FloorTypeEGenerator();
        } else {
            throw new IllegalAccessException("无法识别的楼层"+floorType);
        }
        return generator;
    }

}
