/*
 * Drives the gift-sent screen's auto-return countdown: a message with what 1 carries the seconds
 * left in arg1, updates the label and asks the activity to schedule the next tick, or finishes the
 * activity once no time is left.
 */
package com.galrarel.qianbao.im.ui.near;

import android.os.Handler;
import android.os.Message;

final class GiftSentCountdownHandler extends Handler {

    final GiftSentActivity activity;

    GiftSentCountdownHandler(GiftSentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            int sec = msg.arg1;
            // For example arg1 3 schedules a tick for 2 and shows the 3-second text; arg1 0 or a
            // negative value finishes the activity instead of ticking.
            if (sec <= 0) {
                activity.finish();
            } else {
                activity.scheduleNextCountDown(sec - 1);
                activity.countDownText.setText(sec + "秒后返回");
            }
            break;
        default:
            break;
        }
    }
}
