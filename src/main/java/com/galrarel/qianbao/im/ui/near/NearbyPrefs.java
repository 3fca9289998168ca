/*
 * Reads and writes per-user nearby settings in the private nearby_data shared preferences: an
 * unread gift message count and a gender filter. Each value is stored as a long under a key that
 * starts with the current user's id, so accounts do not share values. Clearing the count also
 * sends a local broadcast, so receivers in the app can pick up the change.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

public final class NearbyPrefs {

    /**
     * Every method opens this same file, so a value written by one method is the one the others
     * read.
     */
    private String prefsName = "nearby_data";

    public final void clearGiftUnreadCount() {

        SharedPreferences sharedPreferences = QianbaoApplication.getInstance()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes zero rather than removing the key; getGiftUnreadCount returns 0 in both cases.
        editor.putLong(
                HomeUserInfo.getInstance().getUserId()
                        + "_gift_unread_msg_count", 0);
        // commit writes synchronously, so the zero is stored before the broadcast below goes out.
        editor.commit();

        // Delivered only inside this process, through LocalBroadcastManager.
        Intent intent = new Intent("com.galrarel.qianbao.im.action.SYNC_GIFT_UNREAD_MSG");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(QianbaoApplication.getInstance());
        localBroadcastManager.sendBroadcast(intent);
    }

    public final long getGiftUnreadCount() {

        SharedPreferences sharedPreferences = QianbaoApplication.getInstance()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Keyed by the current user's id, so each account has its own count; a missing key reads
        // as 0.
        return sharedPreferences.getLong(HomeUserInfo.getInstance().getUserId()
                + "_gift_unread_msg_count", 0);
    }

    public final void saveGenderFilter(GenderFilter genderFilter) {
        SharedPreferences sharedPreferences = QianbaoApplication.getInstance()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(
                HomeUserInfo.getInstance().getUserId()
                        + "_nearby_gender_filter", genderFilter.getValue());
        editor.commit();
    }

    public final GenderFilter getGenderFilter() {
        GenderFilter defaultFilter = GenderFilter.ALL;
        SharedPreferences sharedPreferences = QianbaoApplication.getInstance()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Falls back to ALL's value when nothing has been saved for this user.
        long filterValue = sharedPreferences.getLong(HomeUserInfo
                .getInstance().getUserId() + "_nearby_gender_filter",
                GenderFilter.ALL.getValue());

        // Compares the stored long with each filter's value; a value that matches no filter falls
        // through to ALL.
        for (GenderFilter genderFilter : GenderFilter.values()) {
            if (filterValue == genderFilter.getValue()) {
                return genderFilter;
            }
        }
        return defaultFilter;
    }

}
