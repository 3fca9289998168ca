package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.galrarel.qianbao.im.ui.subscribe.activity.SplendidActivityActivity;

/** The red packet button of an account that runs a red packet event opens the event list. */
final class RedPacketClickListener implements View.OnClickListener {
    final PublisherChatActivity activity;

    RedPacketClickListener(PublisherChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SplendidActivityActivity.start(activity);
    }
}
