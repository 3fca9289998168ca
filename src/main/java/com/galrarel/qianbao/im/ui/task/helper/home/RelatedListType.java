/*
 * Gson type token that captures QBListResponse<DistributionRelatedModel>, the generic type for the
 * related-task list reply.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionRelatedModel;

/**
 * 关联列表返回
 */
final class RelatedListType extends TypeToken<QBListResponse<DistributionRelatedModel>> {
    final CustomRelatedListActivity activity;

    RelatedListType(CustomRelatedListActivity activity) {
        this.activity = activity;
    }
}
