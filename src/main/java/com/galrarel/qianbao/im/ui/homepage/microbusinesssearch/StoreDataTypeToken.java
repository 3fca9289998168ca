/*
 * Gson type token for QBDataResponse<SearStoreData>, used with StoreDataResponseListener for
 * first-page requests.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearStoreData;

final class StoreDataTypeToken extends TypeToken<QBDataResponse<SearStoreData>> {

	StoreDataTypeToken(SearchKeywordAware searchKeywordAware) {
		owner = searchKeywordAware;
	}
	final SearchKeywordAware owner;
}
