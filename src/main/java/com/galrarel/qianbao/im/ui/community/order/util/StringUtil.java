package com.galrarel.qianbao.im.ui.community.order.util;

/** Text checks for the community search. */
public final class StringUtil {
    private StringUtil() {
    }

    /** Null, empty or only whitespace. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }
}
