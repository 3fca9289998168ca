/*
 * Converts strings to bytes and back with Android's Base64 codec, returning null for null input in
 * both directions.
 */
package com.galrarel.qianbao.im.utils.encryption;

/**
 * Base64 (standard alphabet, no line breaks), on Android's codec.
 */
public class Base64 {

    public static byte[] decode(String s) {
        if (s == null) {
            return null;
        }
        // DEFAULT also accepts input that contains line breaks; malformed input makes Android's
        // decoder throw IllegalArgumentException.
        return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
    }

    public static String encodeBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }
}
