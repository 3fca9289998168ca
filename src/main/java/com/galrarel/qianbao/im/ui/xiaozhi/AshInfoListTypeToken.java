/*
 * Subclassing Gson's TypeToken records the full generic type QBDataResponse<List<AshInfo>>, so the
 * menu response can be parsed into that shape.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.ash.AshInfo;

import java.util.List;

final class AshInfoListTypeToken extends TypeToken<QBDataResponse<List<AshInfo>>> {

	final AshActivity activity;

	AshInfoListTypeToken(AshActivity activity) {
		this.activity = activity;
	}
}
