/*
 * Applies countdown ticks to OneTimeTaskStudyActivity. Each message carries the seconds left in
 * what and the total seconds in arg1.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.os.Handler;
import android.os.Message;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.LogX;

/*package*/ final class CountdownHandler extends Handler {

    final OneTimeTaskStudyActivity activity;

    /*package*/ CountdownHandler(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.processText.setText(activity.getString(R.string.finish_task_seconds_str, msg.what));
        // Elapsed time is the total minus the remaining time, e.g. arg1 30 and what 10 give
        // progress 20 of 30.
        activity.updateProgress(msg.arg1 - msg.what, msg.arg1);
        LogX.getInstance().d("timeHandler", (msg.arg1 - msg.what) + "/" + msg.arg1);
        // At zero or below, the timer is stopped and the button becomes an enabled "下一步" (next
        // step).
        if (msg.what <= 0) {
            if (activity.timer != null) {
                activity.timer.cancel();
                activity.timer.purge();
            }
            activity.processText.setText("下一步");
            activity.processText.setEnabled(true);
        }
    }
}
