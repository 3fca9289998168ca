/*
 * Gson type token that captures QBListResponse<TaskItemModel>, so the grab-task list reply keeps
 * its element type when parsed.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.task.task.TaskItemModel;

final class GrabTaskListType extends TypeToken<QBListResponse<TaskItemModel>> {
    final GrabTaskActivity activity;

    GrabTaskListType(GrabTaskActivity activity) {
        this.activity = activity;
    }
}
