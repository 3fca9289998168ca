/*
 * Opens the profile screen of a contact's user when the avatar in a ContactsActivity row is
 * tapped, starting it for a result from the holder's activity with source CONTACT_SYNC.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;

final class ContactAvatarClickListener implements View.OnClickListener {
    final ContactsActivity.ContactViewHolder holder;
    final String userId;

    ContactAvatarClickListener(ContactsActivity.ContactViewHolder holder, String userId) {
        super();
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 2184 is the same value ContactsFriendActionListener passes when it opens
        // AddFriendActivity.
        SnsUserActivity.launchForResultWithSource(holder.activity, userId,
                2184,
                FriendAddSource.CONTACT_SYNC);

    }
}
