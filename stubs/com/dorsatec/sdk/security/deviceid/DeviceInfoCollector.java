// Stand-in for the rest of the dorsatec device-security SDK: device data is posted to the SDK server when it can be reached; otherwise the callbacks hear a failure.
package com.dorsatec.sdk.security.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Device parameters and the values the SDK keeps (uuid, save time) in its preferences. */
public class DeviceInfoCollector {
    public static final String uuidKey = "uuid";
    public static final String timeSaveDidKey = "time-save-did";
    private static final String PREFS = "dorsatec_sdk";
    static Context appContext;

    static void init(Context context) {
        if (context != null && appContext == null) appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static SharedPreferences prefs() {
        return appContext == null ? null : appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getStoredValue(Context context, String key) {
        init(context);
        SharedPreferences p = prefs();
        return p == null ? null : p.getString(key, null);
    }

    /** The stored values of the keys. */
    public static Map<String, String> toParameterMap(List<String> keys) {
        Map<String, String> out = new HashMap<String, String>();
        SharedPreferences p = prefs();
        if (p == null) return out;
        for (String k : keys) {
            String v = p.getString(k, null);
            if (v != null) out.put(k, v);
        }
        return out;
    }

    /** The device parameters to store with the uuid. */
    public static Map<String, String> getStoredParams(Context context) {
        init(context);
        Map<String, String> out = new HashMap<String, String>();
        out.put("app-type", "android");
        out.put("os-version", String.valueOf(Build.VERSION.SDK_INT));
        out.put("model", String.valueOf(Build.MODEL));
        out.put("brand", String.valueOf(Build.BRAND));
        if (context != null) out.put("package", context.getPackageName());
        return out;
    }

    public static void storeParams(Map<String, String> params) {
        SharedPreferences p = prefs();
        if (p == null || params == null) return;
        SharedPreferences.Editor e = p.edit();
        for (Map.Entry<String, String> en : params.entrySet()) e.putString(en.getKey(), en.getValue());
        e.apply();
    }
}
