package com.galrarel.qianbao.im;

/**
 * Keeps the name of the page that was closed last; pages that need it report themselves when they
 * are destroyed.
 */
public final class ActivityTracker {

    private volatile String lastDestroyed;

    public void onActivityDestroyed(String activityName) {
        lastDestroyed = activityName;
    }
}
