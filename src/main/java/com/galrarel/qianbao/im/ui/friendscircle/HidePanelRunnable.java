/*
 * Hides the emoji panel of SnsCommentActivity and clears the face button's selected state, so
 * later measure passes in KeyboardResizeListener keep the panel gone.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

final class HidePanelRunnable implements Runnable {
    final SnsCommentActivity activity;

    HidePanelRunnable(SnsCommentActivity snsCommentActivity) {
        this.activity = snsCommentActivity;
    }

    @Override
    public final void run() {
        this.activity.faceButton.setSelected(false);
        this.activity.faceRootView.setVisibility(View.GONE);
    }
}
