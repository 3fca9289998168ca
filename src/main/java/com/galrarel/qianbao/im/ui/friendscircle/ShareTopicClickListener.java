/*
 * Opens FriendsCircleShareActivity with the activity's current topic as the "topic" extra. Unlike
 * the detail click, it has no null check, so a null topic is passed as it is.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ShareTopicClickListener implements View.OnClickListener {

    final SnsTopicFeedActivity activity;

    ShareTopicClickListener(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(activity.mContext, FriendsCircleShareActivity.class);
        intent.putExtra("topic", activity.topic);
        activity.startActivity(intent);
    }
}
