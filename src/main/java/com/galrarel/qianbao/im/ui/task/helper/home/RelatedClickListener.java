/*
 * Single-choice selection for the CustomRelatedListActivity list. The row position comes from the
 * view tag set by RelatedListAdapter. Tapping an unselected row clears the previous selection,
 * marks the tapped row, records its index and refreshes the adapter.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionRelatedModel;

/**
 * 关联点击监听
 */
final class RelatedClickListener implements View.OnClickListener {
    final CustomRelatedListActivity activity;

    RelatedClickListener(CustomRelatedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The tag must be an Integer position, as RelatedListAdapter.getView sets on the select
        // icon.
        int position = (Integer) v.getTag();
        DistributionRelatedModel model = activity.relatedModels.get(position);
        switch (v.getId()) {
            case R.id.task_select:// 选中
                // 置为取消
                if (!model.isSelected()) {
                    // A selectedIndex of -1 means nothing is selected yet. Tapping the
                    // already-selected row changes nothing, so a row cannot be deselected here.
                    if (activity.selectedIndex != -1) {
                        activity.relatedModels.get(activity.selectedIndex).setSelected(false);
                    }
                    // 并设置为选中选项
                    model.setSelected(true);
                    activity.selectedIndex = position;
                    activity.adapter.notifyDataSetChanged();
                }

                break;
            default:
                break;
        }
    }
}
