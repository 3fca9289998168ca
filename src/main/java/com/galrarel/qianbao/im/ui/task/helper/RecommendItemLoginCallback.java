/*
 * Finishes a recommended-list click after a privilege check. It keeps the model of the clicked
 * item, captured at click time, and the click listener, through which it reaches the list
 * activity.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.model.task.task.TaskItemModel;
import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;

/**
 * @Description: 权限检测回调接口，随机推荐列表项目
 */
final class RecommendItemLoginCallback implements PrivilegeManager.PrivilegeCallback {
    final RecommendListItemClickListener listener;
    final TaskItemModel model;

    RecommendItemLoginCallback(RecommendListItemClickListener recommendListItemClickListener,
            TaskItemModel taskItemModel) {
        this.listener = recommendListItemClickListener;
        this.model = taskItemModel;
    }

    @Override
    public final void onResult(boolean result) {
        // The detail screen opens only when the check passes.
        if (result) {
            TaskHelperRecommandListActivity.openTaskDetail(listener.activity, model);
        }
    }
}
