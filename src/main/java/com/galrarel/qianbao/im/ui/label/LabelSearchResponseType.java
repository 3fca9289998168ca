/*
 * Gson TypeToken subclass that captures the generic type QBListResponse<Label>, so the label
 * search reply can be parsed with its element type intact.
 */
package com.galrarel.qianbao.im.ui.label;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.label.Label;

/**
 * 数据类型
 */
final class LabelSearchResponseType extends TypeToken<QBListResponse<Label>> {

    final LabelSearchActivity activity;

    LabelSearchResponseType(LabelSearchActivity activity) {
        this.activity = activity;
    }
}
