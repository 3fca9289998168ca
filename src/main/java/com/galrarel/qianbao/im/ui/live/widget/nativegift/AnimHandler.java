/*
 * Handler whose messages each post the car view's wheel task to that view, so every wheel tick
 * runs through the view's UI message queue.
 */
package com.galrarel.qianbao.im.ui.live.widget.nativegift;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class AnimHandler extends Handler {

    final RacingCarView carView;

    AnimHandler(RacingCarView myView, Looper looper) {
        super(looper);
        carView = myView;
    }

    @Override
    public final void handleMessage(Message msg) {
        carView.rootView.post(carView.wheelTask);
    }
}
