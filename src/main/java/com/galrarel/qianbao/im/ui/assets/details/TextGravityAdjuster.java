/*
 * Runnable that RecordDetailActivity posts for each value TextView. When it runs after layout, it
 * sets the gravity from the view's line count; the activity reference is stored but not read.
 */
package com.galrarel.qianbao.im.ui.assets.details;

import android.widget.TextView;

final class TextGravityAdjuster implements Runnable {
    final RecordDetailActivity activity;
    final TextView view;

    TextGravityAdjuster(RecordDetailActivity recordDetailActivity, TextView textView) {
        this.activity = recordDetailActivity;
        this.view = textView;
    }

    @Override
    public final void run() {
        // Wrapped text is left-aligned, a single line stays right-aligned (both vertically centered)
        if (this.view.getLineCount() > 1) {
            this.view.setGravity(19);
        } else {
            this.view.setGravity(21);
        }
    }
}
