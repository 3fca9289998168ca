/*
 * Makes the fee list behave as an accordion: each time a group expands, every other group is
 * collapsed.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.widget.ExpandableListView;

final class FeeGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final AccountManagerFeeActivity activity;

    FeeGroupExpandListener(AccountManagerFeeActivity activity) {
        this.activity = activity;
    }

    // Keeps only the newly expanded group open.
    @Override
    public final void onGroupExpand(int groupPosition) {
        // Read from the adapter on each expand, so groups added later are included too.
        int groupCount = this.activity.adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            // E.g. with 4 groups and group 2 expanded, groups 0, 1 and 3 are collapsed.
            if (groupPosition != i) {
                this.activity.listView.collapseGroup(i);
            }
        }
    }
}
