/*
 * Handler for the study screen. For message what 1, it takes the next ad from the activity's
 * queue, stores it as the current ad and loads it; other messages are ignored.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.os.Handler;
import android.os.Message;

import com.galrarel.qianbao.im.model.distribution.AD;

final class StudyAdHandler extends Handler {
    final OneTimeTaskStudyActivity activity;
    StudyAdHandler(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch(msg.what) {
        case 1:
            //显示下一条广告
            AD next = activity.adQueue.poll();
            activity.currentAd = next;
            activity.loadAD(next);
            break;
        default:
        }
    }
}
