/*
 * A Gson type token for QBDataResponse<Integer>; subclassing is what lets Gson see the generic
 * type when the draw request parses the count won. It holds the activity it was created for.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class DrawResultTypeToken extends TypeToken<QBDataResponse<Integer>>{
	
	final RedEnvelopeRainImplActivity activity;

	DrawResultTypeToken(RedEnvelopeRainImplActivity activity) {
		this.activity = activity;
	}
	
}
