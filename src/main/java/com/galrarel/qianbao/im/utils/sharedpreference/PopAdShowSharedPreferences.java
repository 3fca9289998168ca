/*
 * Records, per ad id, whether a pop-up ad has been shown on the home screen, using the ad id
 * itself as the key in the "pop_ad_show" file.
 */
package com.galrarel.qianbao.im.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PopAdShowSharedPreferences {
    public static String fileName = "pop_ad_show";

    public static void savePopAdShowStatusInHome(Context context, String adId, boolean isPopAdShowInHome) {
        SharedPreferencesUtil.save(context, fileName, adId, isPopAdShowInHome);
    }
    public static boolean isPopAdShowedInHome(Context context, String adId) {
        boolean isPopAdShowInHome = false;

        SharedPreferences sharedPre = SharedPreferencesUtil.getSharedPreferences(context, fileName);
        // A null or empty adId returns false without a lookup. An id that was never saved also
        // reads as false.
        if (sharedPre != null && !TextUtils.isEmpty(adId)){
            isPopAdShowInHome = sharedPre.getBoolean(adId, false);
        }
        return isPopAdShowInHome;
    }
}
