/*
 * Click handler on the gift detail screen. It records the click with the NBSEventTrace agent, then
 * opens the add-friend screen for the user who gave the gift shown in the owning
 * GiftReceivedDetailActivity. The request is tagged with the NEAR_BY source code and a trailing 0.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.ui.friends.AddFriendActivity;

final class AddFriendClickListener implements View.OnClickListener {

    final GiftReceivedDetailActivity activity;

    AddFriendClickListener(GiftReceivedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AddFriendActivity.launch(activity, activity.giftDetail.getQbGiverUserId(),
                FriendAddSource.NEAR_BY.getCode(), 0);
    }
}
