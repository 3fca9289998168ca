/*
 * Gives the 包月 web pages a string key-value store backed by a private preferences file named
 * baoyue_js, kept apart from baoyue_db.
 */
package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrarel.qianbao.im.QianbaoApplication;

/**
 * Key-value storage offered to the 包月 web pages (their localStorage), kept in preferences.
 */
public class BaoyueJSUtils {

    private static SharedPreferences prefs() {
        return QianbaoApplication.getAppContext().getSharedPreferences("baoyue_js", Context.MODE_PRIVATE);
    }

    public static void setValue(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static String getValue(String key) {
        // A missing key gives null rather than an empty string, so a page can tell an absent key
        // from an empty one.
        return prefs().getString(key, null);
    }

    public static void removeKey(String key) {
        prefs().edit().remove(key).commit();
    }
}
