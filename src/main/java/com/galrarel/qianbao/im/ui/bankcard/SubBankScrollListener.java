/*
 * Scroll listener that toggles the sub-bank screen's divider line; only onScroll acts.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.widget.AbsListView;

import com.galrarel.qianbao.R;

final class SubBankScrollListener implements AbsListView.OnScrollListener {
    final SubBankListActivity activity;

    SubBankScrollListener(SubBankListActivity subBankListActivity) {
        this.activity = subBankListActivity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Hide the divider line while the list is scrolled to the very top.
        if (firstVisibleItem == 0 && this.activity.bankListView.getChildCount() > 0) {
            // 8 and 0 are View.GONE and View.VISIBLE. The line is hidden while the first child's
            // top is exactly 0 and shown once that child scrolls under the edge; past the first
            // row nothing changes.
            this.activity.findViewById(R.id.horizontal_line).setVisibility(this.activity.bankListView.getChildAt(0).getTop() == 0 ? 8 : 0);
        }
    }
}
