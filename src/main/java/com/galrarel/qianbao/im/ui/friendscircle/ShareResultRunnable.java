/*
 * Reports the result of posting a feed from the share screen. A null error means the feed was
 * posted, and resultCode then tells how the pictures fared; otherwise the error's message is
 * shown. Because it shows Toasts and finishes the activity, it has to run on the UI thread.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.net.SessionInvalidError;

final class ShareResultRunnable implements Runnable {
    public void run() {
        activity.hideWaitingDialog();
        if (error == null) {
            // 2 reports that some pictures failed to upload and 1 that the picture upload failed.
            // In both cases the feed still counts as posted.
            if (resultCode == 2) {
                Toast.makeText(activity.mContext, "部分图片上传失败", Toast.LENGTH_SHORT).show();
            } else if (resultCode == 1) {
                Toast.makeText(activity.mContext, "图片上传失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.mContext, "动态分享成功", Toast.LENGTH_SHORT).show();
            }
            // The new feed is broadcast locally under FEED_ADDED so that listening screens can add
            // it.
            activity.pictures.clear();
            Intent intent = new Intent("FEED_ADDED");
            intent.putExtra("add_feed", feed);
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
            activity.finish();
        } else {
            String msg;
            // An error with an empty message gets the general "share failed" text.
            if (TextUtils.isEmpty(error.getMessage())) {
                msg = "动态分享失败";
            } else {
                msg = error.getMessage();
            }
            // With shareType 3, praiseCount 1 and resultCode 1, the message is replaced by one
            // asking the user to post again.
            if (feed.shareType == 3 && feed.praiseCount == 1 && resultCode == 1) {
                msg = "图片上传失败，请重新发布";
            }
            Toast.makeText(activity.mContext, msg, Toast.LENGTH_SHORT).show();
            // A session error also sends the user to the login screen.
            if (error instanceof SessionInvalidError) {
                activity.skipToLoginActivity();
            }
        }

    }

    ShareResultRunnable(FriendsCircleShareActivity activity, com.android.volley.VolleyError error, int resultCode, FriendsCircle feed) {
        this.error = error;
        this.activity = activity;
        this.resultCode = resultCode;
        this.feed = feed;
    }

    final FriendsCircleShareActivity activity;
    final com.android.volley.VolleyError error;
    final int resultCode;
    final FriendsCircle feed;
}
