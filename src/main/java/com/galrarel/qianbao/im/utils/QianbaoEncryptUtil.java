package com.galrarel.qianbao.im.utils;

/**
 * Digests of signed parameters.
 */
public class QianbaoEncryptUtil {

    /** MD5, lower-case hex. */
    public static String md5(String s) {
        return MD5.getHashString(s);
    }
}
