/*
 * Gson type token that carries the full generic type QBDataResponse<DistributionHallInfo>, so the
 * hall response is parsed with its type argument intact. The fragment field is only stored.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionHallInfo;

final class HallInfoTypeToken extends TypeToken<QBDataResponse<DistributionHallInfo>> {
	final NewestTaskFragment fragment;

	HallInfoTypeToken(NewestTaskFragment newestTaskFragment) {
		fragment = newestTaskFragment;
	}
}
