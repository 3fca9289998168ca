/*
 * Handles taps on the join screen's member grid, chosen by the cell's String tag. A "+" tag opens
 * the add-member screen, "-" switches remove mode on or off, an empty tag leaves edit mode, and
 * any other tag is treated as a user id. Every change to editMode is followed by
 * notifyDataSetChanged so the grid redraws.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.ui.groups.CreateGroupActivity;

final class MemberGridClickListener implements View.OnClickListener {
    final JoinGroupChatgActivity activity;

    MemberGridClickListener(JoinGroupChatgActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String tag = (String) v.getTag();
        if ("+".equals(tag)) {
            // In edit mode the plus cell only leaves edit mode and does not open the add screen.
            if (this.activity.editMode) {
                this.activity.editMode = false;
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            Intent intent = new Intent(this.activity, CreateGroupActivity.class);
            intent.putExtra("mode", "MODE_ADD_NEW_MEMBER");
            String ids = "";
            // Builds a comma list of current member ids for the add screen. For members a and b
            // the loop gives "a,b," and the trailing comma is cut to "a,b". With no members, ids
            // stays empty and is left as is.
            for (GroupMemberInfo user : this.activity.members) {
                ids = ids + user.personInfoItem.userId + ",";
            }
            if (ids.contains(",")) {
                ids = ids.substring(0, ids.length() - 1);
            }
            intent.putExtra("userids", ids);
            intent.putExtra("gROUP_ID", this.activity.groupId);
            // Request code 998 identifies this result when the add screen returns.
            this.activity.startActivityForResult(intent, 998);
        } else if ("-".equals(tag)) {
            if (this.activity.editMode) {
                this.activity.editMode = false;
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            this.activity.editMode = true;
            this.activity.adapter.notifyDataSetChanged();
        } else if ("".equals(tag)) {
            if (this.activity.editMode) {
                this.activity.editMode = false;
                this.activity.adapter.notifyDataSetChanged();
            }
        } else if (this.activity.editMode) {
            // In edit mode only the signed-in user's own id gets a response, which is a short
            // toast.
            if (tag.equals(HomeUserInfo.getInstance().getUserId())) {
                Toast.makeText(this.activity.mContext, "不许移除自己", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Outside edit mode, a user tag opens that user's profile with the CHAT add source.
            SnsUserActivity.launchWithSource(this.activity.mContext, tag, FriendAddSource.CHAT);
        }
    }
}
