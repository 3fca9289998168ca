/*
 * Scroll listener that shows or hides the sent gift screen's title according to scroll direction.
 * It compares the first visible row with the last value it acted on.
 */
package com.galrarel.qianbao.im.ui.near;

import android.widget.AbsListView;

final class SentGiftScrollListener implements AbsListView.OnScrollListener {
    final SentGiftListActivity activity;
    int lastFirstVisible;

    SentGiftScrollListener(SentGiftListActivity activity) {
        this.activity = activity;
        this.lastFirstVisible = 0;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Moving down, for example from row 2 to row 3, shows the title. Moving back up, or resting on
     * row 0, hides it. An unchanged non-zero row returns early and leaves lastFirstVisible as it
     * was.
     */
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > lastFirstVisible) {
            SentGiftListActivity.setTitleVisible(activity, true);
        } else if (firstVisibleItem < lastFirstVisible || firstVisibleItem == 0) {
            SentGiftListActivity.setTitleVisible(activity, false);
        } else {
            return;
        }
        lastFirstVisible = firstVisibleItem;
    }
}
