/*
 * Opens the task detail for a tapped row of the recommended task list, going through a privilege
 * check first when the user is authenticated.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.task.task.TaskItemModel;
import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;

/**
* @Description: 列表项目点击监听器
 */
final class RecommendListItemClickListener implements AdapterView.OnItemClickListener {
    final TaskHelperRecommandListActivity activity;

    RecommendListItemClickListener(TaskHelperRecommandListActivity taskHelperRecommandListActivity) {
        this.activity = taskHelperRecommandListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes taskItems directly, so rows and list entries must line up one to one.
        TaskItemModel model = activity.taskItems.get(position);
        // Authenticated users reach the detail only through RecommendItemLoginCallback, which
        // opens it when the check passes; everyone else opens it directly.
        if (PrivilegeManager.getInstance(activity).isAuthenticated) {
            PrivilegeManager.getInstance(activity).checkPrivilege(new RecommendItemLoginCallback(this, model));
        } else {
            TaskHelperRecommandListActivity.openTaskDetail(activity, model);
        }
    }
}
