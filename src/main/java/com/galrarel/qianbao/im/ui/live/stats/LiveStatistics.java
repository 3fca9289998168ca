/*
 * Keeps process-wide stream statistics behind the class lock: the start time from elapsedRealtime
 * and a frame-size array, both of which release resets.
 */
package com.galrarel.qianbao.im.ui.live.stats;

import android.os.SystemClock;

/**
 * 推流的统计：记录开始推流的时刻；{@link #snapshot()} 给出当前推流画面的宽高，
 * 推流器的替身不提供画面尺寸，此时为空数组（心跳里宽高按 0 上报）。
 */
public class LiveStatistics {

    private static long startTime;
    private static int[] size = new int[0];

    public static synchronized void onStreamStarted() {
        startTime = SystemClock.elapsedRealtime();
    }

    public static synchronized int[] snapshot() {
        // Returns a copy, so callers cannot change the shared array.
        return size.clone();
    }

    public static synchronized void release() {
        startTime = 0L;
        size = new int[0];
    }

    public static synchronized long getStartTime() {
        return startTime;
    }
}
