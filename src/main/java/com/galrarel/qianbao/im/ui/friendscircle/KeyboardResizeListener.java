/*
 * Reacts to keyboard changes reported by the ResizeLayout of SnsCommentActivity. State -3 posts
 * the hide-panel runnable and, the first time only, takes the layout's height change as the emoji
 * panel height. State -2 posts the show runnable. After each measure pass, the panel's visibility
 * follows the face button's selected state.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.ViewGroup;
import android.view.View;

import com.galrarel.qianbao.im.ui.message.ResizeLayout;

final class KeyboardResizeListener implements ResizeLayout.KeyboardChangeListener {
    final SnsCommentActivity activity;

    KeyboardResizeListener(SnsCommentActivity snsCommentActivity) {
        this.activity = snsCommentActivity;
    }

    @Override
    public final void onKeyboardStateChanged(int state, int height, int oldHeight) {
        if (state == -3) {
            SnsCommentActivity.handler.postDelayed(this.activity.hideFacePanelRunnable, 0L);
            // For example, a layout going from 1200 to 500 pixels gives 700, and that becomes the
            // panel height.
            int i = Math.abs(height - oldHeight);
            ViewGroup.LayoutParams layoutParams = this.activity.faceRootView.getLayoutParams();
            // The first measured size difference becomes the face panel height.
            if ((this.activity.currentFaceIndex < 0) && (i > 0)) {
                this.activity.currentFaceIndex = i;
                layoutParams.height = i;
                this.activity.faceRootView.setLayoutParams(layoutParams);
            }
        }
        // The loop body returns at once, so it acts as an if: any state other than -2 ends here.
        while (state != -2) {
            return;
        }
        SnsCommentActivity.handler.post(this.activity.showKeyboardRunnable);
    }

    @Override
    public final void onLayoutMeasured() {
        if (this.activity.faceButton.isSelected()) {
            this.activity.faceRootView.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.faceRootView.setVisibility(View.GONE);
    }
}
