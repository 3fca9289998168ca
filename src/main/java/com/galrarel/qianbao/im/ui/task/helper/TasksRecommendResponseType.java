/*
 * Subclasses Gson's TypeToken so the generic type QBDataResponse<TasksRecommendModel> is kept at
 * runtime for parsing the recommended tasks response; it also holds the owning activity.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.task.task.TasksRecommendModel;

/**
 * @Description: 推荐任务列表网络请求响应的类类型
 */
final class TasksRecommendResponseType extends TypeToken<QBDataResponse<TasksRecommendModel>> {
	final TaskHelperRecommendTasksActivity activity;

	TasksRecommendResponseType(TaskHelperRecommendTasksActivity taskHelperRecommendTasksActivity) {
		super();
		this.activity = taskHelperRecommendTasksActivity;
	}
}
