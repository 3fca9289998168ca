/*
 * Gson type token for QBDataResponse<SearStoreData>, paired with StoreMoreResponseListener for
 * load-more requests.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearStoreData;

final class StoreMoreTypeToken extends TypeToken<QBDataResponse<SearStoreData>> {

	StoreMoreTypeToken(SearchKeywordAware searchKeywordAware) {
		owner = searchKeywordAware;
	}
	final SearchKeywordAware owner;
}
