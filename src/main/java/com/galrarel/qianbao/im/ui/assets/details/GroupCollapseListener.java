/*
 * Clears the fragment's open-group state only when the collapsed group is the one recorded as
 * open, so the collapses onGroupExpand makes while switching months leave that state alone.
 */
package com.galrarel.qianbao.im.ui.assets.details;

import android.widget.ExpandableListView;

final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final AssetsRecordsFragment fragment;

    GroupCollapseListener(AssetsRecordsFragment assetsRecordsFragment) {
        this.fragment = assetsRecordsFragment;
    }

    @Override
    public final void onGroupCollapse(int groupPosition) {
        if (this.fragment.expandedGroup == groupPosition) {
            this.fragment.groupExpanded = false;
            this.fragment.expandedGroup = -1;
        }
    }
}
