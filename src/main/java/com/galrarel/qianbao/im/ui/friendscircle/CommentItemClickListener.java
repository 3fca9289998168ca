/*
 * Reacts to a tap on a comment row in SnsDetailActivity. A comment written by the signed-in user
 * goes to the activity's own-comment handler. Any other comment opens SnsCommentActivity as a
 * reply, with the feed and the target author passed as intent extras.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

final class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final SnsDetailActivity activity;

    CommentItemClickListener(SnsDetailActivity snsDetailActivity) {
        this.activity = snsDetailActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        FriendsCircleComment comment = (FriendsCircleComment) parent.getAdapter().getItem(position);
        // The signed-in user id is compared with the comment's userName field, so userName holds
        // the author id here. userId is what travels as the comment's uuid, both to
        // handleOwnComment and as targetUuid.
        if (HomeUserInfo.getInstance().getUserId().equals(comment.userName)) {
            SnsDetailActivity.handleOwnComment(this.activity, comment.userId);
            return;
        }
        // getShowName(null) gives the display name shown as the reply target.
        String str = comment.getShowName(null);
        Intent intent = new Intent(this.activity.mContext, SnsCommentActivity.class);
        intent.putExtra("feedUuid", comment.feedUuid);
        intent.putExtra("targetUserId", comment.userName);
        intent.putExtra("targetUuid", comment.userId);
        intent.putExtra("targetUserName", str);
        this.activity.startActivity(intent);
    }
}
