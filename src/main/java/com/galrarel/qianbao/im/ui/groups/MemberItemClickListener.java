/*
 * Opens the user page for a tapped member. The row's GroupMemberInfo supplies the userId, which is
 * passed to SnsUserActivity with FriendAddSource.CHAT as the source.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final InviteGroupMemberActivity activity;

    MemberItemClickListener(InviteGroupMemberActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's current adapter, so a tap works the same with the
        // indexed adapter or the search adapter.
        GroupMemberInfo info = (GroupMemberInfo) parent.getAdapter().getItem(position);
        String userId = info.personInfoItem.userId;
        SnsUserActivity.launchWithSource(activity.mContext, userId, FriendAddSource.CHAT);
    }
}
