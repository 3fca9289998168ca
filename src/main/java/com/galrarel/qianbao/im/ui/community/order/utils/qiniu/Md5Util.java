/*
 * Turns a string's UTF-8 bytes into a lowercase hex MD5 string, with two characters for each
 * digest byte.
 */
package com.galrarel.qianbao.im.ui.community.order.utils.qiniu;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    public static String md5(String ori) {
        String bs = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try {
                digest.update(ori.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            byte[] result = digest.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < result.length; i++) {
                int c = result[i];
                // Java bytes are signed, so adding 256 maps -1 to 255, which prints as "ff".
                if (c < 0) {
                    c += 256;
                }
                // Pads single-digit values, so byte 10 becomes "0a" rather than "a" and the result
                // stays 32 characters long.
                if (c < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(c));
            }
            bs = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return bs.toLowerCase();
    }
}
