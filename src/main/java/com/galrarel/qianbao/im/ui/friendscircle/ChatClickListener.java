/*
 * Handles the chat button on a user's page and chooses one of three paths: log in, open a chat, or
 * send a friend request.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;
import android.app.Activity;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

final class ChatClickListener implements android.view.View.OnClickListener {
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // A logged-out user is sent to log in first, and nothing else runs on this click.
        if (!QianbaoApplication.isLoggedIn) {
            activity.checkLoginQB(new LoginCallback(this));
        }else if(activity.isFriend){
            Qianbao3Part.onEvent(activity, activity.getString(R.string.umeng_string_0003021));
            SingleChatActivity.startSingleChat(activity, activity.userId, null, null, null);
            // The page hands RESULT_OK back and closes itself only when it was opened with a
            // request code other than -1. Otherwise it stays beneath the chat.
            if(activity.requestCode != -1){
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else {
            // If the two are not yet friends, a friend request for the page's user is sent
            // instead.
            Qianbao3Part.onEvent(activity, activity.getString(R.string.umeng_string_0003022));
            SnsUserActivity.requestAddFriend(activity, activity.userId);
        }

    }

    ChatClickListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    final SnsUserActivity activity;
}
