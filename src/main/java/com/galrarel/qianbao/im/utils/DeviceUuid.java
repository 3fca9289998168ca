/*
 * Hands out one random UUID per install: the single instance reads it from preferences on first
 * use, creating and saving it if absent, then serves it from memory.
 */
package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id of this install, made once and kept in preferences.
 */
public class DeviceUuid {

    private static DeviceUuid sInstance;
    private String uuid;

    public static synchronized DeviceUuid getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceUuid();
        }
        return sInstance;
    }

    /**
     * Synchronized so two threads racing on first use cannot each create and save a different id;
     * context is only used on that first call.
     */
    public synchronized String getDeviceUuid(Context context) {
        if (uuid == null) {
            SharedPreferences sp = context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE);
            uuid = sp.getString("uuid", null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                sp.edit().putString("uuid", uuid).commit();
            }
        }
        return uuid;
    }
}
