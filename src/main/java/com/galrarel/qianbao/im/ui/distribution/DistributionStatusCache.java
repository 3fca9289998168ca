/*
 * Process-wide cache that maps distribution ids to a checked flag, loaded for the current user
 * through SharedPreferencesUtil under the "com_dis" name. Callers get the single instance from
 * getInstance. After a user change they should call refreshForCurrentUser, because the map
 * otherwise stays tied to the user seen at construction. Reads and setStatus work only in memory,
 * while remove and markUnchecked also write the map back through save.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class DistributionStatusCache {

    private static volatile DistributionStatusCache instance = null;

    /**
     * Public methods check for null before use, so a null map behaves as empty: isChecked and
     * contains return false and getCount returns 0.
     */
    private Map<String, Boolean> statusMap = new HashMap<>();

    private Context context;

    private String userId;

    private DistributionStatusCache() {
        context = QianbaoApplication.getAppContext();
        userId = HomeUserInfo.getInstance().getUserId();
        statusMap = SharedPreferencesUtil.getAll(context, "com_dis", userId);
    }

    /**
     * Double-checked locking on a volatile field.
     */
    public static DistributionStatusCache getInstance() {
        if (instance == null) {
            synchronized (DistributionStatusCache.class) {
                if (instance == null) {
                    instance = new DistributionStatusCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live map, so changes made through it bypass save.
     */
    public final Map<String, Boolean> getStatusMap() {
        return statusMap;
    }

    public final boolean isChecked(String id) {
        // An id that is not in the map counts as unchecked.
        return statusMap != null && Boolean.TRUE.equals(statusMap.get(id));
    }

    public final void setStatus(String id, Boolean status) {
        // Only ids already in the map are updated, and the change is not persisted.
        if (statusMap != null &&  statusMap.containsKey(id)) {
            statusMap.put(id, status);
        }
    }

    public final boolean contains(String id) {
        return statusMap != null && statusMap.containsKey(id);
    }

    public final void remove(String key) {
        if (statusMap != null) {
            statusMap.remove(key);
            save();
        }
    }

    /**
     * Reloads whenever the current user id differs from the stored one.
     */
    public final void refreshForCurrentUser() {
        if (!TextUtils.equals(userId, HomeUserInfo.getInstance().getUserId())) {
            userId = HomeUserInfo.getInstance().getUserId();
            statusMap = SharedPreferencesUtil.getAll(context, "com_dis",
                    HomeUserInfo.getInstance().getUserId());
        }
    }

    /**
     * Unlike setStatus, this adds an id that is not yet in the map, then writes the map out.
     */
    public final void markUnchecked(String id) {
        if (statusMap != null) {
            statusMap.put(id, false);
            save();
        }
    }

    public final int getCount() {
        return statusMap == null ? 0 : statusMap.size();
    }

    private void save() {
        // Every key is written with false whatever its in-memory value, so after a reload each
        // stored id reads as unchecked.
        Map<String, Boolean> map = new HashMap<>();
        for (String key : statusMap.keySet()) {
            map.put(key, false);
        }
        SharedPreferencesUtil.save(context, "com_dis", userId, map);
    }
}
