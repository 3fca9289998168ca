/*
 * Opens TopicDetailActivity with the topic's desc as the "text" extra; if the activity has no
 * topic yet, the click does nothing.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TopicDetailClickListener implements View.OnClickListener {

    final SnsTopicFeedActivity activity;

    TopicDetailClickListener(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (activity.topic != null) {
            Intent intent = new Intent(activity.mContext, TopicDetailActivity.class);
            // Only the description text is passed, not the whole topic object.
            intent.putExtra("text", activity.topic.desc);
            activity.startActivity(intent);
        }
    }
}
