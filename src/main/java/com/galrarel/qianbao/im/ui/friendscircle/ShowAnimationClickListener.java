/*
 * Starts the avatar zoom on the user page when tapped. The end of the zoom is handled by
 * PreviewAnimationListener, which opens the photo wall preview.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ShowAnimationClickListener implements View.OnClickListener {

    ShowAnimationClickListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The slideshow runnable is removed so it no longer fires during the zoom.
        activity.slideshowHandler.removeCallbacks(activity.slideshowRunnable);
        // Brought to the front so the zooming avatar is drawn over its sibling views.
        activity.headerContainer.bringToFront();
        activity.avatarBgBlurView.setVisibility(View.GONE);
        SnsUserActivity.AvatarFitAnimation animation = new SnsUserActivity.AvatarFitAnimation(activity, activity.avatarBgView, activity.headerBgLayout.getScrollY());
        activity.avatarBgView.startAnimation(animation);
        animation.setAnimationListener(new PreviewAnimationListener(this));
    }

    final SnsUserActivity activity;
}
