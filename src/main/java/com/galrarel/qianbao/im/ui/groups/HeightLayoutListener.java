/*
 * One-shot layout listener that sets the list header view's height to the search layout's measured
 * height, then unregisters itself.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

final class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InviteGroupMemberActivity activity;

    HeightLayoutListener(InviteGroupMemberActivity activity) {
        this.activity = activity;
    }

    @TargetApi(16)
    public final void onGlobalLayout() {
        int h = activity.searchLayout.getHeight();
        // A zero height means the layout is not measured yet; the listener stays registered and
        // retries on the next layout pass.
        if (h != 0) {
            activity.headerView.setHeight(h);
            // API 16 and later use removeOnGlobalLayoutListener; earlier versions use the
            // deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.searchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                activity.searchLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
