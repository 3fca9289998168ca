/*
 * Gson type token naming QBDataResponse<String>, so the distribution response is parsed with its
 * generic data type kept.
 */
package com.galrarel.qianbao.im.ui.message;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class DistributionResponseType extends TypeToken<QBDataResponse<String>> {
	final DistributionLoginListener outer;

	DistributionResponseType(DistributionLoginListener outer) {
		this.outer = outer;
	}
}
