/*
 * Floor type strings that the statistics builder matches against; the fields are static but not
 * final, so code can reassign them and change what build accepts.
 */
package com.galrarel.qianbao.im.logic.discovery;

public interface FloorTypeConstants
{
    /* 楼层类型 头部 */
    final class HeaderFloorConstants
    {
        public static String type = "header";
    }

    /* 楼层类型 广告 */
    final class AdFloorConstants
    {
        public static String type = "ad";
    }

    /* 楼层类型 模块 */
    final class ModuleFloorConstants
    {
        public static String type = "module";
    }

}
