/*
 * Keeps one month group of the assets list open at a time and prepares paging for it: the expanded
 * group becomes the current group and month index, every other group is collapsed, and maxId comes
 * from the group's loaded records.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.widget.ExpandableListView;

import com.galrarel.qianbao.im.model.assets.RecordItemModel;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

final class MedicalAssetsGroupExpandListener implements ExpandableListView.OnGroupExpandListener{
    final MedicalPersonalAssetsDetailActivity activity;
    MedicalAssetsGroupExpandListener(MedicalPersonalAssetsDetailActivity medicalPersonalAssetsDetailActivity){activity = medicalPersonalAssetsDetailActivity;}

    @Override
    public final void onGroupExpand(int groupPosition) {

        // Set before the collapses below, so the collapse listener sees a different group for each
        // and leaves hasMore true.
        activity.groupPosition = groupPosition;
        activity.monthIndex = activity.groupPosition;
        activity.hasMore = true;
        int total = activity.adapter.getGroupCount();
        for (int i = 0; i < total; i++) {
            if (groupPosition != i){
                activity.expandableListView.collapseGroup(i);
            }
        }

        List<RecordItemModel> items = activity.adapter.getChildList(groupPosition);
        // 以小组的最后一条的id作为最大的maxId。
        if(items != null && items.size() > 0){
            activity.maxId = items.get(items.size() -1).getId();
        }else {
            // With no loaded records maxId falls back to "-1", and the refresh view is switched to
            // pull-from-start and set refreshing to fetch the group's first page.
            activity.maxId = "-1";
            activity.refreshView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            activity.refreshView.setRefreshingOnCreate(null);
        }
    }
}
