/*
 * Click handler that opens the topics screen for a result under request code 4097. It passes the
 * share activity's class name as the "from" extra, and the result comes back to the share
 * activity.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.topics.TopicsActivity;

final class TopicsClickListener implements View.OnClickListener {
    final FriendsCircleShareActivity activity;

    TopicsClickListener(FriendsCircleShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity.mContext, TopicsActivity.class);
        intent.putExtra("from", FriendsCircleShareActivity.class.getName());
        activity.startActivityForResult(intent, 4097);
    }
}
