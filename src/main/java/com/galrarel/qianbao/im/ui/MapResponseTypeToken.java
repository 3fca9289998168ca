/*
 * Gson type token that captures QBMapResponse<String, String> so its generic arguments survive
 * erasure when a response is parsed.
 */
package com.galrarel.qianbao.im.ui;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBMapResponse;

final class MapResponseTypeToken extends TypeToken<QBMapResponse<String, String>> {

	@SuppressWarnings("unused")
	final BaseHtmlActivity activity;

	MapResponseTypeToken(BaseHtmlActivity activity) {

		this.activity = activity;
	}
}
