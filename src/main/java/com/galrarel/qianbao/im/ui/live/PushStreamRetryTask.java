/*
 * A delayed task from the error listener that reaches the activity through that listener and calls
 * releaseManagers.
 */
package com.galrarel.qianbao.im.ui.live;

final class PushStreamRetryTask implements Runnable {
    final PushStreamErrorListener owner;

    PushStreamRetryTask(final PushStreamErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.releaseManagers();
    }
}
