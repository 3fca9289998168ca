/*
 * Click handler for a friend avatar: it reports the click to the NBSEventTrace instrumentation,
 * then opens SnsUserActivity for the friend's userId from the adapter's activity.
 */
package com.galrarel.qianbao.im.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class FriendClickListener implements View.OnClickListener {
    final FriendAdapter adapter;
    final Friend friend;

    FriendClickListener(FriendAdapter adapter, Friend friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // An exception thrown while launching is caught, shown as a friend_user_error toast and
        // printed, so the click does not crash.
        try {
            SnsUserActivity.launch(adapter.activity, friend.userId);
        } catch (Exception e) {
            ShowUtils.showToast(adapter.activity, R.string.friend_user_error);
            e.printStackTrace();
        }
    }
}
