/*
 * Removes a finished heart view from the parent recorded by its FloatAnimListener; it runs on the
 * main-thread handler.
 */
package com.galrarel.qianbao.im.ui.live.components.hearts;

final class RemoveViewTask implements Runnable {

    final FloatAnimListener listener;

    RemoveViewTask(FloatAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.group.removeView(listener.view);
    }

}
