/*
 * Subclasses Gson's TypeToken so the full generic type QBDataResponse<TaskHelperRecommendModel>
 * survives erasure and can be read at runtime when parsing the home data response.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.task.task.TaskHelperRecommendModel;

/**
* @Description: 网络请求响应的类类型
 */
final class RecommendResponseType extends TypeToken<QBDataResponse<TaskHelperRecommendModel>> {

    final TaskHelperHomeFragment owner;

    RecommendResponseType(TaskHelperHomeFragment taskHelperHomeFragment) {
        super();
        this.owner = taskHelperHomeFragment;
    }
}
