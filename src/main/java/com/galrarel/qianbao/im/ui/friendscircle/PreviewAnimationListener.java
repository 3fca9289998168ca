/*
 * Once the avatar zoom on the user page ends, opens the photo wall preview. It passes the photos,
 * the start index, the shown name and whether the page is the user's own.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.animation.Animation;

final class PreviewAnimationListener implements Animation.AnimationListener {
    PreviewAnimationListener(ShowAnimationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent intent = new Intent(listener.activity.mContext, SnsPhotoWallPreviewActivity.class);
        intent.putExtra("datas", listener.activity.photoMessages);
        intent.putExtra("index", listener.activity.photoIndex);
        intent.putExtra("showName", listener.activity.homePageInfo.getShowName());
        intent.putExtra("isSelf", listener.activity.isSelf);
        listener.activity.startActivityForResult(intent, 10);
        // Passing 0 for both animations turns off the window transition, so the preview appears
        // straight after the zoom.
        listener.activity.overridePendingTransition(0, 0);
    }

    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationStart(Animation animation) {

    }

    final ShowAnimationClickListener listener;
}
