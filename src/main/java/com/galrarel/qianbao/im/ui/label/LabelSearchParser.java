package com.galrarel.qianbao.im.ui.label;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.label.Label;

/** Parses the label suggestions of the add-label dialog. */
final class LabelSearchParser extends TypeToken<QBListResponse<Label>> {
}
