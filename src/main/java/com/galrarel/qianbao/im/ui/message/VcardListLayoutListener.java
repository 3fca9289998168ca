/*
 * One-shot layout listener. Once the root layout's height is known, it sizes the placeholder view
 * to that height and unregisters itself.
 */
package com.galrarel.qianbao.im.ui.message;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

final class VcardListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChatVcardListActivity activity;
    VcardListLayoutListener(ChatVcardListActivity activity) {
        this.activity = activity;
    }
    @TargetApi(16)
    @Override
    public void onGlobalLayout() {
        int height = activity.rootLayout.getHeight();
        // A height of 0 means the layout is not done yet; the listener stays registered and
        // retries on the next layout pass.
        if (height != 0) {
            activity.placeholderView.setHeight(height);
            // API 16 added removeOnGlobalLayoutListener; older versions use the older method name.
            if (Build.VERSION.SDK_INT >= 16) {
                activity.rootLayout.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
            } else {
                activity.rootLayout.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
            }
        }
    }
}
