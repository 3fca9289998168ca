package com.galrarel.qianbao.im.service;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

/**
 * Gson TypeToken capturing the generic QBDataResponse<HomeUserInfo> type, so parsing keeps
 * HomeUserInfo as the data class.
 */
final class HomeUserInfoResponseType extends
		TypeToken<QBDataResponse<HomeUserInfo>> {

	final QianBaoService service;

	HomeUserInfoResponseType(QianBaoService service) {
		this.service = service;
	}
}
