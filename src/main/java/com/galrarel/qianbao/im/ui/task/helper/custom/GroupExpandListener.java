/*
 * Makes the progress list behave as an accordion: each time a group opens, every other group
 * position from 0 to the adapter's group count minus one is collapsed, so at most one group stays
 * expanded.
 */
package com.galrarel.qianbao.im.ui.task.helper.custom;

import android.widget.ExpandableListView;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final CustomTaskTotalProgressActivity activity;

    GroupExpandListener(CustomTaskTotalProgressActivity ctivity) {
        activity = ctivity;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        int g = activity.adapter.getGroupCount();
        for (int i = 0; i < g; i++) {
            if (groupPosition != i) {
                activity.listView.collapseGroup(i);
            }
        }
    }
}
