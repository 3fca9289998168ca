/*
 * Dispatches taps on the publisher detail screen by view id: subscribe, open the subscriber list,
 * open the history-message page in a web viewer, or request the opposite notification switch
 * value. Branches read pubId from the held activity. The switch branch also writes
 * notificationSwitch before the update call, and the switch response later overwrites it with the
 * server's value. Unlisted ids do nothing.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

final class PublisherDetailClickListener implements View.OnClickListener {

    final PublisherDetailActivity activity;

    PublisherDetailClickListener(PublisherDetailActivity publisherDetailActivity) {
        this.activity = publisherDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        // The trace runs before the switch, so taps on unlisted ids are recorded too.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            default:
                break;

            case R.id.subscribe: // 关注
                PublisherDetailActivity.subscribe(activity);
                break;

            case R.id.fansMore: // 粉丝
                Intent intent = new Intent(activity.mContext, PublisherSubscriberActivity.class);
                intent.putExtra("userid", activity.pubId);
                activity.startActivity(intent);
                Qianbao3Part.onEvent(activity, activity.getString(R.string.umeng_string_0003020));
                break;

            case R.id.viewHistoryWraper: // 历史消息
                Intent intent2 = new Intent(activity.mContext, HTMLViewerActivity.class);
                // The id goes in as a pubid query parameter, encoded by Uri.Builder, so the viewer
                // shows only this publisher's history.
                Uri.Builder builder = Uri.parse(ServerUrl.IM_GET_HISTORY_MESSAGES).buildUpon();
                builder.appendQueryParameter("pubid", activity.pubId);
                intent2.putExtra("url", builder.toString());
                activity.startActivity(intent2);
                break;

            case R.id.new_msg_switch: // 接收消息的开关
                // The view shows the current value (selected: on); the request asks for the other one.
                activity.notificationSwitch = v.isSelected() ? 0 : 1;
                PublisherDetailActivity.updateNotificationSwitch(activity, activity.pubId, activity.notificationSwitch);
                break;
        }
    }
}
