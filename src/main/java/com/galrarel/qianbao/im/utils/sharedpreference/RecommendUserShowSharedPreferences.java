/*
 * Tracks one boolean, whether recommended users have been shown, under the key
 * "reommend_user_show" in the "recommend_user_show" file. Reading defaults to false until a value
 * is saved.
 */
package com.galrarel.qianbao.im.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class RecommendUserShowSharedPreferences {
    public static String fileName = "recommend_user_show";
    public static String reommend_user_show = "reommend_user_show";

    public static void saveIsRecommendUserShown(Context context, boolean isShown) {
        // Reads every existing entry, sets this one, and writes the whole map back through save.
        // That save re-puts each entry with the putter matching its runtime type.
        HashMap datas = (HashMap)SharedPreferencesUtil.getAll(context, fileName);
        datas.put(reommend_user_show, isShown);
        
        SharedPreferencesUtil.save(context, fileName, datas);
    }

    public static boolean isRecommendUserShown(Context context) {
        boolean isShown = false;

        SharedPreferences sharedPre = SharedPreferencesUtil.getSharedPreferences(context, fileName);
        if (sharedPre != null){
            // The key must match the one saveIsRecommendUserShown puts into the map.
            isShown = sharedPre.getBoolean(reommend_user_show, false);
        }
        return isShown;
    }
}
