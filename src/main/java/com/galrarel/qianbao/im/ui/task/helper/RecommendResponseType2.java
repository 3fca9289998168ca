package com.galrarel.qianbao.im.ui.task.helper;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.task.task.TasksRecommendModel;

/**
 * Subclassed only to capture the generic list response type for Gson, since type arguments are
 * erased at runtime.
 */
final class RecommendResponseType2 extends TypeToken<QBListResponse<TasksRecommendModel.TasksRecommendItem>> {
    final TaskHelperRecommendTasksActivity activity;

    RecommendResponseType2(TaskHelperRecommendTasksActivity taskHelperRecommendTasksActivity) {
        activity = taskHelperRecommendTasksActivity;
    }
}
