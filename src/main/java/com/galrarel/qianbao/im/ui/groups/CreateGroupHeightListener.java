/*
 * One-shot layout listener that sets the top spacer's height to the search layout's measured
 * height, then unregisters itself.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

final class CreateGroupHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CreateGroupActivity activity;

    CreateGroupHeightListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @TargetApi(16)
    public final void onGlobalLayout() {
        int h = activity.searchLayout.getHeight();
        // A height of 0 means the layout is not measured yet; the listener stays registered and
        // tries again on the next layout pass.
        if (h != 0) {
            activity.tvTopSpace.setHeight(h);
            // removeOnGlobalLayoutListener exists from API 16; older versions use the deprecated
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.searchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                activity.searchLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
