/*
 * Reads single bits from a string of binary digits, counting positions from the left starting at
 * 0, and gives back 1 or 0 to match YES and NO.
 */
package com.galrarel.qianbao.im.utils;

import android.text.TextUtils;

public class UserServiceUtils {
    
    public static final int YES = 1;
    
    public static final int NO = 0;
    
    /**
     * @param typeStr
     *            二进制形式的标志字符串
     * @param location
     *            标志位的位置，从左到右，从0开始
     * @return flag的值
     */
    public static int getFlag(String typeStr, int location) {
        // Builds a mask with a 1 at location, ANDs it with the parsed value and shifts right by
        // the distance from the right end. For example, "0110" at location 1 gives mask 0100, then
        // 6 & 4 = 4, shifted by 2 gives 1. A string that is too short returns 0. A non-binary
        // character, or a value too large for an int, makes parseInt throw.
        if (!TextUtils.isEmpty(typeStr) && typeStr.length() >= location + 1) {
            String masK = getMask(typeStr, location);
            int trueFlag = typeStr.length() - location - 1;
            int value = Integer.parseInt(typeStr, 2);
            int mask = Integer.parseInt(masK, 2);
            return (value & mask) >> trueFlag;
        } else {
            LogX.getInstance().d("GoodsUtils", "位数不对");
            return 0;
        }
    }

    private static String getMask(String typeStr, int location) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < typeStr.length(); i++) {
            if (i == location)
                sb.append("1");
            else
                sb.append("0");
        }
        return sb.toString();
    }
    
}
