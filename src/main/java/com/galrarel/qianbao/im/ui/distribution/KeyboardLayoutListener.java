/*
 * Watches layout passes of a window's decor view and tells KeyboardVisibilityHelper's listener
 * when the visible frame grows by more than 200 pixels, which is treated as the keyboard closing.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/*package*/ final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardVisibilityHelper helper;

    /*package*/ KeyboardLayoutListener(KeyboardVisibilityHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onGlobalLayout() {
        Rect r = new Rect();
        helper.decorView.getWindowVisibleDisplayFrame(r);
        int currentHeight = r.height();
        // The first pass only records a baseline height.
        if (helper.lastHeight == 0) {
            helper.lastHeight = currentHeight;
        } else {
            if (helper.lastHeight != currentHeight) {
                // E.g. a change from 1800 to 1100 just records 1100, and a later change from 1100
                // to 1800 fires onKeyboardHidden. Changes of 200 or less keep the old baseline.
                if (helper.lastHeight - currentHeight > 200) {
                    helper.lastHeight = currentHeight;
                } else {
                    if (currentHeight - helper.lastHeight > 200) {
                        if (helper.listener != null) {
                            helper.listener.onKeyboardHidden();
                        }
                        helper.lastHeight = currentHeight;
                    }
                }
            }
        }
    }
}
