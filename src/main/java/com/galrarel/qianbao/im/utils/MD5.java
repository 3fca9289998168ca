/*
 * Hashes a string with MD5 through MD5Encrypt.
 */
package com.galrarel.qianbao.im.utils;

import com.galrarel.qianbao.im.utils.encryption.MD5Encrypt;

/**
 * MD5 digest as lower-case hex.
 */
public class MD5 {

    public static String getHashString(String s) {
        // Null is hashed as the empty string.
        return MD5Encrypt.md5Encryption(s == null ? "" : s);
    }
}
