/*
 * Stores two per-user boolean flags in the "experience_user" preference file. Each key is a fixed
 * prefix with the current user id from HomeUserInfo appended, so every account gets its own pair
 * of entries. Each save and read pair builds the same key, and a flag stored under one user id is
 * not seen once the id changes. Reads return false when nothing has been stored yet.
 */
package com.galrarel.qianbao.im.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

public class ExperienceSharedPreferences {
    public static String fileName = "experience_user";
    public static String ExperienceShowInMe = "show_in_me";
    public static String ExperienceShowInHome = "show_in_home";

    public static void saveExperienceShowInMe(Context context, boolean isExperienceShowInMe) {
        String userId = HomeUserInfo.getInstance().getUserId();
        // Key example: prefix "show_in_me" plus user id "42" gives the key "show_in_me42". The
        // helper commits the value straight away.
        SharedPreferencesUtil.save(context, fileName, ExperienceShowInMe+userId, isExperienceShowInMe);
    }
    public static boolean isExperienceShowInMe(Context context) {
        boolean isExperienceShowInMe = false;

        SharedPreferences sharedPre = SharedPreferencesUtil.getSharedPreferences(context, fileName);
        if (sharedPre != null){
            String userId = HomeUserInfo.getInstance().getUserId();
            // This must build the key exactly as saveExperienceShowInMe does. An absent key reads
            // as false.
            isExperienceShowInMe = sharedPre.getBoolean(ExperienceShowInMe+userId, false);
        }
        return isExperienceShowInMe;
    }

    public static void saveExperienceShowInHome(Context context, boolean isExperienceShowInHome) {
        String userId = HomeUserInfo.getInstance().getUserId();
        SharedPreferencesUtil.save(context, fileName, ExperienceShowInHome+userId, isExperienceShowInHome);
    }
    public static boolean isExperienceShowInHome(Context context) {
        boolean isExperienceShowInHome = false;

        SharedPreferences sharedPre = SharedPreferencesUtil.getSharedPreferences(context, fileName);
        if (sharedPre != null){
            String userId = HomeUserInfo.getInstance().getUserId();
            // This mirrors the "show_in_me" read, using the home prefix and the same user-id
            // suffix.
            isExperienceShowInHome = sharedPre.getBoolean(ExperienceShowInHome+userId, false);
        }
        return isExperienceShowInHome;
    }
}
