/*
 * Clears the activity's paging state when the group it tracks as open is collapsed; collapses of
 * other groups, including those done by MedicalAssetsGroupExpandListener after it records the new
 * group, change nothing.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.widget.ExpandableListView;

final class MedicalAssetsGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final MedicalPersonalAssetsDetailActivity activity;
    MedicalAssetsGroupCollapseListener(MedicalPersonalAssetsDetailActivity medicalPersonalAssetsDetailActivity){activity = medicalPersonalAssetsDetailActivity;}
    @Override
    public final void onGroupCollapse(int groupPosition) {
        if (activity.groupPosition == groupPosition){
            activity.hasMore = false;
            activity.groupPosition = -1;
        }
    }
}
