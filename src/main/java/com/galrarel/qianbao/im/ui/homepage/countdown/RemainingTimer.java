package com.galrarel.qianbao.im.ui.homepage.countdown;

import android.os.SystemClock;

/**
 * The time left of a homepage countdown, as the server sent it (milliseconds), tied to the moment it
 * was read so the end stays fixed while the data is kept.
 */
public class RemainingTimer {

    private final long remainingMillis;
    private final long endElapsed;

    public RemainingTimer(long remainingMillis) {
        this.remainingMillis = remainingMillis;
        this.endElapsed = SystemClock.elapsedRealtime() + remainingMillis;
    }
}
