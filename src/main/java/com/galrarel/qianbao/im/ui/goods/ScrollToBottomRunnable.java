/*
 * Scrolls the scrollView of the AddEntryClickListener's activity to its end; 130 is
 * View.FOCUS_DOWN, so fullScroll goes to the bottom.
 */
package com.galrarel.qianbao.im.ui.goods;

final class ScrollToBottomRunnable implements Runnable {
    final AddEntryClickListener holder;

    ScrollToBottomRunnable(AddEntryClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.activity.scrollView.fullScroll(130);
    }
}
