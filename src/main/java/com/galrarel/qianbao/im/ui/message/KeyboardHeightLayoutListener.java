/*
 * Copies the header view's measured height onto its placeholder once layout gives the header a
 * real size, then unregisters itself so the copy runs only once.
 */
package com.galrarel.qianbao.im.ui.message;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

final class KeyboardHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChatSessionActivity activity;

    KeyboardHeightLayoutListener(ChatSessionActivity chatSessionActivity) {
        activity = chatSessionActivity;
    }

    @Override
    @TargetApi(16)
    public final void onGlobalLayout() {
        int height = activity.headerView.getHeight();
        // Early layout passes can report 0, so the listener stays attached until a nonzero height
        // arrives.
        if (height != 0) {
            activity.headerPlaceholder.setHeight(height);
            // removeOnGlobalLayoutListener exists from API 16; older releases need the deprecated
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= 16) {
                activity.headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                activity.headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
