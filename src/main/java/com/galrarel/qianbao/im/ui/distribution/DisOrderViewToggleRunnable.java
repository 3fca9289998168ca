/*
 * Shows the sort popup on whichever of a DisOrderView and its paired otherView is visible, using
 * isFloat to tell the floating copy from the inline one.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

final class DisOrderViewToggleRunnable implements Runnable {
    final DisOrderView view;

    DisOrderViewToggleRunnable(DisOrderView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // 在当前可见的排序视图上弹出
        if (this.view.isFloat) {
            if (this.view.getVisibility() != View.VISIBLE) {
                DisOrderView.showOrderPopup(this.view.otherView);
                return;
            }
        } else if (this.view.otherView.getVisibility() == View.VISIBLE) {
            DisOrderView.showOrderPopup(this.view.otherView);
            return;
        }
        // Falls through to this view when it is the one on screen.
        DisOrderView.showOrderPopup(this.view);
    }
}
