/*
 * Gson TypeToken that captures the parameterized type QBListResponse of TasksRecommendItem. The
 * subclass is needed because Java erases generic type arguments at runtime. The enclosing activity
 * is kept in a field.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.task.task.TasksRecommendModel;

final class RecommendTasksResponseType extends TypeToken<QBListResponse<TasksRecommendModel.TasksRecommendItem>> {
    final TaskHelperRecommendTasksActivity activity;

    RecommendTasksResponseType(TaskHelperRecommendTasksActivity taskHelperRecommendTasksActivity) {
        activity = taskHelperRecommendTasksActivity;
    }
}
