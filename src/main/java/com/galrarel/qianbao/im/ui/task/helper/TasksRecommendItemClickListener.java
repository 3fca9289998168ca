/*
 * Opens the matching detail screen for a tapped recommended task. Distribution tasks, type 4, go
 * to an ad detail or a distribution detail depending on their sub type; every other type opens the
 * activity detail screen. The item id is passed as a string.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.task.task.TasksRecommendModel;
import com.galrarel.qianbao.im.ui.distribution.DistributionDetailActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionTaskDetailActivity;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongDetailActivity820;

/**
 * @Description: 列表项目的点击监听器
 */
final class TasksRecommendItemClickListener implements AdapterView.OnItemClickListener {
	final TaskHelperRecommendTasksActivity activity;

    TasksRecommendItemClickListener(TaskHelperRecommendTasksActivity taskHelperRecommendTasksActivity) {
        this.activity = taskHelperRecommendTasksActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list's first row and is ignored; only later rows map to items.
        if (position > 0) {
            if (activity.listView.getHeaderViewsCount() > 0) {
                // Example: with one header, position 3 becomes index 2 in items.
                position -= activity.listView.getHeaderViewsCount();
            }
            TasksRecommendModel.TasksRecommendItem item = activity.items.get(position);
            if (item.getTaskType() == 4) {
                DistributionType type = DistributionType.fromCode(item.getSubTaskType());
                // DistributionType.fromCode decides from the sub task type which of the two
                // distribution detail screens opens.
                if (type.isAd()) {
                    DistributionTaskDetailActivity.launch(activity, "" + activity.items.get(position).getId());
                } else {
                    DistributionDetailActivity.launch(activity, "" + activity.items.get(position).getId());
                }
            } else {
                HuodongDetailActivity820.start(activity, "" + activity.items.get(position).getId());
            }
        }
    }
}
