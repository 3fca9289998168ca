/*
 * Shows the emoji panel of SnsCommentActivity only when the face button is selected; otherwise it
 * leaves the panel as it is.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

final class ShowPanelRunnable implements Runnable {
    final SnsCommentActivity activity;

    ShowPanelRunnable(SnsCommentActivity snsCommentActivity) {
        this.activity = snsCommentActivity;
    }

    @Override
    public final void run() {
        if (this.activity.faceButton.isSelected()) {
            this.activity.faceRootView.setVisibility(View.VISIBLE);
        }
    }
}
