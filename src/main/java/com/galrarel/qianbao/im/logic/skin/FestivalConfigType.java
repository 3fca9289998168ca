/*
 * Gson type token for QBDataResponse<FestivalActivityConfig>, so the festival-config response is
 * parsed with that generic data type.
 */
package com.galrarel.qianbao.im.logic.skin;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.coupon.FestivalActivityConfig;

final class FestivalConfigType extends
		TypeToken<QBDataResponse<FestivalActivityConfig>> {

	final SkinManager manager;
	
	FestivalConfigType(SkinManager manager) {
		super();
		this.manager = manager;
	 
	}

}
