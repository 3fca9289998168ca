/*
 * Opens the detail screen for the tapped task, started for a result. It passes the task's id as a
 * string along with the task itself.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.task.task.TaskItemModel;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongDetailActivity820;

final class GrabTaskItemClickListener implements AdapterView.OnItemClickListener {
    final GrabTaskActivity activity;

    GrabTaskItemClickListener(GrabTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is used directly as an index into activity.taskList.
        TaskItemModel taskItem = (TaskItemModel) activity.taskList.get(position);
        HuodongDetailActivity820.startForResult(activity, "" + taskItem.getTaskId(), taskItem);
    }
}
