/*
 * Timer task that, on the Timer thread, releases the manager's wake lock if it is still held and
 * clears the field, so the next recording acquires a new lock.
 */
package com.galrarel.qianbao.logic.chat;

import java.util.TimerTask;

/**
 * WakeLock释放任务
 */
final class WakeLockReleaseTask extends TimerTask {

    final AudioRecordManager manager;

    WakeLockReleaseTask(AudioRecordManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (null != manager.wakeLock && manager.wakeLock.isHeld()) {
            manager.wakeLock.release();
            manager.wakeLock = null;
        }
    }
}
