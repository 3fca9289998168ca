/*
 * Classifies the active network as Wi-Fi, a mobile label or none, using the ConnectivityManager's
 * active NetworkInfo. Both public methods share the private lookup.
 */
package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the current network.
 */
public class NetStatusUtil {

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "wifi", "2g", "3g", "4g", "mobile" or "none". */
    public static String getNetWorkTypeName(Context context) {
        NetworkInfo info = active(context);
        // A network that exists but is not connected also gives "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The raw subtype codes are grouped into labels as listed. Any code not listed, 0
            // included, gives "mobile".
            switch (info.getSubtype()) {
                case 1: case 2: case 4: case 7: case 11:
                    return "2g";
                case 3: case 5: case 6: case 8: case 9: case 10: case 12: case 14: case 15:
                    return "3g";
                case 13:
                    return "4g";
                default:
                    return "mobile";
            }
        }
        // Other connection types return their own type name in lower case, so "ETHERNET" becomes
        // "ethernet". A null name gives "mobile".
        return info.getTypeName() == null ? "mobile" : info.getTypeName().toLowerCase();
    }
}
