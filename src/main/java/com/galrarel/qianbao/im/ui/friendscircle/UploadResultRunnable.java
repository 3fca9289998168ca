/*
 * Reports the outcome of a photo wall upload on PhotoWallUploadActivity. Without an error, type
 * picks one of three toasts, the current picture list goes back to the caller with RESULT_OK, and
 * the activity finishes. With an error, a message is shown, and an invalid session leads to the
 * login screen.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;
import android.app.Activity;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.net.SessionInvalidError;

final class UploadResultRunnable implements Runnable {
    final PhotoWallUploadActivity activity;
    final com.android.volley.VolleyError error;
    final int type;
    final FriendsCircle circle;

    UploadResultRunnable(PhotoWallUploadActivity photoWallUploadActivity, com.android.volley.VolleyError error, int type, FriendsCircle friendsCircle) {
        this.activity = photoWallUploadActivity;
        this.error = error;
        this.type = type;
        this.circle = friendsCircle;
    }

    @Override
    public final void run() {
        this.activity.hideWaitingDialog();
        if (this.error == null) {
            // Even for type 1 or 2, the result is RESULT_OK with the list, so the caller receives
            // the pictures whichever toast was shown.
            if (this.type == 2) {
                Toast.makeText(this.activity.mContext, "部分照片墙图片上传失败", Toast.LENGTH_SHORT).show();
            } else if (this.type == 1) {
                Toast.makeText(this.activity.mContext, "照片墙编辑失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity.mContext, "照片墙编辑成功", Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent();
            intent.putExtra("datas", this.activity.pictureList);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
            return;
        }
        // A null or empty error message falls back to a default upload-failure text.
        String str = this.error.getMessage();
        if (TextUtils.isEmpty(this.error.getMessage())) {
            str = "图片上传失败";
        }
        // A specific retry message replaces it when the circle has shareType 3 and praiseCount 1
        // and type is 1; circle is dereferenced on this path, so it must be set.
        if ((this.circle.shareType == 3) && (this.circle.praiseCount == 1) && (this.type == 1)) {
            str = "图片上传失败，请重新上传";
        }
        Toast.makeText(this.activity.mContext, str, Toast.LENGTH_SHORT).show();
        if ((this.error instanceof SessionInvalidError)) {
            this.activity.skipToLoginActivity();
        }
    }
}
