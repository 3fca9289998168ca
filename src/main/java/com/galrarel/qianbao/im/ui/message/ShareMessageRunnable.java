/*
 * Final step of a share from ChatSessionActivity. It broadcasts the shared messages locally, hides
 * the waiting dialog, reports the outcome in a toast and closes the activity.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class ShareMessageRunnable implements Runnable {
    final ChatSessionActivity activity;
    final String message;
    final int errorCode;
    ShareMessageRunnable(ChatSessionActivity activity, String message, int errorCode) {
        this.activity = activity;
        this.message = message;
        this.errorCode = errorCode;
    }
    @Override
    public void run() {
        Intent  iu = new Intent("share_msg");
        // Receivers of the local share_msg broadcast get the message list under the chatMsgs
        // extra.
        iu.putParcelableArrayListExtra("chatMsgs", activity.chatMsgs);
        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(iu);
        activity.hideWaitingDialog();
        // An empty message counts as success and shows the sent toast. A non-empty message is
        // treated as an error text.
        if(TextUtils.isEmpty(message)) {
            ShowUtils.showToast(
                    "已发送");
        } else {
            // 错误码为400、405时不弹出提示
            if (errorCode != 400
                    && errorCode != 405) {
                ShowUtils.showToast(message);
            }
        }
        ChatSessionActivity.onShareFinished(activity, activity.currentThreadId);
        activity.finish();
    }
}
