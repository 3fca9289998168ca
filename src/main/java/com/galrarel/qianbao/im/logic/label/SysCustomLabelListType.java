/*
 * Gson type token that keeps QBListResponse<Label> available at runtime for parsing the
 * system-custom label request.
 */
package com.galrarel.qianbao.im.logic.label;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.label.Label;

final class SysCustomLabelListType extends TypeToken<QBListResponse<Label>> {
    final LabelManager labelManager;
    SysCustomLabelListType(LabelManager labelManager) {
        this.labelManager = labelManager;
    }
}
