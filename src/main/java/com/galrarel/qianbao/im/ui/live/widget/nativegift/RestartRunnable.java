/*
 * Posted by the exit listener 500 ms after a round ends; it starts the next round on that
 * listener's car view.
 */
package com.galrarel.qianbao.im.ui.live.widget.nativegift;

final class RestartRunnable implements Runnable {

    final ExitAnimatorListener listener;

    RestartRunnable(ExitAnimatorListener exitAnimatorListener) {
        listener = exitAnimatorListener;
    }

    @Override
    public final void run() {
        listener.carView.startRacing();
    }
}
