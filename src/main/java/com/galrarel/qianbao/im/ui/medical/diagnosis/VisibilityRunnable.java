/*
 * Runnable that shows or hides the fragment's unread-message view according to the showDot flag
 * fixed at construction. True sets the view to VISIBLE and false sets it to GONE.
 */
package com.galrarel.qianbao.im.ui.medical.diagnosis;

import android.view.View;

final class VisibilityRunnable implements Runnable {
    final boolean showDot;
    final ContactServiceFragment fragment;

    VisibilityRunnable(ContactServiceFragment fragment, boolean showDot) {
        this.fragment = fragment;
        this.showDot = showDot;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Nothing happens when the view field is null.
        if (this.fragment.messageUnreadView != null) {
            if (this.showDot) {
                this.fragment.messageUnreadView.setVisibility(View.VISIBLE);
            } else {
                this.fragment.messageUnreadView.setVisibility(View.GONE);
            }
        }
    }
}
