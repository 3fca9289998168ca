/*
 * Gson type token for QBDataResponse<String>, the shape of the spell-check reply read by
 * SpellCheckResponseListener.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class SpellCheckTypeToken extends TypeToken<QBDataResponse<String>> {
    SpellCheckTypeToken(SearchKeywordAware searchKeywordAware) {
    	owner = searchKeywordAware;
    }
    final SearchKeywordAware owner;
}
