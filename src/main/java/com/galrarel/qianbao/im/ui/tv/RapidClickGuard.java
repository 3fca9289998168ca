/*
 * A static, synchronized gate shared by all callers. The first click always passes because the
 * mark starts at zero.
 */
package com.galrarel.qianbao.im.ui.tv;

import android.os.SystemClock;

/**
 * 防止快速重复点击：与上一次点击相隔不足 {@link #INTERVAL} 毫秒的点击算作重复点击。
 */
public class RapidClickGuard {

    private static final long INTERVAL = 500L;
    private static long lastClickTime;

    public static synchronized boolean isRapidClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
            return true;
        }
        // Only accepted clicks move the mark, so clicks at 1000, 1300 and 1600 ms give false,
        // true, false.
        lastClickTime = now;
        return false;
    }
}
