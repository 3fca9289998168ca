/*
 * Keeps the 包月 module's city code, city name, latitude and longitude as strings in a private
 * preferences file named baoyue_db, read and written by key.
 */
package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrarel.qianbao.im.QianbaoApplication;

/**
 * The 包月 module's chosen city and position, kept in preferences.
 */
public class BaoyueDBUtils {

    public static final String CITY_CODE = "city_code";
    public static final String CITY_NAME = "city_name";
    public static final String USER_LAT = "user_lat";
    public static final String USER_LON = "user_lon";

    private static SharedPreferences prefs() {
        return QianbaoApplication.getAppContext().getSharedPreferences("baoyue_db", Context.MODE_PRIVATE);
    }

    public static void setValue(String key, String value) {
        // commit() writes synchronously, so a getValue right after this sees the new value.
        prefs().edit().putString(key, value).commit();
    }

    /**
     * A missing key reads as an empty string, never null.
     */
    public static String getValue(String key) {
        return prefs().getString(key, "");
    }
}
