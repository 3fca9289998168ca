/*
 * Runnable that starts streaming on the push stream activity, reached through the stored error
 * listener's activity field.
 */
package com.galrarel.qianbao.im.ui.live;

final class StreamStarter implements Runnable {
    final PushStreamErrorListener listener;

    StreamStarter(PushStreamErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        (this.listener.activity).streamer.startStream();
    }
}
